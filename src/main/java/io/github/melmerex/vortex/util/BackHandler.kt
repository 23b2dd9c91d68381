/*
 * System back handling for navigation: while enabled, a back press calls onBack instead of
 * leaving the activity (androidx.activity's BackHandler on Android).
 */
package io.github.melmerex.vortex.util

import androidx.compose.runtime.Composable

@Composable
fun BackHandler(enabled: Boolean, onBack: () -> Unit) {
    androidx.activity.compose.BackHandler(enabled = enabled, onBack = onBack)
}
