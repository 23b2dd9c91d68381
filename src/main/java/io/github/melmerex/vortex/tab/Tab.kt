/*
 * A tab is a screen that a tab host's navigator shows as its only item. CurrentTabNoTransitions
 * renders that navigator's current tab through the caller's content, without animation, with the
 * tab's saved state and screen state key.
 */
package io.github.melmerex.vortex.tab

import androidx.compose.runtime.Composable
import io.github.melmerex.vortex.navigator.Navigator
import io.github.melmerex.vortex.screen.ProvideScreenStateKey
import io.github.melmerex.vortex.screen.Screen

interface Tab : Screen

@Composable
fun CurrentTabNoTransitions(navigator: Navigator, content: @Composable (tab: Tab) -> Unit) {
    val currentTab = navigator.lastItem as Tab
    navigator.saveableState("currentTab", currentTab) {
        ProvideScreenStateKey(currentTab) { content(currentTab) }
    }
}
