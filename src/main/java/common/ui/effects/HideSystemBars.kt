/*
 * Hides the system bars while a screen that calls HideSystemBarsDisposable is shown. Each such
 * screen adds one hide request and raises UiSettings.isSystemBarsHidden; its disposal
 * (AppOnDispose1 id 4) takes the request back, and the bars show again when none is left.
 */
package common.ui.effects

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import common.ui.UiSettings
import ru.pelvovia.kmp.client.AppOnDispose1

/** The screens that now hide the system bars. */
var hideRequests = 0

@Composable
fun HideSystemBarsDisposable() {
    DisposableEffect(Unit) {
        hideRequests++
        UiSettings.isSystemBarsHidden.value = true
        AppOnDispose1(4)
    }
}
