/*
 * The story viewer's pieces that Story, StoryPageContent and preloadStories call and whose bodies
 * did not survive. StoryScreenContent holds the viewer's state (the current story and its
 * neighbours in the slider's ordering, the slide index and the first/last flags moveStory reads),
 * preloads the images, marks the story viewed, and shows the slides in a pager that only moveStory
 * turns. StoryContentImage draws one slide and hands presses to StoryTapGestures; StoryProgressBar
 * shows one segment per slide and reports when the current one has played; ActionButton opens the
 * story's action and marks the story clicked; CloseIcon pops the viewer; preloadImages loads
 * addresses into the image cache.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.stories

import android.content.Context
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import common.ui.components.form.buttons.PrimaryButton
import common.ui.components.other.NetworkImages
import common.ui.components.other.rememberNetworkImageLoader
import common.ui.utilities.extensions.noRippleClickable
import io.github.melmerex.vortex.navigator.Navigator
import kotlinx.coroutines.launch
import org.kodein.di.direct
import org.kodein.di.instance
import org.kodein.di.on
import ru.pelvovia.kmp.client.AppSettings
import ru.pelvovia.kmp.client.di.di
import ru.pelvovia.kmp.client.ui.views.core.StoriesSliderModel
import ru.pelvovia.kmp.client.ui.views.core.markClicked
import ru.pelvovia.kmp.client.ui.views.core.markViewed
import services.crm.stories.CrmStoryPayload
import services.storage.StorageFilePayload

/** How long one slide is shown before the viewer moves on by itself. */
private const val SLIDE_DURATION_MILLIS = 5000

/**
 * The states are remembered once from the screen's arguments: moving to another story replaces
 * the screen (moveStory), so they never need recalculating. The stories are read from the slider's
 * model, whose list holds the ones the slider showed.
 */
@Composable
internal fun StoryScreenContent(
    story: Story,
    setIsLoading: (Boolean) -> Unit,
    isLoading: Boolean,
    navigator: Navigator,
) {
    val model = di.direct.on(AppSettings.getSessionOrThrow().me.id).instance<StoriesSliderModel>()
    val stories = model.stories.collectItems().value
    val byId = { id: Long? -> stories.firstOrNull { it.id == id } }

    val currentSlideIndex = remember { mutableStateOf(story.initialSlideIndex) }
    val prevStoryIndex = remember { mutableStateOf(story.currentStoryIndex - 1) }
    val nextStoryIndex = remember { mutableStateOf(story.currentStoryIndex + 1) }
    val currentStory = remember { mutableStateOf(byId(story.sortedStoryIds.getOrNull(story.currentStoryIndex))) }
    val prevStory = remember { mutableStateOf(byId(story.sortedStoryIds.getOrNull(prevStoryIndex.value))) }
    val nextStory = remember { mutableStateOf(byId(story.sortedStoryIds.getOrNull(nextStoryIndex.value))) }
    val isCurrentStoryLast = remember { mutableStateOf(story.currentStoryIndex == story.sortedStoryIds.lastIndex) }

    // A story that is no longer in the list closes the viewer.
    val payload = currentStory.value ?: run {
        LaunchedEffect(Unit) { navigator.pop() }
        return
    }
    val storyPayload = remember { mutableStateOf(payload) }
    val isCurrentSlideFirst = remember { derivedStateOf { currentSlideIndex.value == 0 } }
    val isCurrentSlideLast = remember { derivedStateOf { currentSlideIndex.value == storyPayload.value.slides.lastIndex } }

    val pagerState = rememberPagerState(initialPage = story.initialSlideIndex) { storyPayload.value.slides.size }
    val context = LocalContext.current

    // Once per screen: the images of this story (driving the loading flag) and of its neighbours,
    // then the story is marked viewed.
    LaunchedEffect(Unit) {
        preloadStories(model, context, setIsLoading, currentStory, prevStory, nextStory)
        markViewed(storyPayload.value)
    }

    // The slide index is the pager's only driver.
    LaunchedEffect(currentSlideIndex.value) {
        pagerState.animateScrollToPage(currentSlideIndex.value)
    }

    val page = StoryPageContent(
        isLoading, storyPayload, isCurrentSlideFirst, navigator, story, isCurrentSlideLast,
        currentSlideIndex, prevStory, prevStoryIndex, isCurrentStoryLast, nextStoryIndex
    )
    HorizontalPager(
        state = pagerState,
        modifier = Modifier.fillMaxSize(),
        userScrollEnabled = false,
    ) { index ->
        page(this, index)
    }
}

