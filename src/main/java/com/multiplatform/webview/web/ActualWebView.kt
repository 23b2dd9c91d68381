/*
 * Hands the WebView state, navigator, bridge and lifecycle callbacks to AccompanistWebView unchanged,
 * and supplies its own client and chrome client. This is the web-view library's own code (moved out
 * of common/ui/components/form/calendar/Calendar.kt, where R8 had merged it); the library is not
 * served, and this stays with its other classes in this package.
 */
package com.multiplatform.webview.web

import android.content.Context
import android.webkit.WebView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.multiplatform.webview.jsbridge.WebViewJsBridge
import com.multiplatform.webview.web.AccompanistWebChromeClient
import com.multiplatform.webview.web.AccompanistWebView
import com.multiplatform.webview.web.AccompanistWebViewClient
import com.multiplatform.webview.web.WebViewFactoryParam
import com.multiplatform.webview.web.WebViewNavigator
import com.multiplatform.webview.web.WebViewState

/**
 * Hands the WebView state, navigator, bridge and lifecycle callbacks to AccompanistWebView
 * unchanged, and supplies its own client and chrome client.
 */
@Composable
fun ActualWebView(
    state: WebViewState,
    modifier: Modifier,
    captureBackPresses: Boolean,
    navigator: WebViewNavigator,
    webViewJsBridge: WebViewJsBridge?,
    onCreated: (WebView) -> Unit,
    onDispose: (WebView) -> Unit,
    factory: (WebViewFactoryParam) -> WebView
) {
    // remember keeps one client across recompositions, so the WebView is not given a new client on
    // each redraw.
    val webViewClient =
        remember { AccompanistWebViewClient() }
    // The chrome client is also remembered, so lastLoadedUrl is set only once, when it is first
    // created.
    val webChromeClient =
        remember {
            AccompanistWebChromeClient()
                .apply {
                    this.lastLoadedUrl = ""
                }
        }

    // Turns the caller's factory into the Context-taking form that AccompanistWebView expects; the
    // lambda is rebuilt only when a different factory instance is passed.
    val factoryState = remember(factory) { { context: Context -> factory(WebViewFactoryParam(context)) } }
    AccompanistWebView(
        state = state,
        modifier = modifier,
        captureBackPresses = captureBackPresses,
        navigator = navigator,
        webViewJsBridge = webViewJsBridge,
        onCreated = onCreated,
        onDispose = onDispose,
        client = webViewClient,
        chromeClient = webChromeClient,
        factory = factoryState
    )
}
