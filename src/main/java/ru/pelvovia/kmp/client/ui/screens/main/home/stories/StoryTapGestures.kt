/*
 * Serves as the pointer input handler for a story slide and forwards every press position,
 * together with the shared story state, to storyPressMove. The state objects are captured once as
 * constructor fields. The handler reads them only when a press arrives, so it always sees their
 * latest values. No separate tap, double-tap or long-press action changes the story.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.stories

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import io.github.melmerex.vortex.navigator.Navigator
import services.crm.stories.CrmStoryPayload

internal class StoryTapGestures(
    private val navigator: Navigator,
    private val story: Story,
    private val currentSlideIndex: MutableState<Int>,
    private val isCurrentSlideFirst: State<Boolean>,
    private val prevStory: MutableState<CrmStoryPayload?>,
    private val prevStoryIndex: MutableState<Int>,
    private val isCurrentSlideLast: State<Boolean>,
    private val isCurrentStoryLast: MutableState<Boolean>,
    private val nextStoryIndex: MutableState<Int>
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // The move runs in onPress, as soon as the pointer goes down rather than on release, so a
        // press that becomes a long press has already moved the story; the empty onLongPress adds
        // no further action.
        detectTapGestures(
            onLongPress = { },
            onPress = {
                storyPressMove(
                    offset = it,
                    navigator = navigator,
                    story = story,
                    currentSlideIndex = currentSlideIndex,
                    isCurrentSlideFirst = isCurrentSlideFirst,
                    prevStory = prevStory,
                    prevStoryIndex = prevStoryIndex,
                    isCurrentSlideLast = isCurrentSlideLast,
                    isCurrentStoryLast = isCurrentStoryLast,
                    nextStoryIndex = nextStoryIndex
                )
            }
        )
    }
}
