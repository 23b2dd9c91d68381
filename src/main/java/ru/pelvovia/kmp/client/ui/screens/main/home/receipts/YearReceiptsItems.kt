/*
 * Supplies the item content for a lazy list whose entries are month pairs. Each index picks one
 * pair, and the row shows one ReceiptItem per month. Each ReceiptItem gets only the receipts whose
 * year equals selectedYear and whose month equals that month. Because receiptsDelegate.value is
 * read during composition, a new receipt list recomposes the row.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.receipts

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import services.crm.receipts.CrmReceiptPayload

// Each row shows the receipts of two months of the selected year side by side.
class YearReceiptsItems(
    val items: ArrayList<Pair<Long, Long>>,
    val selectedYear: Long,
    val screenModel: ReceiptsModel,
    val receiptsDelegate: State<List<CrmReceiptPayload>>
) {
    @Composable
    fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // The index must be within items, because ArrayList throws for an index outside its
        // bounds.
        val months = items[index]
        Row(
            horizontalArrangement = Arrangement.spacedBy(
                space = 17.dp,
                alignment = AbsoluteAlignment.Left
            ),
            verticalAlignment = Alignment.Top,
            modifier = with(scope) { Modifier.animateItem() }
        ) {
            ReceiptItem(
                year = selectedYear,
                month = months.first,
                list = ArrayList(receiptsDelegate.value.filter {
                    (it.year == selectedYear) && (it.month == months.first)
                }),
                model = screenModel
            )
            ReceiptItem(
                year = selectedYear,
                month = months.second,
                list = ArrayList(receiptsDelegate.value.filter {
                    (it.year == selectedYear) && (it.month == months.second)
                }),
                model = screenModel
            )
        }
    }
}
