/*
 * Keeps the signed-in user's favorite marketplace products in a ListState backed by the favorite
 * store. Favorites are added or removed through MarketplaceApi. ListState calls back into
 * load(false) when it needs data, and every load resets the scroll to the top.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.marketplace

import androidx.compose.foundation.lazy.LazyListState
import common.payloads.RestFilter
import common.payloads.RestOrder
import common.ui.models.PelvoviaScreenModel
import common.ui.scopes.doRequests
import io.github.melmerex.vortex.model.screenModelScope
import kotlinx.coroutines.Job
import ru.pelvovia.kmp.client.di.di
import ru.pelvovia.kmp.client.stores.ListState
import ru.pelvovia.kmp.client.stores.marketplaceFavoriteStore
import ru.pelvovia.kmp.client.stores.pagedList
import services.marketplace.MarketplaceApi
import services.marketplace.MarketplaceFavoritePayload

class FavoriteProductTabModel : PelvoviaScreenModel() {

    /**
     * An unbounded filter ordered by id, with RestOrder's flag set to false.
     */
    val favoriteProductFilter = RestFilter.getNewInfinite().apply {
        order.add(RestOrder(listOf("id"), false))
    }

    // ListState has no load-when hook (the decompiled call passed loadWhen = { load(false) }):
    // the screen's load(false) drives it, and each fetch loads a page of favorites by the filter.
    val favorites = pagedList(di.marketplaceFavoriteStore, favoriteProductFilter)

    val scrollState = LazyListState()

    override val state = ListScreenState(favorites)

    override fun load(isPullRefresh: Boolean): Job = screenModelScope.doRequests(
        if (isPullRefresh) setIsRefreshing else setIsLoading,
        onDone = {
            scrollState.scrollToItem(0)
        },
    ) {
        favorites.refresh()
    }

    /**
     * isFavorite is the product's current state. False adds the product and appends the favorite
     * returned by the API. True deletes it and drops the returned id from both the list and the
     * favorite store. Both branches show the loading flag, not the refresh flag.
     */
    fun toggleFavorite(
        isFavorite: Boolean,
        productId: Long,
    ) = screenModelScope.doRequests(
        setIsLoading,
    ) {
            if (!isFavorite) {
                val response = MarketplaceApi.addToFavorites(productId)
                favorites.add(response)
            } else {
                val response: MarketplaceFavoritePayload = MarketplaceApi.deleteFromFavorites(productId)
                favorites.remove(response.id)
                di.marketplaceFavoriteStore.remove(response.id)
            }
    }
}
