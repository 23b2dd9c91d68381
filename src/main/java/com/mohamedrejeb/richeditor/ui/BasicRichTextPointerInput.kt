/*
 * Sets the hover pointer icon from a single pointer event. It maps the pointer position to a text
 * offset through the state's last layout, looks up the rich span there and climbs its parents for
 * Token and Link styles. The icon becomes a hand only when a Link ancestor exists, otherwise the
 * default arrow. The caller loops this to follow every event.
 */
package com.mohamedrejeb.richeditor.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.PointerIcon

import com.mohamedrejeb.richeditor.model.RichSpan
import com.mohamedrejeb.richeditor.model.RichSpanStyle
import com.mohamedrejeb.richeditor.model.RichTextState

internal suspend fun AwaitPointerEventScope.updatePointerIconOnHover(
    state: RichTextState,
    pointerIcon: MutableState<PointerIcon>,
) {
    val event = awaitPointerEvent(PointerEventPass.Main)
    // Only the first pointer change is read; first() requires the event to carry at least one
    // change.
    val position = event.changes.first().position
    val isExit = event.type == PointerEventType.Exit

    // Token span under the pointer
    if (!isExit) {
        var tokenSpan: RichSpan? = state.textLayoutResult?.let { textLayoutResult ->
            state.getRichSpanByTextIndex(
                textLayoutResult.multiParagraph.getOffsetForPosition(position),
                true,
            )
        }
        while (tokenSpan != null && tokenSpan.richSpanStyle !is RichSpanStyle.Token) {
            tokenSpan = tokenSpan.parent
        }
    }

    // Link span under the pointer
    var linkSpan: RichSpan? = null
    if (!isExit) {
        linkSpan = state.textLayoutResult?.let { textLayoutResult ->
            state.getRichSpanByTextIndex(
                textLayoutResult.multiParagraph.getOffsetForPosition(position),
                true,
            )
        }
        // Climbs ancestors so a nested span, such as bold text inside a link, still resolves to
        // its Link parent; with no layout yet, or on Exit, the span stays null and the default
        // icon is set.
        while (linkSpan != null && linkSpan.richSpanStyle !is RichSpanStyle.Link) {
            linkSpan = linkSpan.parent
        }
    }

    pointerIcon.value =
        if (linkSpan != null) {
            PointerIcon.Hand
        } else {
            PointerIcon.Default
        }
}
