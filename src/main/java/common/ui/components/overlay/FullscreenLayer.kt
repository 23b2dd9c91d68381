/*
 * A full-screen dialog wrapper for Compose: the layer shows its content in a Dialog that ignores
 * platform width and system-window insets, and only a supplied dismiss callback enables dismissal
 * by back press. (Moved out of androidx/arch/core/executor/TaskExecutor.kt, where R8 had merged
 * it into an AndroidX class.)
 */
package common.ui.components.overlay

import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogWindowProvider
import androidx.compose.ui.window.DialogProperties

// ─── FullscreenLayer ─────────────────────────────────────────────────────────

@Composable
internal fun FullscreenLayer(
    onSwipeDismiss: (() -> Unit)?,
    content: @Composable () -> Unit,
) {
    // With a null onSwipeDismiss the dialog gets a no-op dismiss request and back press is off, so
    // it stays until the caller removes it from composition; outside clicks never dismiss it.
    Dialog(
        onDismissRequest = onSwipeDismiss ?: {},
        properties = DialogProperties(
            dismissOnBackPress = onSwipeDismiss != null,
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = false,
            decorFitsSystemWindows = false,
        ),
    ) {
        // The dialog's window is found through the content view's parent when it provides one;
        // otherwise it is null and the dim change is skipped.
        val window = (LocalView.current.parent as? DialogWindowProvider)?.window
        // Runs after every successful composition of the dialog content, setting the dim amount to
        // zero each time.
        SideEffect { window?.setDimAmount(0f) }
        content()
    }
}
