/*
 * Bridge handler for contentHeight messages from the measuring script: it parses the parameter and
 * writes it into the scriptHeight state shared with ContentHeightWebView.
 */
package common.ui.components.web

import androidx.compose.runtime.MutableState
import com.multiplatform.webview.jsbridge.IJsMessageHandler
import com.multiplatform.webview.jsbridge.JsMessage
import com.multiplatform.webview.web.WebViewNavigator

/** Принимает высоту, которую присылает скрипт замера через мост */
class ContentHeightWebViewHandler(
    private val scriptHeightDelegate: MutableState<Float?>,
) : IJsMessageHandler {
    override fun methodName(): String = "contentHeight"

    override fun handle(message: JsMessage, navigator: WebViewNavigator?, callback: (String) -> Unit) {
        // Parameters that are not numbers are dropped, and the callback is never called.
        message.params.toFloatOrNull()?.let { scriptHeightDelegate.value = it }
    }
}
