/*
 * Turns the Android WebView opaque or transparent and switches its scrollbars to match the
 * measured layout.
 */
package common.ui.components.web

import android.webkit.WebView

/** Пока высота неизвестна, WebView прозрачен; вертикальная прокрутка — только если содержимое не влезает */
internal fun applyWebViewVisibility(webView: WebView?, isVisible: Boolean, scrollsInside: Boolean) {
    // Does nothing until onCreated has supplied the view.
    webView?.apply {
        alpha = if (isVisible) 1.0f else 0.0f
        isHorizontalScrollBarEnabled = false
        isVerticalScrollBarEnabled = scrollsInside
    }
}
