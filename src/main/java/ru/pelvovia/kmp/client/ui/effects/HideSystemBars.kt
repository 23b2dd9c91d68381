/*
 * Applies UiSettings.isSystemBarsHidden (raised while some screen holds a HideSystemBarsDisposable)
 * to the activity's window: the system bars hide, and come back with a swipe, while it is true,
 * and show again when it turns false. The window is the one AppActivity stored in AppContext.
 */
package ru.pelvovia.kmp.client.ui.effects

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import common.ui.UiSettings
import ru.pelvovia.kmp.client.expect.AppContext

@Composable
fun HideSystemBarsListener() {
    val isHidden by UiSettings.isSystemBarsHidden.collectAsState()
    LaunchedEffect(isHidden) {
        val window = AppContext.window?.get() ?: return@LaunchedEffect
        val controller = WindowCompat.getInsetsController(window, window.decorView)
        if (isHidden) {
            controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            controller.hide(WindowInsetsCompat.Type.systemBars())
        } else {
            controller.show(WindowInsetsCompat.Type.systemBars())
        }
    }
}
