/*
 * Runs the given fetch once and returns its list unchanged.
 */
package ru.pelvovia.kmp.client.stores

internal suspend fun <T : Any> fullListFetch(fetch: suspend () -> List<T>) = fetch()