/** One slide's image; a press on its left half goes back, on its right half forward. */
@Composable
internal fun StoryContentImage(
    storageFile: StorageFilePayload,
    isCurrentSlideFirst: State<Boolean>,
    navigator: Navigator,
    story: Story,
    isCurrentSlideLast: State<Boolean>,
    currentSlideIndex: MutableState<Int>,
    prevStory: MutableState<CrmStoryPayload?>,
    prevStoryIndex: MutableState<Int>,
    isCurrentStoryLast: MutableState<Boolean>,
    nextStoryIndex: MutableState<Int>,
) {
    AsyncImage(
        model = storageFile.publicPathOrDownloadLink,
        contentDescription = null,
        imageLoader = rememberNetworkImageLoader(),
        modifier = Modifier
            .fillMaxSize()
            .pointerInput(
                currentSlideIndex.value,
                StoryTapGestures(
                    navigator, story, currentSlideIndex, isCurrentSlideFirst, prevStory,
                    prevStoryIndex, isCurrentSlideLast, isCurrentStoryLast, nextStoryIndex
                )
            ),
        contentScale = ContentScale.Crop,
    )
}

/**
 * One segment per slide: the ones before the current slide are full, the ones after it empty, and
 * the current one fills over the slide's time once loading has finished, then reports that it has
 * played.
 */
@Composable
internal fun StoryProgressBar(
    slidesLength: Int,
    currentSlideIndex: Int,
    isLoading: Boolean,
    onStoryFullyPlayed: () -> Unit,
) {
    val progress = remember(currentSlideIndex) { Animatable(0f) }
    LaunchedEffect(currentSlideIndex, isLoading) {
        if (!isLoading) {
            progress.animateTo(1f, tween(SLIDE_DURATION_MILLIS, easing = LinearEasing))
            onStoryFullyPlayed()
        }
    }
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 10.dp).height(3.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        repeat(slidesLength) { index ->
            val filled = when {
                index < currentSlideIndex -> 1f
                index == currentSlideIndex -> progress.value
                else -> 0f
            }
            Box(
                modifier = Modifier.weight(1f).fillMaxHeight().clip(RoundedCornerShape(2.dp))
                    .background(Color.White.copy(alpha = 0.4f))
            ) {
                Box(Modifier.fillMaxHeight().fillMaxWidth(filled).background(Color.White))
            }
        }
    }
}

/** The story's action: marks the story clicked and opens the action's address. */
@Composable
internal fun ActionButton(storyPayload: CrmStoryPayload) {
    val scope = rememberCoroutineScope()
    val uriHandler = LocalUriHandler.current
    Row(Modifier.fillMaxWidth().padding(20.dp)) {
        PrimaryButton(storyPayload.action.title.orEmpty()) {
            scope.launch { markClicked(storyPayload) }
            storyPayload.action.data?.let { uriHandler.openUri(it) }
        }
    }
}

/** A white cross that closes the viewer. */
@Composable
internal fun CloseIcon(modifier: Modifier = Modifier, onClick: () -> Unit) {
    Image(
        imageVector = Icons.Filled.Close,
        contentDescription = null,
        colorFilter = ColorFilter.tint(Color.White),
        modifier = modifier.size(24.dp).noRippleClickable { onClick() },
    )
}

/** Loads each address into the image loader's caches, one after another. */
internal suspend fun preloadImages(urls: List<String>, platformContext: Context) {
    val loader = NetworkImages.loader(platformContext)
    urls.forEach { url ->
        loader.execute(ImageRequest.Builder(platformContext).data(url).build())
    }
}
