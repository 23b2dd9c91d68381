/*
 * Walks a tree of RichSpan nodes into an AnnotatedString.Builder. For each span it pushes a
 * computed style, appends text or custom content, writes the span's resulting textRange back into
 * the span, and reports non-Default spans through onSpan. The running character index is threaded
 * through the recursion and returned, so callers chain siblings by passing each return value as
 * the next start. appendRichSpan also rewrites span text from the full editor text, marks the
 * selected slice, merges matching childless siblings, and can collapse a lone child into an empty
 * parent. This means it mutates the span tree as it builds. This is the rich-text library's own
 * code, which the served library holds (the app's ticket result row, which R8 had merged here,
 * moved to common/ui/components/items/TicketListItems.kt).
 */
package com.mohamedrejeb.richeditor.utils

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp

import com.mohamedrejeb.richeditor.model.RichSpan
import com.mohamedrejeb.richeditor.model.RichSpanStyle
import com.mohamedrejeb.richeditor.model.RichTextState

import common.ui.components.custom.h3
import common.ui.components.custom.paragraphMuted
import common.ui.theme.pelvoviaTypography
import common.ui.theme.icons.result
import common.ui.utilities.extensions.littleStartPadding
import common.ui.utilities.extensions.smallTopPadding

import kotlin.math.max
import kotlin.math.min

import services.ticket.TicketPayload

/**
 * When a Token span's trigger is found, it returns the span style merged with the trigger style
 * right away. That skips both the rich style and the parent-decoration step. Otherwise the span
 * style is merged with the rich style's style for the current config.
 */
internal fun effectiveSpanStyle(
    state: RichTextState,
    spanItem: RichSpan,
): SpanStyle {
    val spanStyle = spanItem.spanStyle
    val richSpanStyle = spanItem.richSpanStyle

    if (richSpanStyle is RichSpanStyle.Token) {
        val trigger = state.triggers.firstOrNull { it.id == richSpanStyle.triggerId }

        if (trigger != null) {
            return spanStyle.merge(trigger.spanStyle)
        }
    }

    var effectiveSpanStyle = spanStyle.merge(richSpanStyle.getSpanStyle(state.config))

    // Both the parent and this span have decorations, and they differ. Combining them keeps both
    // lines, so an Underline parent with a LineThrough child yields Underline plus LineThrough.
    if (spanItem.parent?.fullSpanStyle?.textDecoration != null &&
        effectiveSpanStyle.textDecoration != null &&
        spanItem.parent?.fullSpanStyle?.textDecoration != effectiveSpanStyle.textDecoration
    ) {
        effectiveSpanStyle = effectiveSpanStyle
            .copy(
                textDecoration = TextDecoration.combine(
                    listOf(
                        spanItem.parent?.fullSpanStyle?.textDecoration!!,
                        effectiveSpanStyle.textDecoration!!
                    )
                )
            )
    }

    return effectiveSpanStyle
}

/**
 * Appends a span and then its children depth first and returns the index after the whole subtree.
 * For example, "ab" starting at 0 with a child "c" gives ranges 0..2 and 2..3 and returns 3. The
 * range and the index both advance by span.text.length even for Image spans, whose text is not
 * appended.
 */
public fun append(
    builder: AnnotatedString.Builder,
    state: RichTextState,
    span: RichSpan,
    startingIndex: Int,
    onSpan: (RichSpan) -> Unit,
): Int {
    var charIndex = startingIndex

    val styleIndex = builder.pushStyle(effectiveSpanStyle(state, span))
    // The finally block pops the pushed style even if custom content, onSpan or a child throws,
    // which keeps the builder's style stack balanced.
    try {
        span.textRange = TextRange(charIndex, charIndex + span.text.length)
        // Skip child text append if the style is an image
        if (span.richSpanStyle !is RichSpanStyle.Image) {
            builder.append(span.text)
        }
        span.richSpanStyle.appendCustomContent(builder, state)
        if (span.richSpanStyle !is RichSpanStyle.Default) onSpan(span)

        charIndex += span.text.length

        // Recursively process children
        span.children.forEach { childSpan ->
            charIndex = append(builder, state, childSpan, charIndex, onSpan)
        }
    } finally {
        builder.pop(styleIndex)
    }

    return charIndex
}

/**
 * Appends a rich span's children to the annotated string builder.
 * Syncs each child's text with the full text and merges sibling spans with identical styles
 * to keep the state clean.
 *
 * @param originalSpan The span whose children are processed (its text/range may be updated).
 * @param resultSpanList The list of children being processed (might be modified).
 * @param startIndex The starting index in the full text for the first child.
 * @param text The full text string of the rich text editor.
 * @return The index in the full text after processing the children.
 */
