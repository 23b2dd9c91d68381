/*
 * Draws a single pager page, meaning one slide of the current story, and is invoked by the pager
 * with the page index. All shared slide and story state is captured once in the constructor and
 * reused on each call. Each page stacks three layers: the slide image inside a loading wrapper,
 * then a progress bar and a close icon placed below the display cutout. The third layer is an
 * action button at the bottom, shown on the last slide. Taps handled by StoryContentImage and a
 * finished progress bar both end up in moveStory with the same state objects, so the two routes
 * stay consistent.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.stories

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.displayCutout
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import io.github.melmerex.vortex.navigator.Navigator
import services.crm.stories.CrmStoryPayload
import common.ui.components.custom.CustomProgressWrapper
import common.ui.components.custom.CustomProgressWrapperType
import ru.pelvovia.kmp.client.ui.screens.main.home.stories.Story.Companion.moveStory

internal class StoryPageContent(
    private val isLoading: Boolean,
    private val storyPayload: MutableState<CrmStoryPayload>,
    private val isCurrentSlideFirst: State<Boolean>,
    private val navigator: Navigator,
    private val story: Story,
    private val isCurrentSlideLast: State<Boolean>,
    private val currentSlideIndex: MutableState<Int>,
    private val prevStory: MutableState<CrmStoryPayload?>,
    private val prevStoryIndex: MutableState<Int>,
    private val isCurrentStoryLast: MutableState<Boolean>,
    private val nextStoryIndex: MutableState<Int>
) {
    @Composable
    operator fun invoke(pagerScope: PagerScope, index: Int) {
        val payload = storyPayload.value
        // The page index is used directly as a slide index, so it must be within slides; the !!
        // throws if a slide id has no entry in storageFilesMap.
        val storageFile = payload.storageFilesMap[payload.slides[index]]!!

        Box(
            Modifier.fillMaxSize()
        ) {
            // A light grey background fills the page behind the image.
            CustomProgressWrapper(
                loading = isLoading,
                modifier = Modifier.fillMaxSize().background(Color(0xFFCCCCCC), RectangleShape),
                type = CustomProgressWrapperType.showContentAfterLoad
            ) {
                StoryContentImage(
                    storageFile = storageFile,
                    isCurrentSlideFirst = isCurrentSlideFirst,
                    navigator = navigator,
                    story = story,
                    isCurrentSlideLast = isCurrentSlideLast,
                    currentSlideIndex = currentSlideIndex,
                    prevStory = prevStory,
                    prevStoryIndex = prevStoryIndex,
                    isCurrentStoryLast = isCurrentStoryLast,
                    nextStoryIndex = nextStoryIndex
                )
            }

            // Top padding comes from the display cutout insets, keeping the progress bar and close
            // icon clear of a notch.
            Box(
                Modifier.padding(top = WindowInsets.displayCutout.asPaddingValues().calculateTopPadding())
                    .fillMaxSize()
            ) {
                // Only the page whose index equals currentSlideIndex composes a progress bar, so
                // at most one page at a time can fire onStoryFullyPlayed.
                if (currentSlideIndex.value == index)
                    StoryProgressBar(
                        slidesLength = payload.slides.size,
                        currentSlideIndex = currentSlideIndex.value,
                        isLoading = isLoading,
                        onStoryFullyPlayed = {
                            moveStory(
                                navigator = navigator,
                                story = story,
                                currentSlideIndex = currentSlideIndex,
                                isCurrentSlideFirst = isCurrentSlideFirst,
                                prevStory = prevStory,
                                prevStoryIndex = prevStoryIndex,
                                isCurrentSlideLast = isCurrentSlideLast,
                                isCurrentStoryLast = isCurrentStoryLast,
                                nextStoryIndex = nextStoryIndex,
                                direction = StoryMoveDirection.forward
                            )
                        }
                    )

                // Closing pops the story screen from any slide without going through moveStory.
                CloseIcon(
                    modifier = Modifier.align(Alignment.TopEnd).padding(top = 36.dp, end = 20.dp),
                    onClick = { navigator.pop() }
                )
            }

            // The button appears only when the action has a non-empty title and a type, the
            // current slide is the last one, and loading has finished.
            payload.action.takeIf {
                !it.title.isNullOrEmpty()
                        && it.type != null
                        && isCurrentSlideLast.value
                        && !isLoading
            }?.let {
                Box(Modifier.matchParentSize(), contentAlignment = Alignment.BottomCenter) {
                    ActionButton(
                        storyPayload = payload
                    )
                }
            }
        }
    }
}
