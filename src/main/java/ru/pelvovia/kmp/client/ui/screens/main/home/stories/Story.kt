/*
 * Shows one story from an ordered list of story ids as a navigable screen, and holds the stepping
 * logic that both taps and finished progress bars go through. The screen key combines story index
 * and direction. The transitions are mirrored for backward moves, so a previous story slides in
 * from the opposite side to a next one. Content keeps the loading flag in remembered state and
 * hides the system bars. It passes the flag, its setter and the navigator to StoryScreenContent.
 * moveStory either shifts the slide index in place, replaces this screen with a new Story for a
 * neighbouring story, or pops the screen at the very end.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.stories

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import common.ui.components.custom.ScreenScaffold
import common.ui.effects.HideSystemBarsDisposable
import common.ui.navigation.firstNonTabNavigator
import io.github.melmerex.vortex.navigator.LocalNavigator
import io.github.melmerex.vortex.navigator.Navigator
import io.github.melmerex.vortex.screen.Screen
import io.github.melmerex.vortex.screen.ScreenTransition
import io.github.melmerex.vortex.transitions.SlideTransition
import io.github.melmerex.vortex.util.currentOrThrow
import ru.pelvovia.kmp.client.utilities.theme.AppColors
import services.crm.stories.CrmStoryPayload

data class Story(
    val sortedStoryIds: List<Long>,
    val currentStoryIndex: Int,
    val initialSlideIndex: Int,
    val moveDirection: StoryMoveDirection = StoryMoveDirection.forward
) : Screen {
    /**
     * Only the index and direction form the key, so story 3 reached forward is "3_forward" and
     * reached backward is "3_backward", two distinct screens; sortedStoryIds and initialSlideIndex
     * never affect it.
     */
    override val key: String
        get() = "${currentStoryIndex}_${moveDirection.name}"

    /**
     * Backward moves swap Appear and Disappear, reversing the slide so the animation matches the
     * direction of travel.
     */
    override val onAppearTransition: ScreenTransition
        get() = if (moveDirection == StoryMoveDirection.backward) SlideTransition.Horizontal.Disappear
        else SlideTransition.Horizontal.Appear

    override val onDisappearTransition: ScreenTransition
        get() = if (moveDirection == StoryMoveDirection.backward) SlideTransition.Horizontal.Appear
        else SlideTransition.Horizontal.Disappear

    @Composable
    override fun Content() {
        // The state is remembered here, and both its value and its setter are passed down, so
        // children can toggle loading and this Content recomposes with the new value.
        val (isLoading, setIsLoading) = remember { mutableStateOf(false) }

        // This navigator is the one whose replace and pop moveStory and the close icon later act
        // on.
        val navigator = LocalNavigator.currentOrThrow.firstNonTabNavigator

        HideSystemBarsDisposable()

        ScreenScaffold(
            containerColor = AppColors.scheme.background
        ) {
            StoryScreenContent(this@Story, setIsLoading, isLoading, navigator)
        }
    }

    companion object {
        /**
         * Reads every state's current value once per call and writes only currentSlideIndex; moves
         * between stories are done by replacing the screen, never by mutating neighbour state
         * here.
         */
        internal fun moveStory(
            navigator: Navigator,
            story: Story,
            currentSlideIndex: MutableState<Int>,
            isCurrentSlideFirst: State<Boolean>,
            prevStory: MutableState<CrmStoryPayload?>,
            prevStoryIndex: MutableState<Int>,
            isCurrentSlideLast: State<Boolean>,
            isCurrentStoryLast: MutableState<Boolean>,
            nextStoryIndex: MutableState<Int>,
            direction: StoryMoveDirection
        ) {
            val sortedStoryIds = story.sortedStoryIds

            when (direction) {
                // On the first slide with a known previous story, opens it at its last slide, e.g.
                // a 4-slide previous story gives initialSlideIndex 3; on the first slide with no
                // previous story nothing happens.
                StoryMoveDirection.backward ->
                    if (isCurrentSlideFirst.value && prevStory.value != null)
                        navigator.replace(
                            Story(
                                sortedStoryIds = sortedStoryIds,
                                currentStoryIndex = prevStoryIndex.value,
                                initialSlideIndex = prevStory.value!!.slides.lastIndex,
                                moveDirection = direction
                            )
                        )
                    else if (!isCurrentSlideFirst.value)
                        // Reached only when not on the first slide, so the index never drops below
                        // zero.
                        currentSlideIndex.value -= 1

                // Last slide of the last story pops the story screen; last slide of any other
                // story opens the next one at slide 0; otherwise the slide index grows by one.
                StoryMoveDirection.forward ->
                    if (isCurrentSlideLast.value && isCurrentStoryLast.value)
                        navigator.pop()
                    else if (isCurrentSlideLast.value)
                        navigator.replace(
                            Story(
                                sortedStoryIds = sortedStoryIds,
                                currentStoryIndex = nextStoryIndex.value,
                                initialSlideIndex = 0,
                                moveDirection = direction
                            )
                        )
                    else
                        currentSlideIndex.value += 1
            }
        }
    }
}
