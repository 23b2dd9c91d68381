/*
 * A reusable click callback that clears keyboard focus first and then records the chosen year in
 * the model's selectedYear state.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.receipts

import androidx.compose.ui.focus.FocusManager

class SelectYearAction(
    val focusManager: FocusManager,
    val screenModel: ReceiptsModel,
    val year: Long
): () -> Unit {
    override fun invoke() {
        focusManager.clearFocus()
        screenModel.selectedYear.value = year.toInt()
    }
}
