// Stand-in for the unserved io.github.kevinnzou:compose-webview-multiplatform library (Android):
// the members this app's callers use, built on android.webkit.WebView inside an AndroidView.
/*
 * A web view driven by hoisted state: WebViewState holds what to show (a URL or an HTML string)
 * and what the page reports back (loading progress, title, last loaded URL); WebViewNavigator
 * queues navigation commands (load, reload, back, forward, run JavaScript) that the composable
 * executes on its WebView; a WebViewJsBridge lets page scripts call registered Kotlin handlers.
 */
package com.multiplatform.webview.web

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView as AndroidWebView
import android.webkit.WebViewClient
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.viewinterop.AndroidView
import com.multiplatform.webview.jsbridge.WebViewJsBridge
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/** What a web view shows. */
sealed class WebContent {
    /**
     * The library's WebContent also has a File case, used to show bundled HTML files; this stub
     * offers only Url, Data and NavigatorOnly, so content can only be given as an address or as an
     * HTML string.
     */
    data class Url(val url: String, val additionalHttpHeaders: Map<String, String> = emptyMap()) : WebContent()

    data class Data(
        val data: String,
        val baseUrl: String? = null,
        val encoding: String = "utf-8",
        val mimeType: String? = null,
        val historyUrl: String? = null,
    ) : WebContent()

    /** Content is loaded only through the navigator. */
    data object NavigatorOnly : WebContent()
}

sealed class LoadingState {
    data object Initializing : LoadingState()
    data class Loading(val progress: Float) : LoadingState()
    data object Finished : LoadingState()
}

/** An error the page reported while loading. */
data class WebViewError(val code: Int, val description: String)

/** Settings applied to the view: scripts on or off and the background color. */
class WebSettings {
    /**
     * This stub's settings hold only the script switch and the background color, whereas the
     * library's WebSettings also carries options such as customUserAgentString and
     * androidWebSettings, which have no counterpart here.
     */
    var isJavaScriptEnabled: Boolean by mutableStateOf(true)
    var backgroundColor: Color by mutableStateOf(Color.Transparent)
}

class WebViewState(webContent: WebContent) {
    val webSettings = WebSettings()
    var content: WebContent by mutableStateOf(webContent)
    var loadingState: LoadingState by mutableStateOf(LoadingState.Initializing)
        internal set
    var lastLoadedUrl: String? by mutableStateOf(null)
        internal set
    var pageTitle: String? by mutableStateOf(null)
        internal set
    val errorsForCurrentRequest: SnapshotStateList<WebViewError> = SnapshotStateList()
    internal var webView: AndroidWebView? = null
}

@Composable
fun rememberWebViewState(url: String, additionalHttpHeaders: Map<String, String> = emptyMap()): WebViewState =
    remember { WebViewState(WebContent.Url(url, additionalHttpHeaders)) }.apply {
        // A new address replaces the content, so the view loads it.
        content = WebContent.Url(url, additionalHttpHeaders)
    }

@Composable
fun rememberWebViewStateWithHTMLData(
    data: String,
    baseUrl: String? = null,
    encoding: String = "utf-8",
    mimeType: String? = null,
    historyUrl: String? = null,
): WebViewState =
    remember { WebViewState(WebContent.Data(data, baseUrl, encoding, mimeType, historyUrl)) }.apply {
        content = WebContent.Data(data, baseUrl, encoding, mimeType, historyUrl)
    }

class WebViewNavigator(val coroutineScope: CoroutineScope) {
    internal sealed interface Event {
        data object Back : Event
        data object Forward : Event
        data object Reload : Event
        data object StopLoading : Event
        data class LoadUrl(val url: String, val headers: Map<String, String>) : Event
        data class LoadHtml(val html: String, val baseUrl: String?) : Event
        data class EvaluateJavaScript(val script: String, val callback: ((String) -> Unit)?) : Event
    }

    internal val events = MutableSharedFlow<Event>(extraBufferCapacity = 64)

    var canGoBack: Boolean by mutableStateOf(false)
        internal set
    var canGoForward: Boolean by mutableStateOf(false)
        internal set

    private fun send(event: Event) {
        coroutineScope.launch { events.emit(event) }
    }

    fun navigateBack() = send(Event.Back)
    fun navigateForward() = send(Event.Forward)
    fun reload() = send(Event.Reload)
    fun stopLoading() = send(Event.StopLoading)
    fun loadUrl(url: String, additionalHttpHeaders: Map<String, String> = emptyMap()) =
        send(Event.LoadUrl(url, additionalHttpHeaders))
    fun loadHtml(html: String, baseUrl: String? = null) = send(Event.LoadHtml(html, baseUrl))

