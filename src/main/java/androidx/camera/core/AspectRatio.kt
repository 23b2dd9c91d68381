/*
 * Handles back presses from Compose: BackHandler remembers one handler per dispatcher and call
 * site, refreshes its callback after each composition, lets the lifecycle gate its enabled flag,
 * and registers it through a disposable effect. This is activity-compose's own code, which R8 had
 * merged into a CameraX class (the app's Word document views merged here moved to
 * common/ui/components/over/WordDocumentViews.kt, and its Copy icon to
 * common/ui/components/illustrations/Copy.kt).
 */
package androidx.camera.core

import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.activity.compose.BackHandlerInfo
import androidx.activity.compose.ComposeBackHandler
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.activity.compose.internal.BackHandlerDispatcherCompat
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.currentCompositeKeyHashCode
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.LifecycleStartEffect
import androidx.navigationevent.NavigationEventDispatcherOwner
import androidx.navigationevent.compose.LocalNavigationEventDispatcherOwner
import common.ui.components.over.GoogleDocumentContent
import common.ui.theme.LocalPelvoviaColors
import ru.pelvovia.kmp.client.utilities.theme.AppColors
import ru.pelvovia.kmp.client.utilities.theme.colors.ClientColorScheme

// ─── HtmlDocumentView ─────────────────────────────────────────────────────────

@Composable
public fun BackHandler(enabled: Boolean = true, onBack: () -> Unit) {
    // The navigation-event owner wins; the fallback may implement either interface, which the
    // casts below test separately.
    val owner = LocalNavigationEventDispatcherOwner.current
        ?: LocalOnBackPressedDispatcherOwner.current

    if (owner == null) {
        // error throws IllegalStateException during composition when neither owner is in scope.
        error(
            "No NavigationEventDispatcherOwner was provided via " +
                    "LocalNavigationEventDispatcherOwner and no OnBackPressedDispatcherOwner was " +
                    "provided via LocalOnBackPressedDispatcherOwner. Please provide one of the two."
        )
    }

    // Create a stable instance of the dispatcher compatible class.
    val backDispatcherCompat = remember(owner) {
        // Each cast gives null when the owner lacks that interface, so the compat object gets one
        // or both dispatchers.
        BackHandlerDispatcherCompat(
            (owner as? NavigationEventDispatcherOwner)?.navigationEventDispatcher,
            (owner as? OnBackPressedDispatcherOwner)?.onBackPressedDispatcher,
        )
    }

    // The composite key hash identifies this call site, so each BackHandler call keeps its own
    // handler across recompositions.
    val handlerKey = currentCompositeKeyHashCode
    val currentOnBackHandler = remember(backDispatcherCompat, handlerKey) {
        val info = BackHandlerInfo(handlerKey, owner)
        ComposeBackHandler(info).apply {
            // Starts with a no-op; the real onBack is installed after composition by the
            // SideEffect below.
            currentOnBackCompleted = {}
        }
    }

    // Safely update the current `onBack` lambda when a new one is provided
    SideEffect {
        // Reassigning here lets onBack change without re-creating or re-registering the handler.
        currentOnBackHandler.currentOnBackCompleted = onBack
    }

    // Follow the `enabled` state while the lifecycle is started
    LifecycleStartEffect(enabled, currentOnBackHandler) {
        // Active only while the lifecycle is started; on stop or disposal it is forced off, and
        // the next start restores the requested state.
        currentOnBackHandler.isEnabled = enabled
        onStopOrDispose { currentOnBackHandler.isEnabled = false }
    }

    // If either the dispatcher or the handler change, the effect will remove the
    // previous handler, then register the current one again.
    DisposableEffect(
        backDispatcherCompat, currentOnBackHandler
    ) {
        // addHandler and remove use the same remembered instance, so that instance must stay
        // stable for removal to match.
        backDispatcherCompat.addHandler(currentOnBackHandler)
        onDispose {
            backDispatcherCompat.remove(currentOnBackHandler)
        }
    }
}


// ─── Copy (rebuilt when the color scheme changes) ─────────────────────────────
