/*
 * A story slide viewer (moved as it was out of CameraViewContent.kt). It moves through slides
 * inside one story by animating a pager from a slide index. To move to a neighbouring story it
 * replaces the current screen, and it reports views and completions to a model taken from DI. The
 * story viewer's source form is StoryScreenContent.kt in the stories screens; this copy names model
 * members (preloadImages, markStoryViewed, markStoryCompleted) and a StorySlidePage that stand
 * nowhere, and nothing calls it.
 */
package common.ui.components.over

import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.github.panpf.sketch.LocalPlatformContext
import io.github.melmerex.vortex.navigator.Navigator
import org.kodein.di.diContext
import org.kodein.di.direct
import org.kodein.di.instance
import org.kodein.di.on
import ru.pelvovia.kmp.client.AppSettings
import ru.pelvovia.kmp.client.di.di
import ru.pelvovia.kmp.client.ui.screens.main.home.stories.Story
import ru.pelvovia.kmp.client.ui.views.core.StoriesSliderModel
import services.crm.stories.CrmStoryPayload

/**
 * Shows the slides of one story in a pager that cannot be swiped by the user. Going past the first
 * or last slide replaces this screen with a new Story for the neighbouring index, or pops it when
 * there is no neighbour.
 */
@Composable
fun StoryContent(
    paddingValues: PaddingValues,
    story: Story,
    onStoryOpened: (CrmStoryPayload) -> Unit,
    controlsVisible: Boolean,
    navigator: Navigator,
) {
    // The model is resolved from the DI context of the current session user's id on every
    // recomposition.
    val model = di.direct
        .on(diContext<Long>(AppSettings.getSessionOrThrow().me.id))
        .instance<StoriesSliderModel>()
    // The collected list must already contain the current story, because the lookup below uses
    // first, which throws when no id matches.
    val stories = model.stories.collectItems().value

    // These states are remembered once from the route arguments and are never recalculated, since
    // moving to another story builds a new screen instead of updating them.
    val slideIndex = remember { mutableStateOf(story.initialSlideIndex) }
    // Neighbour indices are current plus and minus one, for example current 0 gives next 1 and
    // previous -1.
    val nextIndex = remember { mutableStateOf(story.currentStoryIndex + 1) }
    val previousIndex = remember { mutableStateOf(story.currentStoryIndex - 1) }
    val currentStory = remember {
        val id = story.sortedStoryIds[story.currentStoryIndex]
        mutableStateOf(stories.first { it.id == id })
    }
    // getOrNull turns an out-of-range index into null, so a story at either end of the list gets a
    // null neighbour.
    val nextStory = remember {
        mutableStateOf(
            story.sortedStoryIds.getOrNull(nextIndex.value)?.let { id -> stories.firstOrNull { it.id == id } }
        )
    }
    val previousStory = remember {
        mutableStateOf(
            story.sortedStoryIds.getOrNull(previousIndex.value)?.let { id -> stories.firstOrNull { it.id == id } }
        )
    }
    // True only when the current index is the last index of the sorted ids, for example index 4 of
    // 5 ids.
    val isLastStory = remember { mutableStateOf(story.sortedStoryIds.lastIndex == story.currentStoryIndex) }

    // With 4 slides the last index is 3, so slide 2 has a next slide and slide 3 does not.
    val hasNextSlide = derivedStateOf { slideIndex.value < currentStory.value.slides.lastIndex }
    val hasPreviousSlide = derivedStateOf { slideIndex.value > 0 }
    // Becomes true only on the last slide of the story whose id is last in the sorted list, not on
    // the last slide of every story.
    val isLastSlideReached = derivedStateOf {
        slideIndex.value == currentStory.value.slides.lastIndex &&
            currentStory.value.id == story.sortedStoryIds.last()
    }

    // The page count comes from the current story's slides and the starting page matches the
    // initial slide index.
    val pagerState = rememberPagerState(initialPage = story.initialSlideIndex) {
        currentStory.value.slides.size
    }
    val context: Context = LocalPlatformContext.current

    // Runs once on entry: preloads images for the current story and whichever neighbours exist,
    // then reports the opened story.
    LaunchedEffect(Unit) {
        model.preloadImages(context, listOfNotNull(currentStory.value, previousStory.value, nextStory.value))
        onStoryOpened(currentStory.value)
    }

    // The slide index is the single source of the pager position; each change animates the pager
    // to that page.
    LaunchedEffect(slideIndex.value) {
        pagerState.animateScrollToPage(slideIndex.value)
    }

    LaunchedEffect(Unit) {
        model.markStoryViewed(currentStory.value.id)
    }

    // Keyed on the boolean, so it reruns when the value flips and marks completion only when it
    // becomes true.
    LaunchedEffect(isLastSlideReached.value) {
        if (isLastSlideReached.value) {
            model.markStoryCompleted(currentStory.value.id)
        }
    }

    HorizontalPager(
        state = pagerState,
        userScrollEnabled = false,
    ) { page ->
        StorySlidePage(
            story = currentStory.value,
            page = page,
            controlsVisible = controlsVisible,
            onClose = { navigator.pop() },
            onPrevious = {
                when {
                    // Order matters: an earlier slide comes first, then the previous story from
                    // slide 0, and otherwise the viewer closes.
                    hasPreviousSlide.value -> slideIndex.value -= 1
                    previousStory.value != null -> navigator.replace(
                        Story(
                            initialSlideIndex = 0,
                            sortedStoryIds = story.sortedStoryIds,
                            currentStoryIndex = previousIndex.value,
                        )
                    )

                    else -> navigator.pop()
                }
            },
            onNext = {
                when {
                    // A later slide comes first, then the next story from slide 0; after the last
                    // slide of the last story the viewer closes.
                    hasNextSlide.value -> slideIndex.value += 1
                    !isLastStory.value -> navigator.replace(
                        Story(
                            initialSlideIndex = 0,
                            sortedStoryIds = story.sortedStoryIds,
                            currentStoryIndex = nextIndex.value,
                        )
                    )

                    else -> navigator.pop()
                }
            },
        )
    }
}