    /** Runs script in the page; callback gets its result as the JSON text WebView returns. */
    fun evaluateJavaScript(script: String, callback: ((String) -> Unit)? = null) =
        send(Event.EvaluateJavaScript(script, callback))

    internal fun handle(event: Event, view: AndroidWebView) {
        when (event) {
            Event.Back -> if (view.canGoBack()) view.goBack()
            Event.Forward -> if (view.canGoForward()) view.goForward()
            Event.Reload -> view.reload()
            Event.StopLoading -> view.stopLoading()
            is Event.LoadUrl -> view.loadUrl(event.url, event.headers)
            is Event.LoadHtml -> view.loadDataWithBaseURL(event.baseUrl, event.html, "text/html", "utf-8", null)
            is Event.EvaluateJavaScript -> view.evaluateJavascript(event.script) { result ->
                // WebView returns a JSON value: strings come quoted.
                event.callback?.invoke(result?.removeSurrounding("\"") ?: "")
            }
        }
    }
}

@Composable
fun rememberWebViewNavigator(): WebViewNavigator {
    val scope = rememberCoroutineScope()
    return remember(scope) { WebViewNavigator(scope) }
}

@SuppressLint("SetJavaScriptEnabled")
@Composable
fun WebView(
    state: WebViewState,
    modifier: Modifier = Modifier,
    captureBackPresses: Boolean = true,
    navigator: WebViewNavigator = rememberWebViewNavigator(),
    webViewJsBridge: WebViewJsBridge? = null,
    onCreated: (AndroidWebView) -> Unit = {},
    onDispose: (AndroidWebView) -> Unit = {},
) {
    val view = state.webView
    // Commands queued on the navigator run on the current view.
    LaunchedEffect(view, navigator) {
        if (view == null) return@LaunchedEffect
        navigator.events.collect { navigator.handle(it, view) }
    }
    // A new content loads into the view.
    LaunchedEffect(view, state.content) {
        if (view == null) return@LaunchedEffect
        when (val content = state.content) {
            is WebContent.Url -> view.loadUrl(content.url, content.additionalHttpHeaders)
            is WebContent.Data -> view.loadDataWithBaseURL(
                content.baseUrl, content.data, content.mimeType ?: "text/html", content.encoding, content.historyUrl,
            )
            WebContent.NavigatorOnly -> {}
        }
    }
    // Settings follow the state on every composition.
    LaunchedEffect(view, state.webSettings.isJavaScriptEnabled, state.webSettings.backgroundColor) {
        view?.settings?.javaScriptEnabled = state.webSettings.isJavaScriptEnabled
        view?.setBackgroundColor(state.webSettings.backgroundColor.toArgb())
    }
    if (captureBackPresses) {
        androidx.activity.compose.BackHandler(enabled = navigator.canGoBack) { navigator.navigateBack() }
    }
    AndroidView(
        modifier = modifier,
        factory = { context ->
            AndroidWebView(context).apply {
                settings.javaScriptEnabled = state.webSettings.isJavaScriptEnabled
                setBackgroundColor(state.webSettings.backgroundColor.toArgb())
                settings.domStorageEnabled = true
                webViewClient = object : WebViewClient() {
                    override fun onPageStarted(view: AndroidWebView, url: String?, favicon: Bitmap?) {
                        state.loadingState = LoadingState.Loading(0f)
                        state.errorsForCurrentRequest.clear()
                        state.lastLoadedUrl = url
                    }

                    override fun onPageFinished(view: AndroidWebView, url: String?) {
                        state.loadingState = LoadingState.Finished
                        state.pageTitle = view.title
                        state.lastLoadedUrl = url
                        navigator.canGoBack = view.canGoBack()
                        navigator.canGoForward = view.canGoForward()
                        webViewJsBridge?.injectInto(view)
                    }

                    override fun onReceivedError(view: AndroidWebView, request: WebResourceRequest, error: WebResourceError) {
                        if (request.isForMainFrame) {
                            state.errorsForCurrentRequest.add(WebViewError(error.errorCode, error.description.toString()))
                        }
                    }
                }
                webChromeClient = object : WebChromeClient() {
                    override fun onProgressChanged(view: AndroidWebView, newProgress: Int) {
                        if (state.loadingState !is LoadingState.Finished || newProgress < 100) {
                            state.loadingState = if (newProgress >= 100) LoadingState.Finished
                            else LoadingState.Loading(newProgress / 100f)
                        }
                    }

                    override fun onReceivedTitle(view: AndroidWebView, title: String?) {
                        state.pageTitle = title
                    }
                }
                webViewJsBridge?.attachTo(this, navigator)
                state.webView = this
                onCreated(this)
            }
        },
    )
    DisposableEffect(state) {
        onDispose {
            state.webView?.let(onDispose)
            state.webView = null
        }
    }
}
