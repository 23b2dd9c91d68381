/*
 * Wraps an Android WebView in Compose to show a static HTML string with zoom enabled and scripting
 * turned off. All of the setup, including loading the content, runs inside the factory when the
 * view is created.
 */
package common.ui.components.over

import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.viewinterop.AndroidView

/** Показывает HTML-документ во WebView. */
@Composable
fun WordDocumentContent(
    html: String,
    backgroundColor: Color,
    modifier: Modifier,
) {
    AndroidView(
        factory = { context ->
            WebView(context).apply {
                setBackgroundColor(backgroundColor.toArgb())
                // Setting a plain WebViewClient keeps link navigation inside this WebView instead
                // of passing it to another app.
                webViewClient = WebViewClient()
                val settings = settings
                settings.javaScriptEnabled = false
                settings.builtInZoomControls = true
                // Pinch zoom works, but the on-screen zoom buttons stay hidden.
                settings.displayZoomControls = false
                settings.setSupportZoom(true)
                settings.useWideViewPort = true
                // The wide viewport and overview mode start the page zoomed out so its full width
                // fits the view.
                settings.loadWithOverviewMode = true
                loadDataWithBaseURL(null, html, "text/html", "utf-8", null)
            }
        },
        modifier = modifier,
    )
}
