/*
 * Restart lambda that re-invokes App (classId 0) or SystemAppearance (any other id) with the
 * captured flag; the first constructor argument is discarded.
 */
package ru.pelvovia.kmp.client

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Stack
import common.ui.components.custom.CustomPullToRefreshBoxKt

class AppLambda2(
    ignored: Int,
    val classId: Int,
    val flag: Boolean,
) : (androidx.compose.runtime.GapComposer, Int) -> Unit {
    override fun invoke(
        `$composer`: androidx.compose.runtime.GapComposer,
        `$changed`: Int
    ) = when (classId) {
        0 -> App(flag, `$composer`, Stack.updateChangedFlags(1))
        else -> CustomPullToRefreshBoxKt.SystemAppearance(flag, `$composer`, Stack.updateChangedFlags(1))
    }
}
