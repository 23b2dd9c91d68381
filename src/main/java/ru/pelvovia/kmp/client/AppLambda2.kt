/*
 * Restart lambda that re-invokes App (classId 0) or SystemAppearance (any other id) with the
 * captured flag; the first constructor argument is discarded.
 */
// updateChangedFlags is internal to the runtime (compiled restart blocks call it).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ru.pelvovia.kmp.client

import common.ui.utilities.composableOf
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import common.ui.components.custom.SystemAppearance

class AppLambda2(
    ignored: Int,
    val classId: Int,
    val flag: Boolean,
) : (Composer, Int) -> Unit {
    override fun invoke(
        `$composer`: Composer,
        `$changed`: Int
    ) = when (classId) {
        0 -> composable1(app).invoke(flag, `$composer`, updateChangedFlags(1))
        else -> composable1(systemAppearance).invoke(flag, `$composer`, updateChangedFlags(1))
    }
}

/*
 * A composable can't be called with an explicit composer from Kotlin: the lambda above calls App
 * and SystemAppearance through these lambdas, cast to their compiled form (the flag, then the
 * composer and its change flags).
 */
@Suppress("UNCHECKED_CAST")
private fun composable1(lambda: Any) = composableOf<Function3<Boolean, Composer, Int, Unit>>(lambda)

private val app: @Composable (Boolean) -> Unit = { App(it) }

private val systemAppearance: @Composable (Boolean) -> Unit = { SystemAppearance(it) }
