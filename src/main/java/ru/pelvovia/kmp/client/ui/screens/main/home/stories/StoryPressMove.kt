/*
 * Turns a press position into a story move and delegates to moveStory with the shared state. A
 * press on the left half of the pointer area goes backward and a press on the right half goes
 * forward. Because the decision uses this PointerInputScope's size, the split follows the tapped
 * element's own width.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.stories

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import io.github.melmerex.vortex.navigator.Navigator
import ru.pelvovia.kmp.client.ui.screens.main.home.stories.Story.Companion.moveStory
import services.crm.stories.CrmStoryPayload

internal fun PointerInputScope.storyPressMove(
    offset: Offset,
    navigator: Navigator,
    story: Story,
    currentSlideIndex: MutableState<Int>,
    isCurrentSlideFirst: State<Boolean>,
    prevStory: MutableState<CrmStoryPayload?>,
    prevStoryIndex: MutableState<Int>,
    isCurrentSlideLast: State<Boolean>,
    isCurrentStoryLast: MutableState<Boolean>,
    nextStoryIndex: MutableState<Int>
) {
    // size.width is an Int, so halving truncates: with width 1080 the midpoint is 540, x = 539.5
    // goes backward and x = 540 goes forward.
    val moveDirection = if (offset.x < size.width / 2) StoryMoveDirection.backward
    else StoryMoveDirection.forward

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
        direction = moveDirection
    )
}
