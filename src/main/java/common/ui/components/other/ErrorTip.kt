/*
 * Small shared pieces of the kit, whose compiled facade was ErrorTipKt (only their restart
 * lambdas, beside this file, and their call sites were recovered, so the bodies are written from
 * those): an error tip that clears itself after a while, an expandable section, the empty-list
 * placeholder, the arrow at the end of a list item, round async images and a tappable banner.
 */
package common.ui.components.other

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil3.compose.SubcomposeAsyncImage
import common.ui.theme.LocalPelvoviaColors
import common.ui.theme.LocalPelvoviaIcons
import common.ui.theme.pelvoviaShape
import common.ui.theme.pelvoviaTypography
import kotlinx.coroutines.delay

/**
 * Shows error as a tip while it is not null and, after duration, reports null through onDismiss,
 * so the caller's error state clears itself; a tap clears it at once. An unspecified color takes
 * the theme's error color.
 */
@Composable
fun ErrorTip(
    error: String?,
    onDismiss: (String?) -> Unit,
    color: Color = Color.Unspecified,
    duration: ErrorTipDuration = ErrorTipDuration.Short,
    modifier: Modifier = Modifier,
) {
    if (error == null) return
    // Keyed on the text, so a new error restarts the wait.
    LaunchedEffect(error) {
        delay(duration.duration)
        onDismiss(null)
    }
    val textColor = if (color.isSpecified) color else LocalPelvoviaColors.current.error
    Text(
        text = error,
        style = pelvoviaTypography.medium14.copy(color = textColor),
        modifier = modifier
            .fillMaxWidth()
            .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {
                onDismiss(null)
            },
    )
}

/**
 * A header row that toggles expanded when tapped (while enabled and canExpand), with the theme's
 * arrow pointing down or up when showIcon, and the content below it while expanded.
 */
@Composable
fun ExpandableContent(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    iconModifier: Modifier = Modifier,
    colorFilter: ColorFilter? = null,
    expanded: MutableState<Boolean>,
    showIcon: Boolean = true,
    canExpand: Boolean = true,
    header: @Composable () -> Unit,
    content: @Composable () -> Unit,
) {
    Column(modifier = modifier) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    enabled = enabled && canExpand,
                ) { expanded.value = !expanded.value },
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Column(modifier = Modifier.weight(1f)) { header() }
            if (showIcon) {
                // The theme's arrow points left; 270 degrees turns it down, 90 up.
                Image(
                    imageVector = LocalPelvoviaIcons.current.arrow,
                    contentDescription = null,
                    modifier = iconModifier.rotate(if (expanded.value) 90f else 270f),
                    colorFilter = colorFilter
                        ?: ColorFilter.tint(LocalPelvoviaColors.current.action, BlendMode.SrcIn),
                )
            }
        }
        AnimatedVisibility(visible = expanded.value) {
            Column(modifier = Modifier.padding(top = 8.dp)) { content() }
        }
    }
}

/**
 * The placeholder of an empty list: an optional illustration above a centred message.
 */
@Composable
fun EmptyListStub(
    icon: ImageVector? = null,
    message: String,
    padding: PaddingValues = PaddingValues(20.dp),
) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(padding),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(20.dp),
    ) {
        if (icon != null) {
            Image(imageVector = icon, contentDescription = null)
        }
        Text(
            text = message,
            style = pelvoviaTypography.regular14.copy(color = LocalPelvoviaColors.current.textSecondary),
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * The arrow at the end of a list item: the theme's arrow turned to point right, tinted with color
 * or, when unspecified, with the theme's action color.
 */
@Composable
fun ArrowInListItem(
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
) {
    val tint = if (color.isSpecified) color else LocalPelvoviaColors.current.action
    Image(
        imageVector = LocalPelvoviaIcons.current.arrow,
        contentDescription = null,
        modifier = modifier.rotate(180f),
        colorFilter = ColorFilter.tint(tint, BlendMode.SrcIn),
    )
}

/**
 * Loads url into a circle of side size, cropped to fill it; until it has loaded, or when url is
 * null or fails, the placeholder vector is shown in the same circle. A thin track-colored ring
 * surrounds it.
 */
@Composable
fun AsyncCircleImage(
    url: String?,
    placeholder: ImageVector,
    size: Dp = 40.dp,
    modifier: Modifier = Modifier,
) {
    AsyncCircleImageNoBorder(
        url,
        placeholder,
        size,
        modifier.border(1.dp, LocalPelvoviaColors.current.track, CircleShape),
    )
}

/** AsyncCircleImage without the ring. */
@Composable
fun AsyncCircleImageNoBorder(
    url: String?,
    placeholder: ImageVector,
    size: Dp = 40.dp,
    modifier: Modifier = Modifier,
) {
    // Size comes before clip, so the circle is cut from the size by size box and not from the
    // image's own bounds.
    val circle = modifier.size(size).clip(CircleShape)
    if (url == null) {
        Image(placeholder, contentDescription = null, modifier = circle)
        return
    }
    SubcomposeAsyncImage(
        model = url,
        contentDescription = null,
        imageLoader = rememberNetworkImageLoader(),
        modifier = circle,
        contentScale = ContentScale.Crop,
        loading = { Image(placeholder, contentDescription = null, modifier = Modifier.size(size)) },
        error = { Image(placeholder, contentDescription = null, modifier = Modifier.size(size)) },
    )
}

/** A tappable banner with one message. */
@Composable
fun BannerWidget(message: String, onClick: () -> Unit) {
    Text(
        text = message,
        style = pelvoviaTypography.medium14.copy(color = LocalPelvoviaColors.current.onAccentContainer),
        modifier = Modifier
            .fillMaxWidth()
            .clip(pelvoviaShape.default)
            .clickable(onClick = onClick)
            .padding(16.dp),
    )
}
