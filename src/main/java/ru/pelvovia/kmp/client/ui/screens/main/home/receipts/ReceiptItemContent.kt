/*
 * Packages one period's receipts and the screen model into a composable function object, so the
 * period's content can be stored as a value and rendered later by invoking it.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.receipts

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import services.crm.receipts.CrmReceiptPayload

internal class ReceiptItemContent(
    private val year: Long,
    private val month: Long,
    private val receipts: ArrayList<CrmReceiptPayload>,
    private val screenModel: ReceiptsModel
) : @Composable (RowScope) -> Unit {

    @Composable
    override fun invoke(scope: RowScope)
    {
        // Every captured value is forwarded unchanged, so what is drawn depends only on the values
        // given at construction.
        with(scope) {
            ReceiptItem(
                year = year,
                month = month,
                list = receipts,
                model = screenModel
            )
        }
    }
}
