/*
 * The list helpers of the stores: fullList and pagedList wrap an EntityStore in a ListState together
 * with a fetcher lambda that the state can call later, and idsFilter builds a RestFilter that
 * pagedList and the stores' fetchByIds can take.
 */
package ru.pelvovia.kmp.client.stores

import common.payloads.RestCriteria
import common.payloads.RestFilter

/**
 * The default action calls store.loadAll(), but it is a lambda, so nothing loads until ListState
 * invokes the fetcher. No filter is passed (null) and the mapping argument is the identity. Any
 * suspend call that returns the entities can replace the default action.
 */
fun <Entity: Any> fullList(store: EntityStore<Entity>, action: suspend () -> List<Entity> = { store.loadAll() })
= ListState(
    store,
    null,
    { it },
    fetch = { action() }
)

/**
 * Unlike fullList, the fetcher is fixed to store.loadPage, using the condition map (the relations
 * to load with each page, empty by default) and the same filter instance that ListState receives.
 * The lambda captures that object by reference, so changes made to the filter after construction
 * are seen by later fetches.
 */
fun <Entity: Any> pagedList(store: EntityStore<Entity>, filter: RestFilter, condition: Map<String, Any> = emptyMap())
        = ListState(
    store,
    filter,
    { it },
    fetch = { store.loadPage(filter, condition) }
)

fun idsFilter(ids: List<*>): RestFilter = RestFilter().apply {
    // Adds an "id in ids" criterion to the filter's query; the list is passed through as given,
    // including when it is empty.
    query.criteria("id", RestCriteria.Operator.`in`, ids)
    // pageCount becomes the largest Int, 2147483647, widened to Long.
    pageCount = Int.MAX_VALUE.toLong()
}
