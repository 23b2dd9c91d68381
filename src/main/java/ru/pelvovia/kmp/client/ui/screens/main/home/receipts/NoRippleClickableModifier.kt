/*
 * Provides a composable modifier extension that makes an element clickable with no press
 * indication. The receipts, navigator, period and screen model are fixed at construction and read
 * only when a click happens.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.receipts

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import io.github.melmerex.vortex.navigator.Navigator
import services.crm.receipts.CrmReceiptPayload

private class NoRippleClickableModifier(
    private val filteredReceipts: ArrayList<CrmReceiptPayload>,
    private val navigator: Navigator,
    private val year: Long,
    private val month: Long,
    private val screenModel: ReceiptsModel
) : @Composable (Modifier) -> Modifier {

    @Composable
    override fun invoke(modifier: Modifier) : Modifier
    {
        val focusManager = LocalFocusManager.current
        // Remembering the source keeps one instance across recompositions instead of creating a
        // new one each time the modifier is invoked.
        val interactionSource = remember { MutableInteractionSource() }

        return modifier.clickable(
            interactionSource = interactionSource,
            indication        = null,
            enabled           = true
        ) {
            // This runs on every click; with an empty list neither branch below fires, so such a
            // click only clears focus.
            focusManager.clearFocus()

            // Several receipts for the period open a list, a single one is opened directly
            if (filteredReceipts.size > 1)
            {
                navigator.push(Receipt(year = year, month = month))
            }
            else if (filteredReceipts.size == 1)
            {
                screenModel.open(filteredReceipts.first())
            }
        }
    }
}
