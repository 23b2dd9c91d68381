/*
 * Defines subtraction for text decorations: the minus operator removes one decoration from another
 * by comparing their bit masks. This is the rich-text library's own code, which the served library
 * holds (the app's ticket row, which R8 had merged here, moved to
 * common/ui/components/items/TicketListItems.kt).
 */
package com.mohamedrejeb.richeditor.utils

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp

import common.ui.components.custom.subtitle2Muted
import common.ui.theme.pelvoviaTypography
import common.ui.utilities.extensions.littleStartPadding
import common.ui.utilities.extensions.smallTopPadding

import ru.pelvovia.kmp.client.expect.comment

import services.ticket.TicketPayload

operator fun TextDecoration.minus(decoration: TextDecoration): TextDecoration {
    return when {
        // Equal decorations cancel out to None.
        this == decoration -> TextDecoration.None
        (this.mask and decoration.mask) == 0 -> this
        (this.mask or decoration.mask) == this.mask -> {
            if (decoration.mask == TextDecoration.LineThrough.mask) {
                TextDecoration.Underline
            } else {
                TextDecoration.LineThrough
            }
        }

        else -> TextDecoration.None
    }
}
