/*
 * Renders a RichTextState as read-only text through BasicText. BasicRichText passes the state's
 * annotated string through its visual transformation and provides the image loader and a shared
 * max-width provider to descendants. It also wires two pointer-input loops, one that keeps the
 * hover icon state current and one that handles clicks. Each layout result goes to the state
 * before the caller's own callback. This is the rich-text library's own code, which the served
 * library holds (the app's reception header row, which R8 had merged here, moved to
 * common/ui/components/items/ReceptionListItemTop.kt).
 */
package com.mohamedrejeb.richeditor.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathData
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.input.pointer.PointerIcon
import androidx.compose.ui.input.pointer.pointerHoverIcon
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.mohamedrejeb.richeditor.model.DefaultImageLoader
import com.mohamedrejeb.richeditor.model.LocalImageLoader
import com.mohamedrejeb.richeditor.model.LocalRichTextMaxImageWidthProvider
import com.mohamedrejeb.richeditor.model.LocalTokenClickHandler
import com.mohamedrejeb.richeditor.model.LocalTokenHoverHandler
import com.mohamedrejeb.richeditor.model.RichTextMaxImageWidthProvider
import com.mohamedrejeb.richeditor.model.RichTextState
import com.mohamedrejeb.richeditor.ui.material3.ReceptionStatus

import common.support.extensions.toDotDate
import common.ui.components.custom.h2
import common.ui.components.custom.subtitle2Muted
import common.ui.theme.PelvoviaTypography
import common.ui.utilities.extensions.littleStartPadding
import common.ui.utilities.extensions.littleTopPadding
import common.ui.utilities.extensions.smallStartPadding

import ru.pelvovia.kmp.client.utilities.theme.AppColors
import ru.pelvovia.kmp.client.utilities.theme.colors.ClientColorScheme

import services.crm.reception.CrmReceptionRecordPayload

@Composable
internal fun BasicRichText(
    state: RichTextState,
    modifier: Modifier = Modifier,
    style: TextStyle = TextStyle.Default,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    inlineContent: Map<String, InlineTextContent> = mapOf(),
    imageLoader: DefaultImageLoader = DefaultImageLoader(),
) {
    val density = LocalDensity.current
    val localUriHandler = LocalUriHandler.current
    val localClickHandler = LocalTokenClickHandler.current
    val localHoverHandler = LocalTokenHoverHandler.current

    // Held across recompositions so the hover loop can write the icon and pointerHoverIcon picks
    // it up on the next composition; it starts as the default arrow.
    val pointerIcon = remember {
        mutableStateOf(
            PointerIcon.Default,
        )
    }

    // Created once for this composable; descendants read it through
    // LocalRichTextMaxImageWidthProvider, and onSizeChanged below keeps its maxWidth current.
    val richTextMaxImageWidthProvider = remember { RichTextMaxImageWidthProvider() }

    // Filtering runs only when the transformation or the annotated string changes, not on every
    // recomposition.
    val text = remember(
        state.visualTransformation,
        state.annotatedString,
    ) {
        state.visualTransformation.filter(
            state.annotatedString
        ).text
    }

    CompositionLocalProvider(
        LocalImageLoader provides imageLoader,
        LocalRichTextMaxImageWidthProvider provides richTextMaxImageWidthProvider,
    ) {
        BasicText(
            text = text,
            modifier = modifier
                .drawRichSpanStyle(state)
                .pointerHoverIcon(pointerIcon.value)
                .pointerInput(state, localHoverHandler != null, localHoverHandler) {
                    // The keys restart this block when the state, the presence of a hover handler
                    // or the handler itself changes. Each call handles exactly one pointer event,
                    // so the loop keeps the icon in step with every move until the block is
                    // cancelled.
                    while (true) {
                        awaitPointerEventScope {
                            updatePointerIconOnHover(state, pointerIcon)
                        }
                    }
                }
                .pointerInput(state, localClickHandler) {
                    // Restarted whenever the state or the click handler from
                    // LocalTokenClickHandler changes.
                    trackLinkClick(state, localUriHandler)
                }
                .onSizeChanged {
                    // Converts the measured pixel width to dp, e.g. 1080 px at density 2.625 gives
                    // about 411.4 dp.
                    richTextMaxImageWidthProvider.maxWidth = with(density) { it.width.toDp() }
                },
            style = style,
            onTextLayout = {
                state.onTextLayout(it, density)

                onTextLayout(it)
            },
            overflow = overflow,
            softWrap = softWrap,
            maxLines = maxLines,
            minLines = minLines,
            inlineContent =
            remember(inlineContent, state.inlineContentMap.toMap()) {
                // Map plus lets the state's entries replace caller entries with the same key. The
                // toMap() copy in the remember keys is compared by content, so an edit to the
                // state's map redoes the merge even when the map instance stays the same.
                inlineContent + state.inlineContentMap
            },
        )
    }
}
