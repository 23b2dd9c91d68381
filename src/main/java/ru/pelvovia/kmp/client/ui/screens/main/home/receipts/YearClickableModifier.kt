/*
 * Builds a modifier extension that makes a year label selectable. It reads the focus manager from
 * composition, keeps one interaction source for the item, and attaches a SelectYearAction that
 * carries this model and year.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.receipts

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager

// Click handling without any indication that clears focus and selects the year.
class YearClickableModifier(
    val screenModel: ReceiptsModel,
    val year: Long
) {
    @Composable
    fun invoke(modifier: Modifier): Modifier {
        // CompositionLocals can only be read during composition, so the focus manager is taken
        // here and not inside the click callback.
        val focusManager = LocalFocusManager.current
        // remember keeps the same interaction source across recompositions, so press state is not
        // lost.
        val interactionSource = remember { MutableInteractionSource() }
        return modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = SelectYearAction(focusManager, screenModel, year)
        )
    }
}
