/*
 * Turns a create-panel item into a clickable target with no press effect. It reads the current
 * focus manager during composition and passes it, with the navigator and a clamped id, to the
 * click action.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import io.github.melmerex.vortex.navigator.Navigator

class HomeTabModelCreatePanelItemsNoRippleClickable(
    private val navigator: Navigator,
    private val classId: Int
) {

    @Composable
    @Suppress("ComposableNaming")
    operator fun invoke(modifier: Modifier): Modifier {

        val focusManager = LocalFocusManager.current

        // Remembering the interaction source keeps one instance across recompositions, so press
        // state is not lost when the modifier is rebuilt.
        val mutableInteractionSource = remember { MutableInteractionSource() }

        // Passing a null indication is what removes the ripple; the click still registers through
        // the interaction source.
        return modifier.clickable(
            interactionSource = mutableInteractionSource,
            indication = null,
            onClick = PanelItemAction(
                focusManager = focusManager,
                navigator = navigator,
                // Ids outside 0..17 all map to the last panel action
                classId = if (classId in 0..17) classId else 18
            )
        )
    }
}
