/*
 * Holds one-argument bodies selected by classId: a DisposableEffect body (0) and a graphics-layer
 * block (any other id). The navigator field carries a Navigator or a Function0, depending on the
 * id. showCrashReport is the flag each branch reads. (Case 1, activity-compose's back-handler start
 * handler that R8 merged in, stands in AppLibraryBranches.kt, out of the build.)
 */
package ru.pelvovia.kmp.client

import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.graphics.GraphicsLayerScope
import io.github.melmerex.vortex.navigator.Navigator
import ru.pelvovia.kmp.client.utilities.reports.ErrorReports

class AppLambda3(
    val navigator: Any?,
    val showCrashReport: Boolean,
    val classId: Int,
) : (Any?) -> Any? {
    /**
     * Selects the graphics-layer branch.
     */
    constructor(function: Function0<*>, showCrashReport: Boolean) : this(function, showCrashReport, 2)

    override fun invoke(p1: Any?): Any? = when (classId) {
        0 -> {
            val target = navigator as Navigator
            val `$this$DisposableEffect` = p1 as androidx.compose.runtime.DisposableEffectScope
            // Publishes a screen provider built from the navigator and flag to ErrorReports, then
            // returns the object DisposableEffect keeps as its result.
            @Suppress("UNCHECKED_CAST")
            ErrorReports.screenProvider = AppLambda5(target, showCrashReport, 0) as () -> String?
            // Nothing to undo when the effect leaves (AppOnDispose1's ids 0 to 3 do nothing).
            AppOnDispose1(0)
        }
        else -> {
            val function = navigator as Function0<*>
            val `$this$graphicsLayer2` = p1 as GraphicsLayerScope
            // Short-circuits: a true flag gives clip false without calling function. Otherwise
            // function's Boolean result sets clip, and a non-Boolean result throws.
            `$this$graphicsLayer2`.clip = !showCrashReport && function.invoke() as Boolean
            Unit
        }
    }
}
