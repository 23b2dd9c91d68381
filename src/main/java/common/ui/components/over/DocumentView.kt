/*
 * Shows a full-screen document viewer: a top bar with share and close actions, then a body that
 * renders the document by its type. DocumentOpenerView picks the body, PdfDocumentContent for pdf
 * (its bytes fetched from the url first) and WordDocumentContent otherwise, and for type other it
 * calls close instead of drawing anything. GoogleDocumentContent embeds a URL in the Google Docs
 * viewer inside a WebView, reloads once when the page finishes without a title, and shows a
 * progress indicator until a titled page has loaded.
 */
package common.ui.components.over

import android.util.Base64
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.displayCutout
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.produceState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.multiplatform.webview.web.LoadingState
import com.multiplatform.webview.web.WebView
import com.multiplatform.webview.web.rememberWebViewNavigator
import com.multiplatform.webview.web.rememberWebViewState
import common.support.log.Log
import common.ui.components.media.downloadBytes
import common.ui.components.custom.CustomProgress
import common.ui.navigation.OverlayScreen
import common.ui.navigation.Overlays
import common.ui.theme.LocalPelvoviaColors
import common.ui.theme.pelvoviaTypography
import ru.pelvovia.kmp.client.expect.PdfDocumentContent
import ru.pelvovia.kmp.client.utilities.theme.colors.ClientColorScheme
import ru.pelvovia.kmp.client.utilities.theme.WordDocumentContent
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy

// Cached instances, created on first use.
var _Clock: ImageVector? = null
var _ClockScheme: ClientColorScheme? = null

/**
 * Returns null when no handler is given. Otherwise it builds a java.lang.reflect.Proxy that
 * implements clasz and sends every call to ih, using the class loader of this function reference's
 * class, then casts the proxy to clasz. Proxy requires clasz to be an interface visible to that
 * loader.
 */
fun castToSuppLibClass(clasz: Class<*>, ih: InvocationHandler?): Any? {
    return if (ih == null) null
    else clasz.cast(
        Proxy.newProxyInstance(
            ::castToSuppLibClass.javaClass.classLoader,
            arrayOf<Class<*>>(clasz), ih,
        )
    )
}

@Composable
fun DocumentOpenerView(document: DocumentInfo) {
    val url = document.url
    val type = document.type
    if (type == DocumentType.other) {
        // LaunchedEffect runs close after composition rather than during it. The early return then
        // leaves this call with nothing on screen.
        LaunchedEffect(Unit) { close() }
        return
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(LocalPelvoviaColors.current.background, RectangleShape),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        DocumentTopBar({ shareDocument(document) })
        // weight(1f) gives the body all the height left under the top bar. The navigation-bar
        // inset padding keeps the document above the system navigation bar.
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .clipToBounds()
                .windowInsetsPadding(WindowInsets.navigationBars),
            contentAlignment = Alignment.TopStart,
        ) {
            // PdfDocumentContent renders the document's bytes (as base64), so a pdf is fetched from
            // its url first, as WordDocumentContent fetches a word document.
            if (type == DocumentType.pdf) {
                val b64 = produceState<String?>(null, url) { value = Base64.encodeToString(downloadBytes(url), Base64.NO_WRAP) }.value
                if (b64 == null) CustomProgress() else PdfDocumentContent(b64)
            } else WordDocumentContent(url)
        }

    }
}

/**
 * Closes the viewer: pops the overlay it was pushed in from the root navigator. When the top screen
 * is not an overlay (the viewer was drawn inline), nothing is popped.
 */
fun close() {
    Overlays.rootNavigator?.let { if (it.lastItemOrNull is OverlayScreen) it.pop() }
}

/** Shares the document's link through the system share sheet. */
fun shareDocument(document: DocumentInfo) {
    shareContent(document.url)
}

@Composable
fun DocumentError(message: String) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Text(
            message,
            modifier = Modifier.padding(20.dp),
            textAlign = TextAlign.Center,
            style = pelvoviaTypography.medium14.copy(color = LocalPelvoviaColors.current.textSecondary)
        )
    }
}

@Composable
fun DocumentTopBar(onShare: () -> Unit) {
    val text = LocalPelvoviaColors.current.text
    // The status bar and display cutout insets are applied before height, so the 56dp is added
    // below them rather than shared with them.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(LocalPelvoviaColors.current.surface, RectangleShape)
            .windowInsetsPadding(WindowInsets.statusBars)
            .windowInsetsPadding(WindowInsets.displayCutout)
            .height(56.dp)
            .padding(horizontal = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // The modifier order makes a 44dp circular touch target whose ripple is clipped to the
        // circle. The 10dp padding after clickable leaves a 24dp glyph inside it.
        Icon(
            imageVector = Icons.Filled.Share,
            contentDescription = "Поделиться",
            tint = text,
            modifier = Modifier
                .size(44.dp)
                .clip(CircleShape)
                .clickable(onClick = onShare)
                .padding(10.dp),
        )
        // weight(1f) takes the width between the two 44dp icons, so the centred title sits
        // mid-bar.
        Text(
            text = "Документ",
            modifier = Modifier.weight(1f),
            textAlign = TextAlign.Center,
            style = pelvoviaTypography.medium14.copy(color = text),
        )
        Icon(
            imageVector = Icons.Rounded.Close,
            contentDescription = "Закрыть",
            tint = text,
            modifier = Modifier
                .size(44.dp)
                .clip(CircleShape)
                .clickable(onClick = ::close)
                .padding(10.dp),
        )
    }
}

@Composable
fun GoogleDocumentContent(url: String) {
    val visible = "https://docs.google.com/gview?embedded=true&url=$url"
    val background = LocalPelvoviaColors.current.background
    // The state is remembered from the first value of visible. The settings lines below are
    // re-applied on every recomposition.
    val state = rememberWebViewState(visible)
    state.webSettings.isJavaScriptEnabled = false
    state.webSettings.backgroundColor = background
    val navigator = rememberWebViewNavigator()
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // The isLoggable check skips building the message string when debug logging for "ui" is
        // off.
        if (Log.isLoggable(Log.Level.debug, "ui")) {
            Log.write(Log.Level.debug, "ui", "Пробуем открыть $visible")
        }
        // The viewer sometimes finishes with a blank page; try loading it again.
        if (state.loadingState == LoadingState.Finished && state.pageTitle.isNullOrEmpty()) {
            // The Unit key makes the reload run once while this branch stays in composition. If
            // the branch leaves and returns on a later blank finish, the reload runs again.
            LaunchedEffect(Unit) { navigator.reload() }
        }

        WebView(
            modifier = Modifier.fillMaxSize(),
            state = state,
            navigator = navigator,
            captureBackPresses = false,
        )
        // The progress indicator is declared after the WebView, so the Box draws it on top. It
        // stays visible until the load is Finished and the page has a non-empty title, which
        // covers the blank-page retry as well.
        if (state.loadingState !is LoadingState.Finished || state.pageTitle.isNullOrEmpty()) {
            CustomProgress()
        }
    }
}
