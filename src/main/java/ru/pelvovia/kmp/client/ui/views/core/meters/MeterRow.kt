/*
 * Draws a full-width horizontal row of labelled meter cells. MeterRow emits three nested layout
 * nodes for each (label, value) pair: a row, then a weighted box, then a column. It then hands
 * the label and value to a caller-supplied composable. (Source form of MeterRow in the
 * decompiled MeterRowKt.java.)
 */
package ru.pelvovia.kmp.client.ui.views.core.meters

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun MeterRow(
    items: List<Pair<String, Double?>>,
    itemCount: Long,
    modifier: Modifier,
    content: @Composable (String, Double?) -> Unit,
) {
    // The caller's modifier is extended to the full width. Each cell below has weight 1,
    // so the cells share that width equally.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        items.forEachIndexed { index, (label, value) ->
            // Weight 1 with fill true makes every cell take exactly its equal share of the
            // row, not just its content's width.
            // Second cell is centered, third is end-aligned, the rest start-aligned
            Box(
                modifier = Modifier.weight(1f, fill = true),
                contentAlignment = when (index) {
                    1 -> Alignment.TopCenter
                    2 -> Alignment.TopEnd
                    else -> Alignment.TopStart
                },
            ) {
                // Each cell holds a top-to-start column, so the caller's composable can stack
                // several children vertically inside the aligned box.
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Within the first itemCount - 1 cells a missing value is shown as zero
                    content(label, if (itemCount > index + 1) value ?: 0.0 else value)
                }
            }
        }
    }
}
