/*
 * Restart lambdas that re-run a composable with the $changed mask captured at construction, ORed
 * with 1 so bit 0 forces execution. classId 0 re-runs SmartNavigationListener with a Navigator. Id
 * 1, or any other id, re-runs one of two BackHandler functions with a () -> Unit. navigator must
 * hold the type its branch casts to.
 */
package ru.pelvovia.kmp.client

import androidx.camera.core.AspectRatio
import androidx.compose.material3.internal.LayoutUtilKt
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Stack
import io.github.melmerex.vortex.navigator.Navigator

class AppLambda11(
    val `$changed`: Int,
    val classId: Int,
    val navigator: Any?,
    val showCrashReport: Boolean,
) : (Any?, Any?) -> Unit {
    override fun invoke(
        p1: Any?,
        p2: Any?
    ) {
        when (classId) {
            0 -> {
                val target = navigator as Navigator
                val `$composer` = p1 as androidx.compose.runtime.GapComposer
                p2 as Int
                // A captured $changed of 0b0110 becomes 0b0111 before updateChangedFlags.
                SmartNavigationListener(
                    showCrashReport,
                    target,
                    `$composer`,
                    Stack.updateChangedFlags(`$changed` or 1),
                )
            }
            1 -> {
                val onBack = navigator as () -> Unit
                val `$composer` = p1 as androidx.compose.runtime.GapComposer
                p2 as Int
                AspectRatio.BackHandler(
                    showCrashReport,
                    onBack,
                    `$composer`,
                    androidx.compose.runtime.Stack.updateChangedFlags(`$changed` or 1),
                )
            }
            else -> {
                val onBack = navigator as () -> Unit
                val `$composer` = p1 as androidx.compose.runtime.GapComposer
                p2 as Int
                LayoutUtilKt.BackHandler(
                    showCrashReport,
                    onBack,
                    `$composer`,
                    Stack.updateChangedFlags(`$changed` or 1),
                )
            }
        }
    }
}
