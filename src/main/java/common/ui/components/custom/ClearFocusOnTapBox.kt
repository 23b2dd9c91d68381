/*
 * Three composables that wrap caller content: a full-size box that clears focus when tapped, and
 * two Navigator hosts, one for a single start screen and one for a tab. (Source form of the
 * decompiled, composer-driven ClearFocusOnTapBoxKt.java, which stays out of the build; the inner
 * content lambdas of the two hosts were R8-merged into library classes and not recovered, so
 * their bodies are written from the hosts' names and the navigation helpers.)
 */
package common.ui.components.custom

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import common.ui.components.bars.CustomBackHandler
import common.ui.utilities.extensions.clearFocusOnTap
import io.github.melmerex.vortex.navigator.Navigator
import io.github.melmerex.vortex.screen.Screen
import io.github.melmerex.vortex.tab.CurrentTabNoTransitions
import io.github.melmerex.vortex.tab.Tab

/**
 * Full-size box that clears focus on tap, hosting the content at its top start; children keep
 * their own size.
 */
@Composable
fun ClearFocusOnTapBox(content: @Composable () -> Unit) {
    Box(
        modifier = Modifier.fillMaxSize().clearFocusOnTap(),
        contentAlignment = Alignment.TopStart,
    ) {
        content()
    }
}

/**
 * The root navigator, starting on startScreen. The navigator itself leaves back presses alone, so
 * a back press goes to AppSettings' custom handler when one is set, else pops the top screen while
 * there is one to pop, and otherwise leaves the app.
 */
@Composable
fun NavigatorWithSmartBackHandler(
    startScreen: Screen,
    content: @Composable (navigator: Navigator) -> Unit,
) {
    // The navigator receives the one screen as a single-element list.
    Navigator(listOf(startScreen)) { navigator ->
        CustomBackHandler(navigator)
        content(navigator)
    }
}

/**
 * A navigator whose only item is tab, showing its current tab through content. A new tab replaces
 * the navigator's item.
 */
@Composable
fun TabNavigator(
    tab: Tab,
    content: @Composable (tab: Tab) -> Unit,
) {
    Navigator(tab) { navigator ->
        if (navigator.lastItemOrNull?.key != tab.key) navigator.replaceAll(tab)
        CustomBackHandler(navigator)
        CurrentTabNoTransitions(navigator, content)
    }
}
