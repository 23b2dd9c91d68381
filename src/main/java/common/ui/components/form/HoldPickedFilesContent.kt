/*
 * Re-runs HoldPickedFiles on the captured string set, always with flags built from the constant
 * 0b01.
 */
// updateChangedFlags is internal to the runtime (compiled restart blocks call it).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package common.ui.components.form

import common.ui.utilities.composableOf
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import java.util.LinkedHashSet

private class HoldPickedFilesContent(
    private val set: LinkedHashSet<String>,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        composable1(holdPickedFiles).invoke(set, composer, updateChangedFlags(0b01))
    }
}

/*
 * A composable can't be called with an explicit composer from Kotlin: HoldPickedFiles is called
 * through this lambda, cast to its compiled form (the set, then the composer and its change flags).
 */
@Suppress("UNCHECKED_CAST")
private fun composable1(lambda: Any) = composableOf<Function3<Set<String>, Composer, Int, Unit>>(lambda)

private val holdPickedFiles: @Composable (Set<String>) -> Unit = { HoldPickedFiles(it) }
