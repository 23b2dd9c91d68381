// Stand-in for the unserved compose-webview-multiplatform library (its JavaScript bridge): the
// members this app's callers use.
/*
 * Lets page scripts call Kotlin: after each page load the bridge defines window.kmpJsBridge with
 * callNative(method, params, callback) and postMessage(message); a call reaches the handler
 * registered under that method name, and its callback answer goes back to the page's callback.
 */
package com.multiplatform.webview.jsbridge

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.multiplatform.webview.web.WebViewNavigator
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/** One call from the page. */
data class JsMessage(val callbackId: Int, val methodName: String, val params: String)

interface IJsMessageHandler {
    fun methodName(): String

    fun handle(message: JsMessage, navigator: WebViewNavigator?, callback: (String) -> Unit)
}

class WebViewJsBridge(
    val navigator: WebViewNavigator? = null,
    val jsBridgeName: String = "kmpJsBridge",
) {
    private val handlers = mutableMapOf<String, IJsMessageHandler>()
    private val main = Handler(Looper.getMainLooper())
    private var webView: WebView? = null

    fun register(handler: IJsMessageHandler) {
        handlers[handler.methodName()] = handler
    }

    fun unregister(handler: IJsMessageHandler) {
        if (handlers[handler.methodName()] === handler) handlers.remove(handler.methodName())
    }

    internal fun attachTo(view: WebView, navigator: WebViewNavigator) {
        webView = view
        view.addJavascriptInterface(AndroidInterface(navigator), "${jsBridgeName}Android")
    }

    /** Defines window.<jsBridgeName> in the loaded page. */
    internal fun injectInto(view: WebView) {
        val name = jsBridgeName
        view.evaluateJavascript(
            """
            (function () {
              if (window.$name && window.$name.postMessage) return;
              var callbacks = {}, nextId = 0;
              window.$name = {
                callNative: function (method, params, callback) {
                  var id = -1;
                  if (typeof callback === 'function') { id = ++nextId; callbacks[id] = callback; }
                  window.${name}Android.call(JSON.stringify({ callbackId: id, methodName: method, params: params }));
                },
                postMessage: function (message) { window.${name}Android.call(message); },
                onCallback: function (id, data) { var cb = callbacks[id]; if (cb) { delete callbacks[id]; cb(data); } }
              };
            })();
            """.trimIndent(),
            null,
        )
    }

    private inner class AndroidInterface(private val navigator: WebViewNavigator) {
        @JavascriptInterface
        fun call(raw: String) {
            val obj = runCatching { Json.parseToJsonElement(raw).jsonObject }.getOrNull() ?: return
            val message = JsMessage(
                callbackId = obj["callbackId"]?.jsonPrimitive?.int ?: -1,
                methodName = obj["methodName"]?.jsonPrimitive?.content ?: return,
                params = obj["params"]?.jsonPrimitive?.content ?: "",
            )
            // Handlers run on the main thread, where Compose state may be written.
            main.post {
                handlers[message.methodName]?.handle(message, this@WebViewJsBridge.navigator ?: navigator) { data ->
                    if (message.callbackId >= 0) {
                        webView?.evaluateJavascript(
                            "window.$jsBridgeName.onCallback(${message.callbackId}, ${JsonPrimitive(data)});",
                            null,
                        )
                    }
                }
            }
        }
    }
}

@Composable
fun rememberWebViewJsBridge(navigator: WebViewNavigator? = null): WebViewJsBridge =
    remember(navigator) { WebViewJsBridge(navigator) }
