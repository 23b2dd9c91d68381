/*
 * Holds the arguments of one of seven composable calls so the call can be repeated later with a
 * composer. A constructor records the arguments into the four generic fields plus a selector, and
 * invoke casts them back and forwards them to the composable the selector picks. The constructor
 * used and the selector must agree with that composable's parameter types, or the casts in invoke
 * throw ClassCastException.
 */
package common.ui.components.over

import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.foundation.text.selection.SelectionHandleIcon
import androidx.compose.foundation.text.selection.TextFieldSelectionHandle
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Stack
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.AndroidImageBitmap
import androidx.compose.ui.text.style.ResolvedTextDirection

import com.kashif.cameraK.capabilities.LensEnumerator

import common.ui.components.form.MultipleFileImageVideoPickerBottomSheet

import ru.pelvovia.kmp.client.ui.screens.main.home.chat.group.DeclaredItem

import services.chat.responses.entities.ChatGroupPayload
import services.chat.responses.entities.ChatMessagePayload

// Shared recomposition lambda; the class id selects which composable is re-invoked.
class CameraViewKtExternalSyntheticLambda28 : (GapComposer, Int) -> Unit {
    /**
     * Selector read by invoke: 0 through 5 each pick a specific composable, and every other value
     * falls through to the message branch.
     */
    @JvmField
    val `$r8$classId`: Int

    /**
     * First argument, typed Any? because its real type depends on the selector, e.g. a Modifier
     * for 1 or a String for 4.
     */
    @JvmField
    val `f$0`: Any?

    @JvmField
    val `f$1`: Int

    /**
     * Boolean argument used by every branch, though its position in the forwarded call differs per
     * composable.
     */
    @JvmField
    val `f$2`: Boolean

    @JvmField
    val `f$3`: Any?

    constructor(first: Any?, last: Any?, flag: Boolean, changed: Int, classId: Int) {
        `$r8$classId` = classId
        `f$0` = first
        `f$3` = last
        `f$2` = flag
        `f$1` = changed
    }

    constructor(label: String, flag: Boolean, onClick: () -> Unit, changed: Int) {
        `$r8$classId` = 4
        `f$0` = label
        `f$2` = flag
        `f$3` = onClick
        `f$1` = changed
    }

    /**
     * Differs from the first constructor only in taking the Boolean first, so callers can pass
     * arguments in the target composable's own order; the stored fields end up identical.
     */
    constructor(flag: Boolean, first: Any?, last: Any?, changed: Int, classId: Int) {
        `$r8$classId` = classId
        `f$2` = flag
        `f$0` = first
        `f$3` = last
        `f$1` = changed
    }

    constructor(bitmap: AndroidImageBitmap, value: Int, flag: Boolean, onClick: () -> Unit, changed: Int) {
        `$r8$classId` = 0
        `f$0` = bitmap
        `f$1` = value
        `f$2` = flag
        `f$3` = onClick
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: GapComposer, flags: Int) {
        val classId = `$r8$classId`
        val changed = `f$1`
        val flag = `f$2`
        val last = `f$3`
        val first = `f$0`
        when (classId) {
            0 -> {
                val bitmap = first as AndroidImageBitmap
                val function = last as () -> Unit
                // Branch 0 converts a fixed constant rather than the stored f$1, because for this
                // selector f$1 holds the thumbnail's Int argument, not change flags.
                val updateChangedFlags = Stack.updateChangedFlags(3073)
                LastShotThumbnail(bitmap, `f$1`, `f$2`, function, composer, updateChangedFlags)
            }
            1 -> {
                val modifier = first as Modifier
                val function = last as () -> Unit
                // changed or 1 sets the lowest bit before conversion, e.g. a stored 4 becomes 5
                // while 5 stays 5.
                SelectionHandleIcon(modifier, function, flag, composer, Stack.updateChangedFlags(changed or 1))
            }
            2 -> {
                val direction = first as ResolvedTextDirection
                val manager = last as TextFieldSelectionManager
                TextFieldSelectionHandle(flag, direction, manager, composer, Stack.updateChangedFlags(changed or 1))
            }
            3 -> {
                val function = first as (Any?) -> Unit
                val function1 = last as (Any?) -> Unit
                MultipleFileImageVideoPickerBottomSheet(flag, function, function1, composer, Stack.updateChangedFlags(changed or 1))
            }
            4 -> {
                val label = first as String
                val function = last as () -> Unit
                CameraPillButton_eopBjH0(label, flag, function, composer, Stack.updateChangedFlags(changed or 1))
            }
            5 -> {
                val impl = first as LazyItemScopeImpl
                val item = last as DeclaredItem
                LensEnumerator.ChatGroupDetailsListItem(impl, item, flag, composer, Stack.updateChangedFlags(changed or 1))
            }
            else -> {
                val payload = first as ChatMessagePayload
                val groupPayload = last as ChatGroupPayload
                LensEnumerator.TheirMessage(payload, groupPayload, flag, composer, Stack.updateChangedFlags(changed or 1))
            }
        }
    }
}
