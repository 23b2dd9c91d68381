/*
 * Gives loading code a store's complete fetch through fetchAll.
 */
package ru.pelvovia.kmp.client.stores

internal suspend fun EntityStore<*>.fetchAllForLoad() = fetchAll()
