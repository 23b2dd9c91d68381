/*
 * Renders receipts as clickable cards in two shapes: one card per receipt inside a lazy list, and
 * one tile per month that groups that month's receipts inside a row. Both pass user actions to
 * ReceiptsModel, which opens a receipt or a month and downloads a file; this code only decides the
 * layout and the summary text. getFileName builds a descriptive file name for a receipt from its
 * month, year, optional amount and id.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.receipts

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import common.support.extensions.RUSSIAN_FULL_NOMINATIVE
import common.support.extensions.formattedSumWithRubleOrEmpty
import common.support.extensions.pluralForm
import common.support.extensions.round
import common.support.extensions.separateThousands
import common.ui.components.custom.h3
import common.ui.components.custom.subtitle2Muted
import common.ui.components.other.ArrowInListItem
import common.ui.components.form.picker.StorageFilePickerIcons
import common.ui.navigation.firstNonTabNavigator
import common.ui.theme.pelvoviaShape
import common.ui.theme.pelvoviaTypography
import common.ui.utilities.extensions.defaultCard
import common.ui.utilities.extensions.littleTopPadding
import common.ui.utilities.extensions.noRippleClickable

import io.github.melmerex.vortex.navigator.LocalNavigator
import io.github.melmerex.vortex.util.currentOrThrow

import java.util.ArrayList

import androidx.compose.ui.graphics.vector.rememberVectorPainter
import kotlinx.datetime.format.MonthNames

import ru.pelvovia.kmp.client.utilities.theme.AppColors

import services.crm.receipts.CrmReceiptPayload

/**
 * Card for one receipt. It extends LazyItemScope because animateItem is only available there,
 * which makes the card animate when it is added, removed or moved in the enclosing list.
 */
@Composable
fun LazyItemScope.ReceiptItem(
    payload: CrmReceiptPayload,
    model: ReceiptsModel
) {
    Row(
        modifier = Modifier
            .animateItem()
            .noRippleClickable {
                // Tapping the card body opens the receipt. The download icon at the end has its
                // own handler, which calls download.
                model.open(payload)
            }.defaultCard(paddingValues = PaddingValues(horizontal = 20.dp, vertical = 15.dp)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            modifier = Modifier.weight(1F),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "Квитанция",
                style = pelvoviaTypography.h3
            )
            // The amount line appears only when the receipt has a sum; otherwise the card shows
            // just the title.
            payload.sum?.let { sum ->
                Text(
                    text = formattedSumWithRubleOrEmpty(sum.toDouble()),
                    modifier = Modifier.littleTopPadding(),
                    style = pelvoviaTypography.subtitle2Muted
                )
            }
        }

        Image(
            painter = rememberVectorPainter(StorageFilePickerIcons.DownloadInCircle),
            contentDescription = null,
            modifier = Modifier.noRippleClickable {
                model.download(payload)
            }
        )
    }
}

/**
 * Month tile meant to sit beside other tiles in a Row. weight(1F) on the outer modifier makes
 * sibling tiles share the row's width equally.
 */
@Composable
fun RowScope.ReceiptItem(
    year: Long,
    month: Long,
    list: ArrayList<CrmReceiptPayload>,
    model: ReceiptsModel
) {
    // This is read during composition, outside the click lambda, because composition locals cannot
    // be read from a callback. openMonth then gets the first navigator that is not a tab
    // navigator.
    val navigator = LocalNavigator.currentOrThrow.firstNonTabNavigator

    // Total of all receipts in the month that have an amount
    val total = list.mapNotNull { it.sum }.sum()

    Row(
        modifier = Modifier.Companion
            .noRippleClickable {
                model.openMonth(navigator, year, month, list)
            }
            .clip(pelvoviaShape.card)
            .background(AppColors.scheme.surface)
            .padding(all = 15.dp)
            .weight(1F),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            modifier = Modifier.weight(1F),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // month is 1-based: month 3 reads names[2].
            Text(
                text = MonthNames.RUSSIAN_FULL_NOMINATIVE.names[(month - 1).toInt()],
                style = pelvoviaTypography.h3
            )

            // The subtitle has three cases. No receipts shows a no-data label. Exactly one shows
            // its amount; the <= 1 test can only match size 1 here, since the empty case was
            // already handled. Two or more show the count followed by the word form that
            // pluralForm picks for it.
            if (list.isEmpty())
                Text(
                    text = "Нет данных",
                    modifier = Modifier.littleTopPadding(),
                    style = pelvoviaTypography.subtitle2Muted
                ) else if (list.size <= 1)
                // With a single receipt, total equals that receipt's sum when it has one.
                Text(
                    text = formattedSumWithRubleOrEmpty(total),
                    modifier = Modifier.littleTopPadding(),
                    style = pelvoviaTypography.subtitle2Muted
                )
            else Text(
                text = "${list.size} ${
                    pluralForm(
                        list.size.toLong(),
                        "квитанция",
                        "квитанции",
                        "квитанций"
                    )
                }",
                modifier = Modifier.littleTopPadding(),
                style = pelvoviaTypography.subtitle2Muted
            )
        }

        // Only a month with exactly one receipt gets a direct download icon, which downloads
        // list[0]. Empty and multi-receipt months show an arrow instead and rely on the tile's
        // click to open the month.
        if (list.size == 1) Image(
            painter = rememberVectorPainter(StorageFilePickerIcons.DownloadInCircle),
            contentDescription = null,
            modifier = Modifier.noRippleClickable {
                model.download(list[0])
            }
        ) else ArrowInListItem()
    }
}

/**
 * The name is "ПД_за_" + month name + "_" + year, then "_на_сумму_" with the amount rounded,
 * printed to two decimals and thousands-separated, then "_#" + id. A null sum drops the amount
 * segment, so month 3 with id 7 and no sum gives "ПД_за_" + names[2] + "_" + year + "_#7".
 */
fun CrmReceiptPayload.getFileName(): String {
    val s = MonthNames.RUSSIAN_FULL_NOMINATIVE.names[(
            month - 1).toInt()]
    return "ПД_за_$s" +
            "_${year}" +
            (sum?.let { "_на_сумму_${
                "%.2f".format(round(it.toDouble())).separateThousands()
            }" } ?: "") +
            "_#$id"
}
