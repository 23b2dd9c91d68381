/*
 * Screen model for the marketplace product tab. It holds the product list state, the category
 * drill-down stack, the search text and the scroll position. The list's onLoad makes sure
 * categories are present and then loads products using the shared filter. A refresh or load goes
 * through doRequests, which toggles the refreshing or loading flag. getFilteredCategories combines
 * the category store, the search text and the stack to decide which category cards to show.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.marketplace

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf

import common.payloads.RestFilter
import common.payloads.RestOrder
import common.ui.models.PelvoviaScreenModel
import common.ui.scopes.doRequests

import io.github.melmerex.vortex.model.screenModelScope

import kotlinx.coroutines.Job

import ru.pelvovia.kmp.client.di.di
import ru.pelvovia.kmp.client.stores.ListState
import ru.pelvovia.kmp.client.stores.marketplace.MarketplaceProductStore
import ru.pelvovia.kmp.client.stores.marketplaceCategoryStore
import ru.pelvovia.kmp.client.stores.marketplaceProductStore

import services.marketplace.MarketplaceCategoryPayload

class ProductTabModel() : PelvoviaScreenModel() {

    val productFilter = RestFilter.getNewInfinite()

    /**
     * Initializers run in declaration order, so the id ordering is added before productList is
     * built with this filter.
     */
    init {

        productFilter.order.add(RestOrder(listOf("id"), false))

    }

    val productList = ListState(
        di.marketplaceProductStore, productFilter, fetch = {
            // Категории подгружаются один раз, если стор ещё пуст
            if (di.marketplaceCategoryStore.all.value.isEmpty()) {
                di.marketplaceCategoryStore.loadPage(RestFilter.getNewInfinite())
            }
            di.marketplaceProductStore.loadPage(productFilter, MarketplaceProductStore.allRelations)
        }
    )

    override val state = ListScreenState(productList)

    /**
     * The scroll position is held in the model rather than remembered in a composable.
     */
    val scrollState = LazyListState()

    /**
     * The last entry is the category currently opened; an empty stack means the root level.
     */
    val currentCategoryStack = mutableStateOf(emptyList<MarketplaceCategoryPayload>())

    val search = mutableStateOf("")

    @Composable
    fun getFilteredCategories(): ArrayList<MarketplaceCategoryPayload> {

        val all = di.marketplaceCategoryStore.all.collectAsState().value.values.toList()

        val res = arrayListOf<MarketplaceCategoryPayload>()

        all.forEach {

            // When the stack is empty, lastOrNull()?.id is null, so only roots pass. For a stack
            // [A] with A.id 5, only categories whose parentId is 5 pass. While search holds any
            // text, no category passes and the result is empty.
            if (
                search.value == "" && // Фильтр по поиску
                (currentCategoryStack.value.isNotEmpty() || it.parentId == null) && // При пустом стеке только корневые категории
                (it.parentId == currentCategoryStack.value.lastOrNull()?.id) // Дочерние категории последней в стеке
            ) {
                res.add(it)
            }

        }

        return res

    }

    override fun load(isRefresh: Boolean): Job {

        // isRefresh picks which flag doRequests drives; both paths run the same
        // productList.refresh().
        return screenModelScope.doRequests(
            if (isRefresh) {
                setIsRefreshing
            } else {
                setIsLoading
            }
        ) {

            productList.refresh()

        }

    }

}