public fun appendRichSpan(
    builder: AnnotatedString.Builder,
    state: RichTextState,
    originalSpan: RichSpan?,
    resultSpanList: MutableList<RichSpan>,
    startIndex: Int,
    text: String,
    selection: TextRange,
    onSpan: (RichSpan) -> Unit,
): Int {
    var currentTextIndex: Int = startIndex
    // This is the same list object as resultSpanList, so the removals below change the caller's
    // list.
    val processedSpans: MutableList<RichSpan> = resultSpanList

    val spansToRemove = mutableListOf<Int>()
    // Holds the last kept sibling used for merging. It starts as originalSpan, so the first child
    // is compared against it.
    var firstSpan: RichSpan? = originalSpan

    for (i in processedSpans.indices) {
        val splitSpan = processedSpans[i]
        val splitSpanChildren = splitSpan.children

        // Apply styles for this segment
        val styleIndex = builder.pushStyle(effectiveSpanStyle(state, splitSpan))
        try {
            // Image spans keep their own text, get no selection split and do not recurse into
            // their children.
            if (splitSpan.richSpanStyle is RichSpanStyle.Image) {
                splitSpan.textRange = TextRange(currentTextIndex, currentTextIndex + splitSpan.text.length)
                splitSpan.richSpanStyle.appendCustomContent(builder, state)
                onSpan(splitSpan)
                currentTextIndex += splitSpan.text.length
            } else {
                // The full text must reach currentTextIndex plus the span length, or substring
                // throws. The span's text is then replaced by this slice.
                val relevantText =
                    text.substring(currentTextIndex, currentTextIndex + splitSpan.text.length)
                splitSpan.text = relevantText
                splitSpan.textRange = TextRange(currentTextIndex, currentTextIndex + relevantText.length)

                // Append text, applying selection highlight if applicable
                if (!selection.collapsed && selection.min < splitSpan.text.length + currentTextIndex && selection.max > currentTextIndex) {
                    val preSelectedText: String = if (selection.min > currentTextIndex) splitSpan.text.substring(0, selection.min - currentTextIndex) else ""
                    val selectedText =
                        splitSpan.text.substring(
                            max(
                                0,
                                selection.min - currentTextIndex
                            ), min(selection.max - currentTextIndex, splitSpan.text.length)
                        )
                    val postSelectedText = if (selection.max - currentTextIndex < splitSpan.text.length) splitSpan.text.substring(selection.max - currentTextIndex) else ""
                    builder.append(preSelectedText)
                    val selectionStyleIndex = builder.pushStyle(SpanStyle(background = Color.Transparent))
                    try { builder.append(selectedText) } finally { builder.pop(selectionStyleIndex) }
                    builder.append(postSelectedText)
                } else {
                    builder.append(relevantText)
                }
                splitSpan.richSpanStyle.appendCustomContent(builder, state)
                if (splitSpan.richSpanStyle !is RichSpanStyle.Default) {
                    onSpan(splitSpan)
                }

                // Recursively process children
                currentTextIndex = appendRichSpan(
                    builder,
                    state,
                    splitSpan,
                    splitSpanChildren,
                    currentTextIndex + splitSpan.text.length,
                    text,
                    selection,
                    onSpan,
                )
            }
        } finally {
            builder.pop(styleIndex)
        }

        // Merge identical sibling spans without children
        val previousSpan = firstSpan
        // Merging only changes the span tree, since both texts were already appended to the
        // builder. For example, "ab" at 0..2 and "cd" at 2..4 become "abcd" at 0..4, and the
        // second span is queued for removal.
        if (previousSpan != null &&
            previousSpan.spanStyle == splitSpan.spanStyle &&
            previousSpan.richSpanStyle == splitSpan.richSpanStyle &&
            previousSpan.children.isEmpty() &&
            splitSpanChildren.isEmpty()
        ) {
            previousSpan.text += splitSpan.text
            previousSpan.textRange = TextRange(previousSpan.textRange.min, splitSpan.textRange.max)
            spansToRemove.add(i)
        } else {
            // Only a span that did not merge becomes the new base, so a run of three matching
            // spans all collapse into the first.
            firstSpan = splitSpan
        }
    }

    // Remove merged spans from the end so the indices stay valid
    spansToRemove.asReversed().forEach { processedSpans.removeAt(it) }

    // Lift a single remaining child into an empty original span
    if (originalSpan != null) {
        val children = originalSpan.children
        // This needs an empty original span with exactly one child left, where at least one of the
        // two styles is Default.
        if (originalSpan.text.isEmpty() && processedSpans.size == 1 &&
            (originalSpan.richSpanStyle is RichSpanStyle.Default ||
             processedSpans.first().richSpanStyle is RichSpanStyle.Default)) {

            val firstSpan = processedSpans.first()
            var spanStyleToUse = firstSpan.richSpanStyle

            // The child's rich style wins unless it is Default, in which case the parent's is
            // kept.
            if (spanStyleToUse is RichSpanStyle.Default) {
                spanStyleToUse = originalSpan.richSpanStyle
            }

            // Update the original span with the first span's data
            originalSpan.spanStyle = originalSpan.spanStyle.customMerge(firstSpan.spanStyle)
            originalSpan.richSpanStyle = spanStyleToUse
            originalSpan.text = firstSpan.text
            originalSpan.textRange = firstSpan.textRange

            // Transfer children
            children.clear()
            firstSpan.children.forEach { it.parent = originalSpan }
            children.addAll(firstSpan.children)
        }
    }

    return currentTextIndex
}
