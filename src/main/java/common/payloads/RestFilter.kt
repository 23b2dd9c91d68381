/*
 * Carries a query with ordering and paging; page, pageCount and the loaded flag are mutable for
 * callers.
 */
package common.payloads

import kotlinx.serialization.Serializable

@Serializable
data class RestFilter(
    val query: RestQuery = RestQuery(),
    val order: MutableList<RestOrder> = mutableListOf(),
    var page: Long = 0L,
    var pageCount: Long = 15L,
    var isAllItemsLoaded: Boolean = false,
) {
    companion object {
        fun getNewInfinite() = RestFilter().apply {
            // Int.MAX_VALUE as the page size lets one page hold every item.
            pageCount = Int.MAX_VALUE.toLong()
        }
    }
}
