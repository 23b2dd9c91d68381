/*
 * Renders one lazy-list row for one of two kinds of data, chosen by classId. Ticket comments are
 * handed to TicketCommentListItem. Meter volumes are drawn inline as a date followed by up to
 * three reading columns. For a meter, its metric decides which tariff value comes first and its
 * tariffCount decides how many columns appear; each column shows a reading and, when nonzero, its
 * change from the previous reading. The invoke operator is called once per index from a lazy
 * list's item builder, and its casts require items, ticket and screenModel to hold the types that
 * the chosen branch expects.
 */
package ru.pelvovia.kmp.client.ui.screens.main.tickets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import common.ui.components.custom.caption
import common.ui.components.custom.CustomHorizontalDivider
import common.ui.components.custom.subtitle
import common.ui.components.custom.subtitle2Muted
import common.ui.theme.pelvoviaTypography

import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.format
import kotlinx.datetime.format.char


import services.core.MeterMetric
import services.crm.meters.CrmMeterPayload
import services.crm.meters.CrmMeterVolumePayload
import services.ticket.TicketCommentPayload
import services.ticket.TicketPayload

/**
 * Item content shared by two lists: with [classId] 0 it renders ticket comments
 * ([ticket] is the ticket, [screenModel] the screen model); otherwise it renders meter volumes
 * ([ticket] is the list whose size decides the divider, [screenModel] the meter).
 */
