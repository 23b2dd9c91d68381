/*
 * Reusable Compose pieces for the client app: tab-bar wrappers, a five-star rater and the screen
 * top bar. The tab-bar wrappers take the caller's selection and click lambdas and hand them back to
 * the content slot, so items built with the matching item functions share one selection source.
 * TopAppBar picks its slot contents from TopAppBarType and whichever optional lambdas are
 * non-null. (The marketplace rating and performer block stand in MarketplaceRate.kt, the saved
 * payment card row in PaymentCardItem.kt.)
 */
package ru.pelvovia.kmp.client.ui.views.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import common.ui.components.bars.BottomBarMenu as CommonBottomBarMenu
import common.ui.components.bars.BottomBarMenuItem as CommonBottomBarMenuItem
import common.ui.components.bars.TopAppBar as CommonTopAppBar
import common.ui.components.bars.TopBarMenuItem
import common.ui.components.bars.TopBarMenuWithoutIcons as CommonTopBarMenuWithoutIcons
import common.ui.components.custom.h3
import common.ui.navigation.firstNonTabNavigator
import common.ui.theme.LocalPelvoviaColors
import common.ui.theme.LocalPelvoviaIcons
import common.ui.theme.pelvoviaTypography
import common.ui.utilities.extensions.noRippleClickable
import io.github.melmerex.vortex.navigator.LocalNavigator
import io.github.melmerex.vortex.util.currentOrThrow
import ru.pelvovia.kmp.client.ui.screens.main.tickets.TicketTab
import ru.pelvovia.kmp.client.utilities.help.ITabInfo
import ru.pelvovia.kmp.client.utilities.theme.AppColors

@Composable
fun BottomBarMenu(
    isSelected: (ITabInfo) -> Boolean,
    onClick: (ITabInfo) -> Unit,
    content: @Composable RowScope.(isSelected: (ITabInfo) -> Boolean, onClick: (ITabInfo) -> Unit) -> Unit
) {
    // The same two lambdas are passed back into content, so each item can call BottomBarMenuItem
    // with them and stay in step with the caller's selection state.
    CommonBottomBarMenu {
        content(isSelected, onClick)
    }
}

@Composable
fun RowScope.BottomBarMenuItem(
    tab: ITabInfo,
    isSelected: (ITabInfo) -> Boolean,
    onClick: (ITabInfo) -> Unit
) = CommonBottomBarMenuItem(
    label = tab.info().title,
    icon = tab.info().icon!!,
    selected = isSelected(tab),
    badge = if (tab is TicketTab) {
        {}
    } else null,
    onClick = { onClick(tab) }
)

@Composable
fun RateWithStars(
    rate: Long?,
    clickable: Boolean = true,
    arrangement: Arrangement.HorizontalOrVertical = Arrangement.spacedBy(5.dp),
    modifier: Modifier = Modifier,
    onRate: (Int) -> Unit
) {
    Row(horizontalArrangement = arrangement) {
        // Stars are numbered from 1. With rate 3, stars 1 to 3 use the warning tint and stars 4
        // and 5 the placeholder tint; a null rate leaves all five as placeholders.
        for (index in 1..5) {
            Image(
                imageVector = Icons.Filled.Star,
                contentDescription = null,
                modifier = if (clickable) modifier.noRippleClickable { onRate(index) } else modifier,
                colorFilter = ColorFilter.tint(
                    if (rate != null && rate >= index) AppColors.scheme.warning else AppColors.scheme.placeholder
                )
            )
        }
    }
}

@Composable
fun TopBarMenuWithoutIcons(
    isSelected: (ITabInfo) -> Boolean,
    onClick: (ITabInfo) -> Unit,
    content: @Composable RowScope.(isSelected: (ITabInfo) -> Boolean, onClick: (ITabInfo) -> Unit) -> Unit
) {
    // zIndex 2 makes the menu draw above siblings at the default layer.
    CommonTopBarMenuWithoutIcons(Modifier.zIndex(2f)) {
        content(isSelected, onClick)
    }
}

@Composable
fun RowScope.TopBarMenuItemWithoutIcon(
    tab: ITabInfo,
    isSelected: (ITabInfo) -> Boolean,
    onClick: (ITabInfo) -> Unit
) = TopBarMenuItem(
    this,
    tab.info().title,
    isSelected(tab),
    false,
    { onClick(tab) }
)

@Composable
fun TopAppBar(
    title: String? = null,
    topAppBarType: TopAppBarType = TopAppBarType.default_,
    onLeadingAction: (@Composable () -> Unit)? = null,
    onBack: (@Composable () -> Unit)? = null,
    displayBackButton: Boolean = false,
    color: Color? = null,
    endAction: (() -> Unit)? = null,
    totalAction: (@Composable RowScope.() -> Unit)? = null
) {
    // currentOrThrow fails when no navigator is provided. The default back action pops
    // firstNonTabNavigator, so a back press leaves the tab host, not just the current tab.
    val navigator = LocalNavigator.currentOrThrow.firstNonTabNavigator
    // With displayBackButton the back button calls endAction, not navigator.pop; otherwise the
    // default type gets a back button that pops the navigator.
    val navigationIcon: @Composable RowScope.() -> Unit = {
        if (displayBackButton) {
            IconButtonBardDefault(
                modifier = Modifier.padding(horizontal = 19.dp),
                onAction = { endAction?.invoke() }
            )
        } else if (topAppBarType == TopAppBarType.default_) {
            IconButtonBardDefault(onAction = { navigator.pop() })
        }
    }
    val actions: @Composable RowScope.() -> Unit = { onBack?.invoke() }

    var modifier: Modifier = Modifier.zIndex(10f)
    if (color != null) {
        modifier = modifier.background(color = color, shape = RectangleShape)
    }
    // The content color and title style are overridden only for myProfiles; otherwise null is
    // passed to the common bar.
    val contentColor = if (topAppBarType == TopAppBarType.myProfiles) {
        AppColors.scheme.surface
    } else null
    val titleStyle = if (topAppBarType == TopAppBarType.myProfiles) {
        pelvoviaTypography.h3
    } else null

    // A caller-supplied totalAction replaces the whole row; otherwise only myProfiles builds one.
    val resolvedTotalAction: (@Composable RowScope.() -> Unit)? = totalAction ?: when (topAppBarType) {
        // For myProfiles, the full row is built only when both onLeadingAction and title exist; if
        // either is missing, the result is null.
        TopAppBarType.myProfiles -> if (onLeadingAction != null && title != null) {
            {
                navigationIcon()
                onLeadingAction()
                Text(text = title)
                actions()
            }
        } else null
        else -> null
    }

    CommonTopAppBar(
        navigationIcon,
        if (onLeadingAction != null) null else title,
        onLeadingAction,
        actions,
        resolvedTotalAction,
        modifier,
        contentColor,
        titleStyle
    )
}

/**
 * The top bar's back button: the theme's arrow, tinted for the bar, without a ripple.
 */
@Composable
fun IconButtonBardDefault(
    modifier: Modifier = Modifier,
    onAction: () -> Unit
) {
    Image(
        modifier = modifier.height(19.dp).noRippleClickable { onAction() },
        imageVector = LocalPelvoviaIcons.current.arrow,
        contentDescription = null,
        colorFilter = ColorFilter.tint(color = LocalPelvoviaColors.current.onTopBar),
    )
}
