/*
 * How EntityStore.load and loadByIds choose between the entities already in the store and a
 * fresh fetch from the network.
 */
package ru.pelvovia.kmp.client.stores

enum class CachePolicy {
    /** Take the stored entity when there is one; fetch only what is missing. */
    CacheFirst,

    /** Always fetch from the network, replacing what is stored. */
    NetworkFirst,
}
