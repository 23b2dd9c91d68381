/*
 * Merges span styles without losing text decorations: customMerge wraps SpanStyle.merge so that two
 * different decorations are combined rather than replaced. This is the rich-text library's own
 * code, which the served library holds (the app's ticket footer row, which R8 had merged here,
 * moved to common/ui/components/items/TicketListItems.kt).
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

/**
 * A null other returns the receiver unchanged.
 */
internal fun SpanStyle.customMerge(other: SpanStyle? = null): SpanStyle {
    if (other == null) return this

    // Compute the TextDecoration
    if (textDecoration != null && other.textDecoration != null && textDecoration != other.textDecoration)
        // Plain merge lets other's non-null decoration replace this one. Combining the two keeps
        // both, so Underline merged with LineThrough yields a decoration carrying both flags.
        return merge(other.copy(textDecoration = TextDecoration.combine(listOf(textDecoration!!, other.textDecoration!!))))
    return merge(other)
}
