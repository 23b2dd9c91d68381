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
import kotlinx.coroutines.flow.MutableStateFlow
import io.github.melmerex.vortex.navigator.Navigator
import services.crm.stories.CrmStoryPayload

import ru.pelvovia.kmp.client.di.di
import ru.pelvovia.kmp.client.stores.fullList
import ru.pelvovia.kmp.client.stores.storyStore

class StoriesSliderModel : PelvoviaScreenModel() {

  val stories = fullList(di.storyStore)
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

  /** The ordering the slider shows now (ids, in order); empty until the slider has stories. */
  val sortedStoryIds = MutableStateFlow<List<Long>>(emptyList())

  /**
   * Called by the slider with each new ordering and the navigator it opens stories on. Only the
   * ordering is kept: nothing else of what the model did here survives, and the navigator is not
   * read.
   */
  @Suppress("UNUSED_PARAMETER")
  fun onStoriesChanged(sortedStories: List<CrmStoryPayload>, navigator: Navigator) {
    sortedStoryIds.value = sortedStories.map { it.id }
  }
}
