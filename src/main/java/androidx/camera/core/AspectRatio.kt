/*
 * Provides Compose pieces for showing documents and handling back presses. The HTML view wraps the
 * document with theme-based CSS and renders it in a WebView with scripts and local access off.
 * BackHandler remembers one handler per dispatcher and call site, refreshes its callback after
 * each composition, lets the lifecycle gate its enabled flag, and registers it through a
 * disposable effect. The Copy icon is a three-path vector cached until AppColors.scheme changes
 * identity.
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

/**
 * Отрисовывает HTML-документ через WebView на фоне текущей темы.
 * [html] — содержимое HTML-документа.
 */
@Composable
internal fun HtmlDocumentView(html: String) {
    // The theme background drives both the CSS colours and the dark or light choice in the
    // factory.
    val bg = LocalPelvoviaColors.current.background
    AndroidView(
        factory = { ctx ->
            val isDark = bg.luminance() < 0.5f
            val css = buildString {
                append("<style>")
                // Turns the ARGB int into CSS hex: toUInt avoids a minus sign for opaque colours,
                // padStart keeps eight digits and takeLast(6) drops alpha; 0xFF121212 gives
                // ff121212, then 121212.
                append("body{background:#${bg.toArgb().toUInt().toString(16).padStart(8, '0').takeLast(6)};")
                // Luminance below 0.5 counts as dark, giving light grey text and light blue links;
                // otherwise near-black text and darker blue links.
                append("color:${if (isDark) "#e0e0e0" else "#1a1a1a"};")
                append("padding:16px;margin:0;font-family:sans-serif;}")
                append("a{color:${if (isDark) "#90caf9" else "#1565c0"};}")
                append("</style>")
            }
            val page = if ("<head>" in html.lowercase()) {
                // The lowercase test and ignoreCase replace both match <HEAD>, and every matching
                // tag gets the style block inserted after it.
                html.replace("<head>", "<head>$css", ignoreCase = true)
            } else {
                "<html><head>$css</head><body>$html</body></html>"
            }
            WebView(ctx).apply {
                // Scripts in the document do not run, and file and content URLs are not loaded.
                settings.javaScriptEnabled = false
                settings.allowFileAccess = false
                settings.allowContentAccess = false
                // A plain WebViewClient makes clicked links load inside this WebView instead of
                // being handed to another app.
                webViewClient = WebViewClient()
                // With a null base URL the page has no origin to resolve relative links or
                // resources against.
                loadDataWithBaseURL(null, page, "text/html", "utf-8", null)
            }
        },
        modifier = Modifier.fillMaxSize(),
    )
}

// ─── LegacyWordDocument ───────────────────────────────────────────────────────

@Composable
internal fun LegacyWordDocument(fileName: String, fileBytes: ByteArray) {
    GoogleDocumentContent(fileName)
}

// ─── BackHandler ──────────────────────────────────────────────────────────────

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

private var _Copy: ImageVector? = null
/**
 * Scheme the cached icon was built with, compared by reference rather than equality.
 */
private var _CopyScheme: ClientColorScheme? = null

internal val Copy: ImageVector
    get() {
        // A new scheme instance triggers a rebuild even when its colours match.
        if (_Copy != null && _CopyScheme === AppColors.scheme) return _Copy!!

        // Recorded before building so the next read compares against this scheme.
        _CopyScheme = AppColors.scheme
        _Copy = ImageVector.Builder(
            name = "Copy",
            defaultWidth = 30.dp,
            defaultHeight = 30.dp,
            viewportWidth = 30f,
            viewportHeight = 30f
        )
            .addPath(
                pathData = PathBuilder().apply {
                    // Обрамление эмблемы
                    moveTo(15f, 15f)
                    // From the centre (15,15) to the left edge (0,15), two radius-15 arcs sweep 30
                    // units right and back, tracing a full circle over the 30 by 30 viewport.
                    moveToRelative(-15f, 0f)
                    arcToRelative(15f, 15f, 0f, true, true, 30f, 0f)
                    arcToRelative(15f, 15f, 0f, true, true, -30f, 0f)
                }.nodes,
                fill = SolidColor(AppColors.scheme.background)
            )
            .addPath(
                pathData = PathBuilder().apply {
                    // Задний план
                    moveTo(14f, 9f)
                    // Rounded rectangle spanning x 13 to 20 and y 9 to 18, each corner a radius-1
                    // arc.
                    lineTo(19f, 9f)
                    arcTo(1f, 1f, 0f, false, true, 20f, 10f)
                    lineTo(20f, 17f)
                    arcTo(1f, 1f, 0f, false, true, 19f, 18f)
                    lineTo(14f, 18f)
                    arcTo(1f, 1f, 0f, false, true, 13f, 17f)
                    lineTo(13f, 10f)
                    arcTo(1f, 1f, 0f, false, true, 14f, 9f)
                    close()
                }.nodes,
                fill = SolidColor(AppColors.scheme.textMuted)
            )
            .addPath(
                pathData = PathBuilder().apply {
                    // Передний план
                    moveTo(12f, 12f)
                    // L-shaped outline spanning x 10 to 17 and y 12 to 21; its cut-out edges at x
                    // 12 and y 19 leave a one-unit gap around the back rectangle's corner at
                    // (13,18).
                    horizontalLineTo(11f)
                    curveTo(10.448f, 12f, 10f, 12.448f, 10f, 13f)
                    verticalLineTo(20f)
                    curveTo(10f, 20.552f, 10.448f, 21f, 11f, 21f)
                    horizontalLineTo(16f)
                    curveTo(16.552f, 21f, 17f, 20.552f, 17f, 20f)
                    verticalLineTo(19f)
                    horizontalLineTo(14f)
                    curveTo(12.895f, 19f, 12f, 18.105f, 12f, 17f)
                    verticalLineTo(12f)
                    close()
                }.nodes,
                pathFillType = PathFillType.EvenOdd,
                fill = SolidColor(AppColors.scheme.textMuted)
            )
            .build()

        // Non-null because it was assigned just above.
        return _Copy!!
    }
