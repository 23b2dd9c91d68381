/*
 * Views of Word documents: the HTML view wraps the document with theme-based CSS and renders it in a
 * WebView with scripts and local access off; the legacy view shows an old-format document. (Moved out
 * of androidx/camera/core/AspectRatio.kt, where R8 had merged them into a CameraX class.)
 */
package common.ui.components.over

import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.viewinterop.AndroidView
import common.ui.components.over.GoogleDocumentContent
import common.ui.theme.LocalPelvoviaColors

/**
 * Отрисовывает HTML-документ через WebView на фоне текущей темы.
 * [html] — содержимое HTML-документа.
 */
@Composable
internal fun HtmlDocumentView(html: String) {
    // The theme background drives both the CSS colours and the dark or light choice.
    val bg = LocalPelvoviaColors.current.background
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
    AndroidView(
        factory = { ctx ->
            WebView(ctx).apply {
                // Scripts in the document do not run, and file and content URLs are not loaded.
                settings.javaScriptEnabled = false
                settings.allowFileAccess = false
                settings.allowContentAccess = false
                // A plain WebViewClient makes clicked links load inside this WebView instead of
                // being handed to another app.
                webViewClient = WebViewClient()
            }
        },
        update = { webView ->
            // With a null base URL the page has no origin to resolve relative links or
            // resources against.
            webView.loadDataWithBaseURL(null, page, "text/html", "utf-8", null)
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
