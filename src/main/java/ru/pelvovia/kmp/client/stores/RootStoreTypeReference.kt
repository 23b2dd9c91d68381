/*
 * Captures RootStore as a Kodein TypeReference for exact-type binding lookups.
 */
package ru.pelvovia.kmp.client.stores

import org.kodein.type.TypeReference

internal class RootStoreTypeReference : TypeReference<RootStore>()
