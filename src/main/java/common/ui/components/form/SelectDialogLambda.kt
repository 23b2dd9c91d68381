/*
 * Holds every argument of one PelvoviaDialog call and replays that call when invoked, so the
 * dialog can run again with identical inputs. The flags passed to invoke are ignored; only the
 * change and default bits saved from the original call are used.
 */
package common.ui.components.form

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import common.ui.components.dialog.PelvoviaDialog
import common.ui.components.dialog.PelvoviaDialogStyle
import common.ui.components.dialog.DialogController

class SelectDialogLambda(
    private val controller: DialogController,
    private val modifier: Modifier,
    private val title: String,
    private val content: Function2<Composer, Int, Unit>,
    private val dismissOnBack: Boolean,
    private val dismissOnClick: Boolean,
    private val onDismiss: Function0<Unit>,
    private val style: PelvoviaDialogStyle,
    private val actions: Function2<Composer, Int, Unit>,
    private val impl: ComposableLambdaImpl,
    private val changedBits: Int,
    private val defaultBits: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        // The saved changed bits, with their lowest bit set, go through updateChangedFlags.
        // defaultBits tells PelvoviaDialog which parameters took their defaults in the original
        // call.
        PelvoviaDialog(
            controller,
            modifier,
            title,
            content,
            dismissOnBack,
            dismissOnClick,
            onDismiss,
            style,
            actions,
            impl,
            composer,
            updateChangedFlags(changedBits or 1),
            defaultBits
        )
    }
}
