/*
 * Implements one function object whose behaviour depends on classId: it removes a captured shot
 * from a snapshot list, registers an activity-result launcher tied to a disposable effect, adds up
 * prefetched item sizes for a lazy grid, draws a text cursor, fills an IME request, appends HTML
 * text to rich-text spans, or starts an appeal or ticket update. The captured values f0 to f4 are
 * cast to the types each branch expects, so the order of constructor arguments must match the
 * chosen branch. Each branch tests classId on its own, and every branch except 1 returns Unit.
 */
package common.ui.components.over

import androidx.activity.compose.ActivityResultLauncherHolder
import androidx.activity.result.ActivityResultRegistry
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.lazy.grid.LazyGridMeasureResult
import androidx.compose.foundation.lazy.grid.LazyGridPrefetchResultScopeImpl
import androidx.compose.foundation.lazy.layout.PrefetchHandleProvider
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.input.internal.AndroidLegacyPlatformTextInputServiceAdapter
import androidx.compose.foundation.text.input.internal.CursorAnimationState
import androidx.compose.foundation.text.input.internal.LegacyTextInputMethodRequest
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ParcelableSnapshotMutableIntState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.text.input.EditCommand
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.mohamedrejeb.ksoup.entities.KsoupEntities
import com.mohamedrejeb.richeditor.model.RichSpan
import com.mohamedrejeb.richeditor.paragraph.RichParagraph
import com.mohamedrejeb.richeditor.parser.html.RichTextStateHtmlParser
import com.mohamedrejeb.richeditor.parser.html.skippedHtmlElements
import common.ui.models.PelvoviaScreenModel
import common.ui.scopes.doRequests
import io.github.melmerex.vortex.model.screenModelScope
import io.github.vinceglb.filekit.dialogs.CreateDocumentDynamicContract
import java.util.ArrayList
import java.util.LinkedHashSet
import kotlin.jvm.internal.Ref
import kotlin.math.floor
import kotlin.math.round
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import services.appeal.AppealPayload
import services.ticket.TicketPayload

