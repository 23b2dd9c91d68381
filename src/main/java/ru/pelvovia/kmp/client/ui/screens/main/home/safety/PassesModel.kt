/*
 * Holds the pass list state: a paged list from the pass store with an id ordering, a scroll state
 * the edit form reuses, and a list screen state wrapping that list.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.safety

import androidx.compose.foundation.lazy.LazyListState

import common.payloads.RestFilter
import common.payloads.RestOrder
import common.ui.models.PelvoviaScreenModel
import common.ui.scopes.doRequests

import io.github.melmerex.vortex.model.screenModelScope

import ru.pelvovia.kmp.client.di.di
import ru.pelvovia.kmp.client.stores.passStore
import ru.pelvovia.kmp.client.stores.pagedList

class PassesModel : PelvoviaScreenModel() {
  // Passes ordered by id
  val passes = pagedList(
    di.passStore,
    RestFilter().apply { order.add(RestOrder(listOf("id"), false)) }
  )
  val scrollState = LazyListState()
  override val state = PelvoviaScreenModel.ListScreenState(passes)

  /**
   * isRefreshing chooses which flag is set while the store's list request runs; on success the
   * state is marked loaded.
   */
  override fun load(isRefreshing: Boolean) = screenModelScope.doRequests(
    if (isRefreshing) setIsRefreshing else setIsLoading,
    onSuccess = { state.setIsLoaded(true) }
  ) { passes.refresh() }
}
