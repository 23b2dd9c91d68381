/*
 * Renders one of several small composable bodies, chosen by builtIn, and wires each to the same
 * onResult callback. The bodies are a camera view, a QR scanner view, a tappable image, or a
 * brand-coloured clipped box holding the QR scan icon. Compose calls invoke with the current
 * GapComposer and an Int of change flags. Every branch either emits its content or, when the
 * composer allows it, skips to the end of its group. The click factories and child views all
 * receive onResult, so whatever they produce goes straight back to the picker that built this
 * object.
 */
package common.ui.components.form

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Stack
import androidx.compose.runtime.internal.PersistentCompositionLocalHashMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.unit.dp

import common.ui.components.over.CameraView
import common.ui.theme.getPelvoviaShape
import common.ui.theme.icons.QrCodeScan

import io.ktor.client.call.QuestionMark

import kotlin.reflect.QrScannerView

import ru.pelvovia.kmp.client.ui.views.common.form.CrmAvatarPickerNoRippleClickable
import ru.pelvovia.kmp.client.utilities.theme.AppColors

/**
 * Acts as a two-argument function taking a composer and flags; the builtIn value fixed at
 * construction picks the body for every later call.
 */
class SingleImagePickerLambda12(
    arity: Int,
    private val onResult: (String?) -> Unit
) : (Any?, Any?) -> Any {

    // Selects which of the merged composable bodies runs.
    private val builtIn: Int

    init {
        builtIn = arity
    }

    /**
     * Always returns Unit. p1 must be a GapComposer and p2 an Int, or the casts throw
     * ClassCastException. Values 0 to 5 have their own branch; any other value, for example 6,
     * falls to the QrScannerView branch.
     */
    override fun invoke(p1: Any?, p2: Any?): Any {
            when (builtIn) {
                0 -> {
                    val composer = p1 as GapComposer
                    val flags = p2 as Int
                    // The arguments come from the low bits of flags: flags = 1 gives (1, true) and
                    // flags = 2 gives (0, false). When shouldExecute returns false, skipToGroupEnd
                    // leaves the group's earlier content in place instead of emitting it again.
                    if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                        // Camera view reporting through onResult; branch 1 uses the same view with
                        // different arguments.
                        CameraView(false, 1, onResult, composer, 54, 0)
                    } else {
                        composer.skipToGroupEnd()
                    }
                }
                5 -> {
                    val composer = p1 as GapComposer
                    val flags = p2 as Int
                    if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                        // Branches 5, 3 and 4 are identical apart from the integer passed to
                        // CrmAvatarPickerNoRippleClickable (2, 3 and 4).
                        val onClick = CrmAvatarPickerNoRippleClickable(2, onResult)
                        Image(QuestionMark, null, Modifier.composed(factory = onClick),
                            null, composer, 48, 120)
                    } else {
                        composer.skipToGroupEnd()
                    }
                }
                3 -> {
                    val composer = p1 as GapComposer
                    val flags = p2 as Int
                    if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                        val onClick = CrmAvatarPickerNoRippleClickable(3, onResult)
                        Image(QuestionMark, null, Modifier.composed(factory = onClick),
                            null, composer, 48, 120)
                    } else {
                        composer.skipToGroupEnd()
                    }
                }
                2 -> {
                    val composer = p1 as GapComposer
                    val flags = p2 as Int
                    if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                        val onClick = CrmAvatarPickerNoRippleClickable(1, onResult)
                        // Modifier order matters. Clipping first keeps the brand background inside
                        // the theme shape. The click sits outside the padding, so the whole
                        // coloured area, including the 5 dp inset, reacts to taps.
                        val modifier = Modifier.clip(getPelvoviaShape(composer).default_)
                        val modifier1 = modifier
                            .background(AppColors.scheme.brand, RectangleShape)
                            .composed(factory = onClick)
                            .padding(5.dp)
                        // Centered box node holding the QR scan icon.
                        val policy: MeasurePolicy = maybeCachedBoxMeasurePolicy(Alignment.Center, false)
                        // The node is assembled by hand: the key hash, composition locals and
                        // materialized modifier are captured before startReusableNode and then
                        // written into the node in this fixed sequence.
                        val hashCode = composer.compositeKeyHashCode.hashCode()
                        val map: PersistentCompositionLocalHashMap = composer.currentCompositionLocalScope()
                        val modifier2 = composer.materializeModifier(modifier1)
                        composer.startReusableNode()
                        // A LayoutNode is created only while inserting; on recomposition the
                        // existing node is reused, so it keeps its place and children.
                        if (composer.inserting) {
                            composer.createNode(LayoutNode.Constructor)
                        } else {
                            composer.useNode()
                        }
                        Stack.set_impl(composer, policy, ComposeUiNode.SetMeasurePolicy)
                        Stack.set_impl(composer, map, ComposeUiNode.SetResolvedCompositionLocals)
                        Stack.set_impl(composer, hashCode, ComposeUiNode.SetCompositeKeyHash)
                        Stack.reconcile_impl(composer)
                        Stack.set_impl(composer, modifier2, ComposeUiNode.SetModifier)
                        // The single 24 dp child is centred by the Box measure policy chosen
                        // above.
                        Image(QrCodeScan, null, Modifier.size(24.dp), null,
                            composer, 432, 120)
                        // Closes the node opened by startReusableNode; without it the composer's
                        // groups would be left unbalanced.
                        composer.end(true)
                    } else {
                        composer.skipToGroupEnd()
                    }
                }
                4 -> {
                    val composer = p1 as GapComposer
                    val flags = p2 as Int
                    if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                        val onClick = CrmAvatarPickerNoRippleClickable(4, onResult)
                        Image(QuestionMark, null, Modifier.composed(factory = onClick),
                            null, composer, 48, 120)
                    } else {
                        composer.skipToGroupEnd()
                    }
                }
                1 -> {
                    val composer = p1 as GapComposer
                    val flags = p2 as Int
                    if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                        CameraView(false, 0, onResult, composer, 0, 3)
                    } else {
                        composer.skipToGroupEnd()
                    }
                }
                else -> {
                    val composer = p1 as GapComposer
                    val flags = p2 as Int
                    if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                        QrScannerView(null, null, onResult, composer, 0, 3)
                    } else {
                        composer.skipToGroupEnd()
                    }
                }
            }
        return Unit
    }
}
