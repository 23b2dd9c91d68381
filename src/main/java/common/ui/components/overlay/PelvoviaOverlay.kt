/*
 * Shows overlay content inside a full-screen layer: PelvoviaOverlay forwards onDismiss and a
 * wrapper of content to FullscreenLayer. The wrapper is a full-size box hosting the content with
 * the toaster on top, so toasts stay visible above dialogs and sheets.
 * (Source form of the decompiled PelvoviaOverlayKt.java and its restart lambda, which stay out of
 * the build; R8 had also merged
 * two library helpers into that class, media3's AudioManager getter and appcompat's
 * ResourceManagerInternal drawable lookup, which stay in their libraries, and the unused backing
 * fields of an Exit icon.)
 */
package common.ui.components.overlay

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import common.ui.UiSettings
import common.ui.components.toast.ToasterHost

@Composable
fun PelvoviaOverlay(onDismiss: (() -> Unit)?, content: @Composable BoxScope.() -> Unit) {
    FullscreenLayer(onDismiss) {
        // Full-size box hosting the content with the toaster on top.
        Box(Modifier.fillMaxSize()) {
            content()
            // The toast host is emitted after the content, so inside the Box it is placed above
            // the content and draws over it.
            ToasterHost(UiSettings.toast)
        }
    }
}
