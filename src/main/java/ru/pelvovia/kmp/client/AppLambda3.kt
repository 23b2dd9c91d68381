/*
 * Holds three one-argument bodies selected by classId: a DisposableEffect body, a start handler
 * for a back handler, and a graphics-layer block. The navigator field carries a Navigator, a
 * ComposeBackHandler or a Function0, depending on the id. showCrashReport is the flag each branch
 * reads.
 */
package ru.pelvovia.kmp.client

import androidx.activity.compose.`BackHandlerKt$BackHandler$lambda$3$0$$inlined$onStopOrDispose$1`
import androidx.activity.compose.ComposeBackHandler
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.graphics.ReusableGraphicsLayerScope
import androidx.lifecycle.compose.LifecycleStartStopEffectScope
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
            ErrorReports.screenProvider = AppLambda5(target, showCrashReport, 0)
            `AppKt$App$lambda$0$0$0$$inlined$onDispose$1`(0)
        }
        1 -> {
            val handler = navigator as ComposeBackHandler
            val `$this$onDispose` = p1 as LifecycleStartStopEffectScope
            // Here the flag enables or disables both back-handling paths together.
            handler
                .onBackPressedCallback
                .isEnabled = showCrashReport
            handler.navigationEventHandler
                .setBackEnabled(showCrashReport)
            `BackHandlerKt$BackHandler$lambda$3$0$$inlined$onStopOrDispose$1`(`$this$onDispose`, handler)
        }
        else -> {
            val function = navigator as Function0<*>
            val `$this$graphicsLayer2` = p1 as androidx.compose.ui.graphics.ReusableGraphicsLayerScope
            // Short-circuits: a true flag gives clip false without calling function. Otherwise
            // function's Boolean result sets clip, and a non-Boolean result throws.
            `$this$graphicsLayer2`.clip = !showCrashReport && function.invoke() as Boolean
            Unit
        }
    }
}
