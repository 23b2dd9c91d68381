/*
 * Holds the state that a web view composable reads and updates: the view instance, loaded content,
 * loading progress, title, errors and settings. Most fields are Compose snapshot state, so writing
 * them triggers recomposition of any reader. viewState is the exception and changes silently.
 */
package com.multiplatform.webview.web

import android.os.Bundle
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.multiplatform.webview.cookie.AndroidCookieManager
import com.multiplatform.webview.setting.WebSettings

/**
 * A state object that can be hoisted to control and observe the web view state.
 *
 * @param webContent The initial content to be loaded in the web view.
 */
public class WebViewState(
    webContent: WebContent,
) {
    /**
     * The instance of the android web view.
     */
    internal var webView by mutableStateOf<AndroidWebView?>(null)
    /**
     * A plain field, not snapshot state, so assigning it never triggers recomposition.
     */
    internal var viewState: Bundle? = null

    /**
     * Snapshot state, so readers recompose whenever it changes.
     */
    internal var lastLoadedUrl: String? by mutableStateOf(null)

    /**
     * The current content being displayed in the web view.
     */
    public var content: WebContent by mutableStateOf(webContent)

    /**
     * The current loading state of the web content.
     */
    public var loadingState: LoadingState by mutableStateOf(LoadingState.Initializing)


    /**
     * The title of the loaded web page.
     */
    public var pageTitle: String? by mutableStateOf(null)

    /**
     * Any errors that have occurred while loading the current request.
     */
    public val errorsForCurrentRequest: SnapshotStateList<WebViewError> = SnapshotStateList()

    /**
     * The web settings for the web view.
     */
    public var webSettings: WebSettings by mutableStateOf(WebSettings())

    /**
     * Declared as val, so the state holding the shared cookie manager is never reassigned.
     */
    public val cookieManager by mutableStateOf(AndroidCookieManager)
}
