/*
 * Preloads slide images for the current story and its previous and next neighbours. It first maps
 * each story's slides to their storage file links. The current story's images go through the
 * request that drives setIsLoading, while the neighbours' images are passed as the background
 * request. The requests run in storiesSliderModel.screenModelScope. currentStory must be non-null
 * when this is called.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.stories

import android.content.Context
import androidx.compose.runtime.MutableState
import common.ui.scopes.doRequests
import io.github.melmerex.vortex.model.screenModelScope
import kotlinx.coroutines.CoroutineScope
import ru.pelvovia.kmp.client.ui.views.core.StoriesSliderModel
import services.crm.stories.CrmStoryPayload

internal fun CoroutineScope.preloadStories(
    storiesSliderModel: StoriesSliderModel,
    platformContext: Context,
    setIsLoading: (Boolean) -> Unit,
    currentStory: MutableState<CrmStoryPayload?>,
    prevStory: MutableState<CrmStoryPayload?>,
    nextStory: MutableState<CrmStoryPayload?>
) {
    // filterKeys keeps only the storage files that some slide refers to; the links follow the
    // map's iteration order, not slide order, and the !! throws if currentStory is null.
    val currentSlides = currentStory.value!!
        .run {
            this.storageFilesMap.filterKeys { this.slides.contains(it) }.values
        }.map { it.publicPathOrDownloadLink }

    // A missing neighbour yields null here, which orEmpty below turns into no links.
    val prevSlides = prevStory.value
        ?.run {
            this.storageFilesMap.filterKeys { this.slides.contains(it) }.values
        }?.map { it.publicPathOrDownloadLink }

    val nextSlides = nextStory.value
        ?.run {
            this.storageFilesMap.filterKeys { this.slides.contains(it) }.values
        }?.map { it.publicPathOrDownloadLink }

    // The neighbours' images load in the background, without the loading flag.
    storiesSliderModel.screenModelScope.doRequests {
        preloadImages(nextSlides.orEmpty() + prevSlides.orEmpty(), platformContext)
    }
    storiesSliderModel.screenModelScope.doRequests(setIsLoading = setIsLoading) {
        preloadImages(currentSlides, platformContext)
    }
}
