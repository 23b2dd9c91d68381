/*
 * Carries navigation commands from callers to an Android web view and exposes back and forward
 * availability as Compose state. Callers emit NavigationEvent values into navigationEvents.
 * handleNavigationEvents collects them on the main dispatcher and turns each one into a single
 * call on the given web view. Because the flow replays nothing, events emitted before a collector
 * is running are lost, so handleNavigationEvents must already be collecting before actions are
 * sent.
 */
package com.multiplatform.webview.web

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import io.ktor.events.EventDefinition
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.withContext

/**
 * A navigator for web content, allowing navigation actions like going back, forward, reloading, and stopping loading.
 *
 * @param coroutineScope The coroutine scope to use for navigation actions.
 */
public class WebViewNavigator(
    val coroutineScope: CoroutineScope,
    val requestInterceptor: EventDefinition?,
) {
    /**
     * The navigation actions that can be sent to the web view.
     */
    sealed interface NavigationEvent {
        object Back : NavigationEvent

        object Forward : NavigationEvent

        object Reload : NavigationEvent

        object StopLoading : NavigationEvent

        data class LoadUrl(
            val url: String,
            val additionalHttpHeaders: Map<String, String>,
        ) : NavigationEvent

        /**
         * The html is handed to the view with the MIME type text/html and UTF-8 encoding; baseUrl
         * and historyUrl may be null and are passed through unchanged.
         */
        data class LoadHtml(
            val html: String,
            val baseUrl: String?,
            val historyUrl: String?,
        ) : NavigationEvent

        /**
         * The script and its optional callback are forwarded together, so any result reaches the
         * callback rather than the emitter.
         */
        data class EvaluateJavaScript(
            val script: String,
            val callback: ((String) -> Unit)?,
        ) : NavigationEvent
    }

    /**
     * With replay 0 and no buffer, emit suspends until every active collector has taken the event;
     * with no collector the event is dropped.
     */
    val navigationEvents = MutableSharedFlow<NavigationEvent>(replay = 0)

    /**
     * Indicates whether the web view can navigate back.
     */
    public var canGoBack: Boolean by mutableStateOf(false)

    /**
     * Indicates whether the web view can navigate forward.
     */
    public var canGoForward: Boolean by mutableStateOf(false)

    @JvmSynthetic
    internal suspend fun handleNavigationEvents(webView: AndroidWebView) {
        // Collecting a shared flow never completes on its own, so this call suspends until the
        // calling coroutine is cancelled, and every web view call below runs on the main thread.
        withContext(Dispatchers.Main) {
            navigationEvents.collect { event ->
                when (event) {
                    is NavigationEvent.LoadHtml -> webView.loadDataWithBaseURL(
                        event.baseUrl,
                        event.html,
                        "text/html",
                        "UTF-8",
                        event.historyUrl,
                    )

                    is NavigationEvent.LoadUrl -> {
                        webView.loadUrl(event.url, event.additionalHttpHeaders)
                    }

                    NavigationEvent.Back -> withContext(Dispatchers.Main) {
                        webView.goBack()
                    }

                    NavigationEvent.Forward -> withContext(Dispatchers.Main) {
                        webView.goForward()
                    }

                    NavigationEvent.Reload -> webView.reload()
                    NavigationEvent.StopLoading -> webView.stopLoading()
                    is NavigationEvent.EvaluateJavaScript -> webView.evaluateJavaScript(
                        event.script,
                        event.callback
                    )
                }
            }
        }
    }
}
