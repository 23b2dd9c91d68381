/*
 * Draws the top bar as a full-width column: a row with a navigation slot, a title and an action
 * slot, followed by the banner from UiSettings. Sizes, padding, shape and slot weights come from
 * the theme's topBar style, and explicit arguments such as backgroundColor and titleStyle take
 * precedence over it. A back arrow composable runs a given click handler or pops the first non-tab
 * navigator. (The small wrapper that passes paddings to a tab's own content, also part of the
 * TopAppBarKt facade, is in TabContent.kt.)
 */
@file:JvmMultifileClass
@file:JvmName("TopAppBarKt")

package common.ui.components.bars

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.displayCutout
import androidx.compose.foundation.layout.displayCutoutPadding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import common.ui.UiSettings
import common.ui.navigation.firstNonTabNavigator
import common.ui.theme.LocalPelvoviaColors
import common.ui.theme.LocalPelvoviaIcons
import common.ui.theme.LocalPelvoviaStyles
import common.ui.theme.pelvoviaTypography
import common.ui.utilities.extensions.defaultPadding
import common.ui.utilities.extensions.noRippleClickable
import common.ui.utilities.extensions.smallHorizontalPadding

import io.github.melmerex.vortex.navigator.LocalNavigator
import io.github.melmerex.vortex.util.currentOrThrow


@Composable
fun TopAppBar(
  navigationIcon: @Composable (RowScope.() -> Unit)?,
  title: String?,
  titleContent: @Composable (() -> Unit)?,
  actions: @Composable (RowScope.() -> Unit)?,
  content: @Composable (RowScope.() -> Unit)?,
  modifier: Modifier,
  backgroundColor: Color?,
  titleStyle: TextStyle?,
) {
  val style = LocalPelvoviaStyles.current.topBar
  val sideSlotWeight = style.sideSlotWeight
  // Clipping comes before the background so that the color is drawn inside the theme shape; with
  // no shape the modifier is used unchanged.
  val clippedModifier = style.shape?.let { shape -> modifier.clip(shape) } ?: modifier

  Column(
    modifier = clippedModifier
      .fillMaxWidth()
      .background(
        color = backgroundColor ?: LocalPelvoviaColors.current.topBar,
        shape = RectangleShape,
      ),
  ) {
    // The order of the modifiers matters: minHeight is applied before the insets, so it covers the
    // status bar area, while contentMinHeight comes after the padding and so applies only to the
    // inner area. The insets are consumed so that children do not apply them again.
    Row(
      modifier = Modifier
        .fillMaxWidth()
        .heightIn(min = style.minHeight)
        .statusBarsPadding()
        .displayCutoutPadding()
        .let { baseModifier ->
          style.padding?.let(baseModifier::padding) ?: baseModifier.defaultPadding()
        }
        .heightIn(min = style.contentMinHeight)
        .consumeWindowInsets(WindowInsets.statusBars)
        .consumeWindowInsets(WindowInsets.displayCutout),
      horizontalArrangement = Arrangement.SpaceBetween,
      verticalAlignment = Alignment.CenterVertically,
    ) {
      // Custom content replaces the navigation/title/actions layout entirely
      if (content != null) {
        content()
        // This leaves only the Row lambda, so the banner below is still drawn.
        return@Row
      }
      // The title style is chosen in this order: the argument, then the theme's titleStyle, then
      // bold16 tinted with onTopBar.
      val resolvedTitleStyle = titleStyle
        ?: style.titleStyle
        ?: pelvoviaTypography.bold16.copy(color = LocalPelvoviaColors.current.onTopBar)
      // With a weight, both side slots take equal shares of the width. Without one, each is a
      // fixed 19dp box and SpaceBetween places the title between them.
      Row(
        modifier = if (sideSlotWeight != null) {
          Modifier.weight(sideSlotWeight)
        } else {
          Modifier.size(19.dp)
        },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
      ) {
        if (navigationIcon != null) {
          navigationIcon()
        }
      }
      if (title != null && sideSlotWeight != null) {
        // The weights add up to 1. For example, a sideSlotWeight of 0.2 leaves 1 - 0.4 = 0.6 for
        // the centered title.
        Text(
          text = title,
          textAlign = TextAlign.Center,
          modifier = Modifier.weight(1f - sideSlotWeight * 2f),
          style = resolvedTitleStyle,
        )
      } else if (title != null) {
        // Without weights, the title keeps its natural width, with only a small horizontal
        // padding.
        Text(
          text = title,
          modifier = Modifier.smallHorizontalPadding(),
          style = resolvedTitleStyle,
        )
      } else if (titleContent != null) {
        // Custom title content is used only when no title string is given.
        titleContent()
      }
      Row(
        modifier = if (sideSlotWeight != null) {
          Modifier.weight(sideSlotWeight)
        } else {
          Modifier.size(19.dp)
        },
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.Top,
      ) {
        if (actions != null) {
          actions()
        }
      }
    }
    // The banner sits under the bar row, inside the same clipped background.
    UiSettings.topBarBanner()
  }
}

@Composable
internal fun RowScope.backIcon(
  onClick: (() -> Unit)? = null,
  color: Color? = null,
  size: Dp = 19.dp,
) {
  // The navigator is resolved during composition even when onClick is given, so currentOrThrow
  // throws if no navigator is provided.
  val navigator = LocalNavigator.currentOrThrow.firstNonTabNavigator
  Image(
    modifier = Modifier.height(size).noRippleClickable {
      if (onClick != null) onClick() else navigator.pop()
    },
    imageVector = LocalPelvoviaIcons.current.arrow,
    contentDescription = null,
    colorFilter = ColorFilter.tint(color = color ?: LocalPelvoviaColors.current.onTopBar),
  )
}