class TicketDetailsItemContent(
    private val items: List<*>,
    private val ticket: Any?,
    private val screenModel: Any?,
    private val classId: Int,
) {
    /**
     * The caller passes the LazyItemScope explicitly so the comment branch can animate the item;
     * index must lie within items, or the list lookup throws.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Only 0 selects the comment branch; every other value, negatives included, falls through
        // to the meter branch.
        when (classId) {
            0 -> {
                // The cast throws ClassCastException when the element is not a comment payload, so
                // items must match classId.
                val item = this.items[index] as TicketCommentPayload
                // ticket must be a non-null TicketPayload, because that cast is non-nullable,
                // while screenModel may be null because it is cast to a nullable type.
                TicketCommentListItem(
                    items = scope,
                    payload = item,
                    ticket = ticket as TicketPayload,
                    model = screenModel as TicketDetailsModel?,
                )
            }
            else -> {
                // In this branch screenModel carries the meter; its metric and tariff count shape
                // every row.
                val meter = this.screenModel as CrmMeterPayload
                val metric = meter.metric
                val meterVolume = this.items[index] as CrmMeterVolumePayload
                // Weights split the row 0.7 for the date and 0.2 for a gap, then 1 per reading
                // column with 0.1 gaps, so three tariffs give 0.7:0.2:1:0.1:1:0.1:1.
                Row(
                    modifier = Modifier
                        .padding(vertical = 15.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // run brings the volume's createdAt, valueT1..T3 and prevValueT1..T3 into
                    // scope unqualified.
                    meterVolume.run {
                        // Only the month number, a dot and the year of the creation date are
                        // shown; day and time are dropped.
                        val midDate = createdAt.date
                            .format(LocalDateTime.Format {
                                monthNumber()
                                char('.')
                                year()
                            })
                        Text(
                            modifier = Modifier
                                .weight(0.7F),
                            text = midDate,
                            style = pelvoviaTypography.subtitle2Muted
                        )
                        Spacer(
                            modifier = Modifier
                                .weight(0.2F)
                        )
                        // A count of 2 adds the second column and 3 or more adds the third; any
                        // count, even 0, still shows the first column.
                        val tariffCount = meter.tariffCount
                        // For thermal meters T2 leads and T1 comes second; for every other metric
                        // T1 leads.
                        val biggerValue = if (metric == MeterMetric.thermal) valueT2 else valueT1
                        // The delta is the current value minus the previous one, with a missing
                        // previous value treated as zero. So valueT1 12.5 with prevValueT1 10.0
                        // gives 2.5, and with no previous value it gives 12.5. A missing current
                        // value gives no delta.
                        val biggerDelta = if (metric == MeterMetric.thermal) {
                            if (valueT2 != null) valueT2 - (prevValueT2 ?: 0.0) else null
                        } else {
                            if (valueT1 != null) valueT1 - (prevValueT1 ?: 0.0) else null
                        }
                        Column(
                            modifier = Modifier
                                .weight(1F),
                            horizontalAlignment = Alignment.End,
                            verticalArrangement = Arrangement.Top
                        ) {
                            // A null reading leaves the column empty but keeps its weight, so
                            // columns stay aligned across rows; a present value prints with three
                            // decimals, so 12.5 shows as "12.500".
                            if (biggerValue == null)
                                Unit
                            else
                                Text(
                                    text = "%.3f".format(biggerValue),
                                    style = pelvoviaTypography.subtitle,
                                    textAlign = TextAlign.End,
                                )
                            // A zero delta is hidden; any other delta prints with a forced sign,
                            // so 2.5 shows "+2.500" and -0.25 shows "-0.250".
                            when (biggerDelta) {
                                null -> Unit
                                0.0 -> Unit
                                else -> {
                                    Text(
                                        text = "%+.3f".format(biggerDelta),
                                        style = pelvoviaTypography.caption,
                                        textAlign = TextAlign.End,
                                    )
                                }
                            }
                        }
                        // The second column holds whichever of T1/T2 the first column did not
                        // take.
                        if (tariffCount > 1) {
                            Spacer(
                                modifier = Modifier
                                    .weight(0.1F)
                            )
                            // Mirrors the first column's choice: thermal meters put T1 here, other
                            // metrics T2.
                            val smallerValue = if (metric == MeterMetric.thermal) valueT1 else valueT2
                            val smallerDelta = if (metric == MeterMetric.thermal) {
                                if (valueT1 != null) valueT1 - (prevValueT1 ?: 0.0) else null
                            } else {
                                if (valueT2 != null) valueT2 - (prevValueT2 ?: 0.0) else null
                            }
                            Column(
                                modifier = Modifier
                                    .weight(1F),
                                horizontalAlignment = Alignment.End,
                                verticalArrangement = Arrangement.Top
                            ) {
                                if (smallerValue == null)
                                    Unit
                                else
                                    Text(
                                        text = "%.3f".format(smallerValue),
                                        style = pelvoviaTypography.subtitle,
                                        textAlign = TextAlign.End,
                                    )
                                when (smallerDelta) {
                                    null -> Unit
                                    0.0 -> Unit
                                    else -> {
                                        Text(
                                            text = "%+.3f".format(smallerDelta),
                                            style = pelvoviaTypography.caption,
                                            textAlign = TextAlign.End,
                                        )
                                    }
                                }
                            }
                        }
                        // The third column always shows T3, whatever the metric.
                        if (tariffCount > 2) {
                            Spacer(
                                modifier = Modifier
                                    .weight(0.1F)
                            )
                            val simpleValue = valueT3
                            // Same delta rule as the other columns: a missing previous T3 counts
                            // as zero, and a missing T3 gives no delta.
                            val simpleDelta = if (simpleValue != null) simpleValue - (prevValueT3 ?: 0.0) else null
                            Column(
                                modifier = Modifier
                                    .weight(1F),
                                horizontalAlignment = Alignment.End,
                                verticalArrangement = Arrangement.Top
                            ) {
                                if (simpleValue == null)
                                    Unit
                                else
                                    Text(
                                        text = "%.3f".format(simpleValue),
                                        style = pelvoviaTypography.subtitle,
                                        textAlign = TextAlign.End,
                                    )
                                when (simpleDelta) {
                                    null -> Unit
                                    0.0 -> Unit
                                    else -> {
                                        Text(
                                            text = "%+.3f".format(simpleDelta),
                                            style = pelvoviaTypography.caption,
                                            textAlign = TextAlign.End,
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
                // Here ticket is cast to a list whose size should match items. A divider follows
                // every row but the last, so with size 3 rows 0 and 1 get one and row 2 does not;
                // it is emitted after the Row, not inside it.
                if ((this@TicketDetailsItemContent.ticket as List<*>).size - 1 != index) CustomHorizontalDivider() else Unit
            }
        }
    }
}