// classId selects which of the merged lambda bodies runs.
class CameraViewLambda13(
    val f0: Any?,
    val f1: Any?,
    val f2: Any?,
    val f3: Any?,
    val f4: Any?,
    val classId: Int
) : (Any) -> Any?
{
    /**
     * Builds branch 2. The Int argument i is dropped, function is stored in f3 and result in f4,
     * which is how that branch casts them back.
     */
    constructor(
        list: ArrayList<Int>?,
        ref: Ref.IntRef,
        list1: List<*>,
        function: Function1<*, *>?,
        i: Int,
        result: LazyGridMeasureResult
    ) : this(list, ref, list1, function, result, 2)

    /**
     * Builds branch 1. state is stored in f3 and contract in f4, the reverse of their parameter
     * order, which is how that branch reads them.
     */
    constructor(
        holder: ActivityResultLauncherHolder,
        registry: ActivityResultRegistry,
        s: String,
        contract: CreateDocumentDynamicContract,
        state: MutableState<*>
    ) : this(holder, registry, s, state, contract, 1)

    /**
     * The type of p1 depends on classId, and an argument of the wrong type fails with
     * ClassCastException at its cast.
     */
    override fun invoke(p1: Any): Any? {
        if(classId == 0) {
            val stack = f0 as SnapshotStateList<Shot>
            val appScope = f1 as CoroutineScope
            val countId = f2 as ParcelableSnapshotMutableIntState
            val lastMiniature = f3 as MutableState<Any?>
            val ui = f4 as MutableState<Any?>
            val shot = p1 as Shot

            // remove drops the first equal entry and does nothing if the shot is absent. The list
            // is snapshot state, so any reader of it is notified.
            stack.remove(shot)
            // unlink runs on the Default dispatcher, and this branch goes on without waiting for
            // it to finish.
            appScope.launch(Dispatchers.Default) {
                shot.unlink()
            }
            // The miniature is refreshed only while the counter is zero. It becomes the thumbnail
            // of the new last entry, or null when no entry is left.
            if (countId.intValue == 0) {
                val i = stack.lastOrNull() as Shot?
                lastMiniature.value = i?.thumbnail
            }
            if (stack.isEmpty()) ui.value = null
        }

        if(classId == 1) {
            val launcher = f0 as ActivityResultLauncherHolder
            val activityResultRegistry = f1 as ActivityResultRegistry
            val s = f2 as String
            val contract = f4 as CreateDocumentDynamicContract
            val currentContract = f3 as MutableState<(Any?) -> Unit>
            val scope = p1 as DisposableEffectScope

            // The result callback reads currentContract.value only when a result arrives, so a
            // replaced callback takes effect without registering again.
            val androidxActivityResultActivityResultLauncherWrapper =
                activityResultRegistry.register(
                    s,
                    contract,
                ) { currentContract.value(it) }
            launcher.launcher = androidxActivityResultActivityResultLauncherWrapper
            // This branch returns early. The dispose callback unregisters the launcher when the
            // effect leaves composition or restarts, so each registration under key s is paired
            // with one unregister.
            return scope.onDispose {
                launcher.unregister()
            }
        }

        if(classId == 2) {
            // Each call adds up the main-axis sizes of one prefetched item's placeables. For
            // example, heights 40, 40 and 20 in a vertical grid give 100.
            var offsetFromStart = 0
            val sizesuter = f0 as ArrayList<Int>?
            val index = f1 as Ref.IntRef
            val items = f2 as List<*>
            val collectMainAxisMaxSize = f3 as Function1<Any, Any>?
            val globalContentPadding = f4 as LazyGridMeasureResult

            val prefetchHandle = p1 as PrefetchHandleProvider.HandleAndRequestImpl
            // When nothing was precomposed the count falls back to 0, the loop is skipped and 0 is
            // recorded.
            val spanCount =
                prefetchHandle.precomposeHandle?.placeablesCount ?: 0
            for (itemIndex in 0 until spanCount) {
                val size = if (globalContentPadding.orientation == Orientation.Vertical) {
                    prefetchHandle.getSize(itemIndex).height
                } else {
                    prefetchHandle.getSize(itemIndex).width
                }
                offsetFromStart += size
            }
            // The total is kept only when a size list was supplied.
            sizesuter?.add(offsetFromStart)

            // Every call before index reaches items.size only raises index by one. If index starts
            // at 1 for three items, the first two calls raise it to 3 and the third call passes
            // the collected sizes to the callback.
            if (index.element == items.size) {
                if (sizesuter != null) {
                    collectMainAxisMaxSize?.invoke(
                        LazyGridPrefetchResultScopeImpl(
                            sizesuter,
                        ),
                    )
                }
            } else {
                index.element += 1
            }
        }

        if(classId == 3) {
            val cursorAnimationState = f0 as CursorAnimationState
            val offsetMapping = f1 as OffsetMapping
            val textFieldValue = f2 as TextFieldValue
            val state = f3 as LegacyTextFieldState
            val brush = f4 as SolidColor

            val cursorDrawScope = p1 as ContentDrawScope
            // Content is drawn first so that the cursor lies on top of it.
            cursorDrawScope.drawContent()
            val alpha = cursorAnimationState.cursorAlpha
            // When the animated alpha is exactly zero, no cursor work is done.
            if (alpha != 0.0f) {
                // The selection start is mapped through offsetMapping so that the cursor sits at
                // the matching position in the transformed text.
                val visualCursorPos = offsetMapping.originalToTransformed(
                    textFieldValue.selection.start,
                )
                // Without a layout result the rectangle is all zeros, which gives a zero-length
                // line at the top-left corner.
                val cursorRect =
                    state.layoutResult?.value?.getCursorRect(
                        visualCursorPos,
                    )
                        ?: Rect(0.0f, 0.0f, 0.0f, 0.0f)
                val cursorWidth =
                    with(cursorDrawScope) { 2.0f.dp.toPx() }
                // The 2 dp width is floored to whole pixels, with a minimum of 1. At density 2.75,
                // 5.5 px becomes 5.
                val cxPx =
                    cursorWidth.let { floor(it) }.let { if (it < 1) 1f else it }
                // The stroke centre starts half a width to the right of the rectangle's left edge.
                // It is then clamped so the whole stroke stays inside the drawing width.
                var cx = cursorRect.left + cxPx * 0.5f
                val x =
                    cursorDrawScope.size.width - cxPx * 0.5f
                if (cx > x) cx = x
                if (cx < cxPx * 0.5f) cx = cxPx * 0.5f
                // Odd widths are centred on a half pixel and even widths on a whole pixel, so the
                // stroke covers whole pixels. Width 5 with cx 10.3 gives 10.5, and width 4 with cx
                // 10.3 gives 10.0.
                if (cxPx.toInt() % 2 == 1) {
                    cx = floor(cx.toDouble()).toFloat() + 0.5f
                } else {
                    cx = round(cx)
                }
                cursorDrawScope.drawLine(
                    brush,
                    Offset(cx, cursorRect.top),
                    Offset(cx, cursorRect.bottom),
                    cxPx,
                    alpha = alpha,
                )
            }
        }

        if(classId == 4) {
            val textFieldValue = f0 as TextFieldValue
            val state = f1 as AndroidLegacyPlatformTextInputServiceAdapter
            val imeOptions = f2 as ImeOptions
            val onEditCommand = f3 as (List<EditCommand>) -> Unit

            val request = p1 as LegacyTextInputMethodRequest
            // When the modifier node is null, the legacy state, selection manager and view
            // configuration on the request are all set to null.
            val modifierNode = state.textInputModifierNode
            request.state = textFieldValue
            request.imeOptions = imeOptions
            request.onEditCommand = onEditCommand
            request.onImeActionPerformed = f4 as (ImeAction) -> Unit
            request.legacyTextFieldState = modifierNode?.legacyTextFieldState
            request.textFieldSelectionManager = modifierNode?.textFieldSelectionManager
            // currentValueOf reads the composition local as seen from the node's place in the
            // tree.
            request.viewConfiguration =
                modifierNode?.currentValueOf(LocalViewConfiguration)
        }

        // Unit is the shared return value for every branch except 1.
        val unit: Unit = Unit
        if(classId == 5) {
            val stack = f0 as ArrayList<Pair<String, Any?>>
            val hTree = f1 as StringBuilder
            val richParagraphList = f2 as ArrayList<RichParagraph>
            val currentSpan = f3 as Ref.ObjectRef<RichSpan?>
            val spansRemoveList = f4 as LinkedHashSet<RichParagraph>

            val content = p1 as String
            // Text directly inside ul, ol or any element in skippedHtmlElements is ignored. An
            // empty stack gives a null tag, and that text is kept.
            val currentTag = stack.lastOrNull()?.first
            if (currentTag != "ul" && currentTag != "ol"
                && currentTag !in skippedHtmlElements) {

                // If the output so far is empty or ends in whitespace, leading whitespace of this
                // text is trimmed, so adjacent text nodes never produce a double space.
                val isLastParsedWhiteSpace = hTree.lastOrNull()
                    .let {  it == null || it == '\t' || it == '\n' || it ==
                            '\u000C' || it == '\r' || it == ' ' }
                // Newlines become spaces, and runs of space, tab, CR and form feed shrink to one
                // space before entities are decoded. For example, "  a\n  b" after "x " becomes "a
                // b".
                val textContent =
                    content.replace('\n', ' ')
                        .replace("[ \\t\\r\\u000C]+".toPattern()
                            .toRegex(),
                            " ")
                        .let { if (isLastParsedWhiteSpace) it.trimStart('\t', '\n', '\u000C', '\r', ' ') else it }
                        .let {
                            KsoupEntities.decodeHtml(it)
                        }
                // Text that is empty after trimming adds nothing to any structure.
                if (textContent.isNotEmpty()) {
                    hTree.append(textContent)
                    // At least one paragraph must already exist, because last() throws on an empty
                    // list.
                    val paragraph = richParagraphList.last()
                    val span = if (currentSpan.element == null) {
                        RichSpan(paragraph = paragraph)
                    } else {
                        currentSpan.element
                    }!!
                    // A span with no children takes the text directly. Once it has children, the
                    // text goes into a new child span, so it follows the nested spans in order.
                    if (span.children.isEmpty()) {
                        span.text += textContent
                    } else {
                        RichSpan(paragraph = paragraph).apply {
                            text = textContent
                            parent = span
                        }.also {
                            span.children.add(it)
                        }
                    }
                    // A newly created span becomes current and is added to the paragraph just
                    // once. Later text joins it until the caller resets currentSpan.
                    if (currentSpan.element == null) {
                        currentSpan.element = span
                        paragraph.children.add(span)
                    }
                    // The raw content, before decoding, is tested against SpaceEntityRegex, and on
                    // a match the paragraph is recorded in spansRemoveList.
                    if (RichTextStateHtmlParser.SpaceEntityRegex.containsMatchIn(
                            content,
                        )
                    ) {
                        spansRemoveList.add(paragraph)
                    }
                }
            }
        }

        if(classId == 6) {
            var model = f0 as PelvoviaScreenModel
            val appeal = f1 as (Any?) -> Unit
            val unselect = f2 as ((Any?) -> Unit)
            val update = f3 as (suspend (AppealPayload, Long) -> Unit)
            var appealPayload = f4 as AppealPayload
            val i = p1 as Long

            // doRequests receives appeal as its first argument and an onSuccess that passes its
            // value to unselect. The request block calls update with the captured payload and the
            // id from p1.
            model.screenModelScope.doRequests (
                appeal, onSuccess = { unselect(it) }) {
                update(
                    appealPayload,
                    i,
                )
            }
        }

        // Every classId outside 0 to 6 takes this ticket branch, which mirrors branch 6 but uses a
        // TicketPayload.
        if(classId !in 0..6) {
            var model = f0 as PelvoviaScreenModel
            val ticket = f1 as ((Any?) -> Unit)
            val unselect = f2 as ((Any?) -> Unit)
            val update = f3 as (suspend (TicketPayload, Long) -> Unit)
            var appealPayload = f4 as TicketPayload
            val i = p1 as Long

            model.screenModelScope.doRequests (
                ticket, onSuccess = { unselect(it) }) {
                update(
                    appealPayload,
                    i,
                )
            }
        }

        return unit
    }
}
