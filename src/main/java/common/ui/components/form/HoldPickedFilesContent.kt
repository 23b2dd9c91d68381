/*
 * Re-runs HoldPickedFiles on the captured string set, always with flags built from the constant
 * 0b01.
 */
package common.ui.components.form

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Stack
import java.util.LinkedHashSet

private class HoldPickedFilesContent(
    private val set: LinkedHashSet<String?>,
) : Function2<GapComposer, Int, Unit> {

    override fun invoke(composer: GapComposer, changed: Int) {
        HoldPickedFiles(set, composer, Stack.updateChangedFlags(0b01))
    }
}
