/*
 * Screen model for a stories slider that holds the store's full story list and a scroll position
 * starting at the first item.
 */
package ru.pelvovia.kmp.client.ui.views.core

import androidx.compose.foundation.lazy.LazyListState

import common.ui.models.PelvoviaScreenModel
import common.ui.scopes.doRequests

import io.github.melmerex.vortex.model.screenModelScope

import kotlinx.coroutines.Job

import ru.pelvovia.kmp.client.di.di
import ru.pelvovia.kmp.client.stores.fullList
import ru.pelvovia.kmp.client.stores.getStoryStore

class StoriesSliderModel : PelvoviaScreenModel() {

  val stories = di.getStoryStore().fullList()
  val scrollState = LazyListState(0, 0)

  /**
   * A refresh sets the refreshing flag, otherwise the loading flag; success calls
   * runningAsyncCalls(true) on state.
   */
  override fun load(isRefresh: Boolean): Job = screenModelScope.doRequests(
    if (isRefresh) setIsRefreshing else setIsLoading,
    onSuccess = { state.runningAsyncCalls(true) },
  ) {
    stories.refresh()
  }
}
