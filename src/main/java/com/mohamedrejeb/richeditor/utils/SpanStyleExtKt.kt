/*
 * Draws the footer row of a ticket list entry and merges span styles without losing text
 * decorations. TicketListItemBottom draws something only for closed tickets that have a close
 * time. It shows a checkmark, the close date and, at the far end, either a rating prompt or star
 * rating. Both of those send taps to onClick with the same payload. customMerge wraps
 * SpanStyle.merge so that two different decorations are combined rather than replaced.
 */
package com.mohamedrejeb.richeditor.utils

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.TextDecoration

import common.support.extensions.toDotDate
import common.ui.components.custom.h3
import common.ui.components.custom.subtitle2Brand
import common.ui.components.over.DocumentInfo
import common.ui.theme.pelvoviaTypography
import common.ui.utilities.extensions.littleStartPadding
import common.ui.utilities.extensions.noRippleClickable

import ru.pelvovia.kmp.client.ui.views.common.RateWithStars

import services.ticket.TicketPayload
import services.ticket.TicketStatus

@Composable
fun TicketListItemBottom(
    payload: TicketPayload,
    onClick: (TicketPayload) -> Unit,
    modifier: Modifier = Modifier
) {
    val assessment = payload.rate
    val date = payload.closedAt
    // Open tickets, and closed ones without closedAt, produce no layout at all.
    if (payload.status == TicketStatus.closed && date != null) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = modifier
        ) {
            Image(painter = DocumentInfo.checkmarkSuccessful, contentDescription = null)
            Text(
                date.date.toDotDate(),
                Modifier.littleStartPadding(),
                style = pelvoviaTypography.h3
            )
            // The weighted spacer fills the free width, pushing the rating part to the row's end.
            Spacer(Modifier.weight(1f))
            // A null rate means the ticket is unrated, so a tappable prompt is shown; otherwise
            // the stars show the existing rate.
            if (assessment == null)
                Text(
                    "Оценить выполнение",
                    Modifier.noRippleClickable { onClick(payload) },
                    style = pelvoviaTypography.subtitle2Brand
                )
            else
                RateWithStars(assessment.toLong(), rate = { onClick(payload) })
        }
    }

}

/**
 * A null other returns the receiver unchanged.
 */
internal fun SpanStyle.customMerge(other: SpanStyle? = null): SpanStyle {
    if (other == null) return this

    // Compute the TextDecoration
    if (textDecoration != null && other.textDecoration != null && textDecoration != other.textDecoration)
        // Plain merge lets other's non-null decoration replace this one. ORing the masks keeps
        // both, so Underline merged with LineThrough yields a decoration carrying both flags.
        return merge(other.copy(textDecoration = TextDecoration(listOf(textDecoration!!, other.textDecoration!!).fold(0) { acc, textDecoration -> acc or textDecoration.mask })))
    return merge(other)
}
