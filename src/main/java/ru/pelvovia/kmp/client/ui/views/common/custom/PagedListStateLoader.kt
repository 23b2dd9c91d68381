/*
 * Exposes a ListState's loadMore as a single suspend call for paging.
 */
package ru.pelvovia.kmp.client.ui.views.common.custom

open class PagedListStateLoader(private val listState: ru.pelvovia.kmp.client.stores.ListState<*>) {
    suspend fun loadMore() {
        this.listState.loadMore()
    }

}
