/*
 * Shows a horizontal row of story tiles backed by StoriesSliderModel. StoriesSlider collects the
 * model's stories and splits them into banners and regular stories. It orders them, starts the
 * model's load once, and hands each new ordering to the model together with the navigator. Each
 * tile opens its story with the id list of that same ordering. A tile shows the cover image, a
 * dark gradient and the title, plus a border while the story is unseen.
 */
package ru.pelvovia.kmp.client.ui.views.core

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.SubcomposeAsyncImage
import common.ui.components.custom.captionWhite
import common.ui.components.other.rememberNetworkImageLoader
import common.ui.navigation.firstNonTabNavigator
import common.ui.theme.pelvoviaTypography
import common.ui.utilities.extensions.extendSize
import common.ui.utilities.extensions.noRippleClickable
import common.ui.utilities.extensions.smallPadding
import io.github.melmerex.vortex.navigator.LocalNavigator
import io.github.melmerex.vortex.navigator.Navigator
import io.github.melmerex.vortex.util.currentOrThrow
import org.kodein.di.direct
import org.kodein.di.instance
import org.kodein.di.on
import ru.pelvovia.kmp.client.AppSettings
import ru.pelvovia.kmp.client.di.di
import ru.pelvovia.kmp.client.utilities.theme.AppColors
import ru.pelvovia.kmp.client.ui.screens.main.home.stories.Story
import ru.pelvovia.kmp.client.ui.screens.main.home.stories.StoryMoveDirection
import services.crm.stories.CrmStoryPayload

@Composable
fun StoriesSlider(modifier: Modifier) {
    // currentOrThrow throws if no navigator is provided above this composable.
    val navigator = LocalNavigator.currentOrThrow.firstNonTabNavigator
    val model = di.direct.on(AppSettings.getSessionOrThrow().me.id).instance<StoriesSliderModel>()
    val allStories by model.stories.collectItems()
    // Entries whose banner flag is false are the regular stories, which are then split by whether
    // viewedAt is set.
    val stories = allStories
        .filter { it.banner.not() }
    val storiesViewed = stories.filter { it.viewedAt != null }
    val storiesNotViewed = stories.filter { it.viewedAt == null }
    val storiesBanners = allStories
        .filter { it.banner }
    val storiesBannersPinned = storiesBanners.filter { it.pinned }
    val storiesBannersUnpinned = storiesBanners.filter { !it.pinned }

    // Pinned banners, unseen stories, other banners, then stories already seen
    val sortedStories = remember(allStories) {
        storiesBannersPinned +
            storiesNotViewed.sortedAndShuffled() + storiesBannersUnpinned +
            storiesViewed.sortedAndShuffled()
    }

    // The effect is keyed on the model, so load runs once per model instance rather than on every
    // recomposition.
    LaunchedEffect(model) {
        model.load(false)
    }
    // The effect is keyed on the list, which compares by content and order. It reruns, cancelling
    // any earlier run, whenever the ordering differs from the previous one.
    LaunchedEffect(sortedStories) {
        model.onStoriesChanged(sortedStories, navigator)
    }

    // With no stories at all, nothing is laid out, not even the row's padding.
    if (sortedStories.isNotEmpty()) {
        // The scroll state belongs to the model, so the scroll position lasts as long as the model
        // instance.
        val scrollState = model.scrollState

        LazyRow(
            modifier = modifier.fillMaxWidth()
                .extendSize(20.dp),
            state = scrollState,
            contentPadding = PaddingValues(all = 10.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // Ids serve as item keys, so they must be unique within the list. Every tile receives
            // the full ordered id list.
            items(sortedStories, key = { it.id }) { item ->
                StoriesSliderItem(item, sortedStories.map { it.id })
            }
        }
    }
}

@Composable
fun LazyItemScope.StoriesSliderItem(
    story: CrmStoryPayload,
    sortedStoryIds: List<Long>
) {
    val navigator = LocalNavigator.currentOrThrow.firstNonTabNavigator
    // The square side is 27% of the screen width; for example, a 400 dp wide screen gives 108 dp
    // tiles.
    Box(
        modifier = Modifier
            .size(LocalConfiguration.current.screenWidthDp.dp * 0.27f)
            .clip(RoundedCornerShape(20.dp))
            .noRippleClickable {
                navigator.openStory(story, sortedStoryIds)
            }
            .run {
                // Unseen stories get a highlighted frame
                if (story.viewedAt == null) {
                    // The border is applied after the clip, so it follows the same 20 dp rounded
                    // shape.
                    border(
                        width = 3.dp,
                        color = AppColors.scheme.brandText,
                        shape = RoundedCornerShape(20.dp)
                    )
                } else {
                    // For viewed stories the modifier chain passes through unchanged.
                    this
                }
            },
        contentAlignment = Alignment.TopStart
    ) {
        // The !! throws a NullPointerException if the cover key has no entry in storageFilesMap.
        val cover = story.storageFilesMap[story.cover]!!
        // A spinner shows while the image loads, and a placeholder-coloured box replaces it on
        // failure.
        SubcomposeAsyncImage(
            model = cover.publicPathOrDownloadLink,
            contentDescription = null,
            imageLoader = rememberNetworkImageLoader(),
            modifier = Modifier.fillMaxSize(),
            loading = { CircularProgressIndicator() },
            error = {
                Box(
                    modifier = Modifier.fillMaxSize()
                        .background(AppColors.scheme.placeholder)
                )
            }
        )
        // The gradient runs from transparent at the top to 50% black at the bottom, darkening the
        // area where the title sits.
        Box(
            modifier = Modifier.fillMaxSize()
                .background(
                    brush = Brush.verticalGradient(
                        listOf(
                            Color.Transparent,
                            Color(0f, 0f, 0f, 0.50f)
                        )
                    )
                )
        ) {
            // Long titles are cut at three lines with an ellipsis.
            Text(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .smallPadding(),
                text = story.title,
                maxLines = 3,
                overflow = TextOverflow.Ellipsis,
                style = pelvoviaTypography.captionWhite.copy(
                    fontSize = 10.7.sp,
                    lineHeight = 11.sp,
                    shadow = Shadow(
                        color = Color.Black.copy(.70f),
                        offset = Offset(0f, 1f),
                        blurRadius = 1f
                    )
                )
            )
        }
    }
}

// Pinned stories without a company come first, then pinned company stories, then the rest in random order
private fun List<CrmStoryPayload>.sortedAndShuffled(): List<CrmStoryPayload> {
    // The three filters split the list by the pinned flag and companyId, and only the unpinned
    // part is shuffled. For example, [A pinned with company, B, C pinned without company, D] gives
    // [C, A] followed by B and D in random order.
    val pinnedWithoutCompany = filter { it.pinned && it.companyId == null }
    val pinnedWithCompany = filter { it.pinned && it.companyId != null }
    val unpinned = filter { !it.pinned }
        .shuffled()
    return pinnedWithoutCompany + pinnedWithCompany + unpinned
}

/**
 * Opens the story viewer on [story], at its first slide, within the ordering the slider shows; the
 * viewer steps through [sortedStoryIds] from there.
 */
fun Navigator.openStory(story: CrmStoryPayload, sortedStoryIds: List<Long>) {
    push(
        Story(
            sortedStoryIds = sortedStoryIds,
            currentStoryIndex = sortedStoryIds.indexOf(story.id),
            initialSlideIndex = 0,
            moveDirection = StoryMoveDirection.forward
        )
    )
}
