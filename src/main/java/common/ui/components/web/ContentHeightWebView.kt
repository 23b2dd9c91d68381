/*
 * Renders an HTML string in a WebView whose Compose height follows the height of its content. The
 * page gets a viewport tag and a measuring script. The script pushes heights over the JS bridge to
 * a handler that fills scriptHeight, and after each finished load a polling loop also asks the
 * script for it. The resolved height, capped at the available maxHeight, sizes the WebView and is
 * cached by content hash, so showing the same content again starts at the known height. Until a
 * height is known, the view stays transparent at 1 dp.
 */
package common.ui.components.web

import android.webkit.WebView
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.multiplatform.webview.jsbridge.rememberWebViewJsBridge
import com.multiplatform.webview.web.LoadingState
import com.multiplatform.webview.web.WebView
import com.multiplatform.webview.web.WebViewNavigator
import com.multiplatform.webview.web.rememberWebViewStateWithHTMLData
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter

/** Высоты, уже измеренные для содержимого (ключ — hashCode HTML): при повторном показе
 *  WebView сразу получает знакомую высоту */
private val knownHeights = mutableMapOf<Int, Float>()

/** Такты цикла замера (по 250 мс), на которых высота запрашивается у скрипта */
internal val SCRIPT_MEASURE_TICKS = setOf(0, 2, 8)

/** Скрипт замера высоты содержимого: сообщает её через мост и отдаёт по запросу */
private val CONTENT_HEIGHT_SCRIPT = """
<script>
(function () {
    var last = -1;
    window.pelvoviaContentHeight = measure;
    function measure() {
        var body = document.body;
        if (!body) return 0;
        //текст прямо в body (без <p>) элементом не считается: его край — по диапазону всего содержимого
        var range = document.createRange();
        range.selectNodeContents(body);
        var bottom = range.getBoundingClientRect().bottom + window.scrollY;
        for (var i = 0; i < body.children.length; i++) {
            var child = body.children[i];
            if (child.tagName === 'SCRIPT') continue;
            var rect = child.getBoundingClientRect();
            var marginBottom = parseFloat(getComputedStyle(child).marginBottom) || 0;
            bottom = Math.max(bottom, rect.bottom + window.scrollY + marginBottom);
        }
        var style = getComputedStyle(body);
        return Math.ceil(bottom + (parseFloat(style.paddingBottom) || 0) + (parseFloat(style.marginBottom) || 0));
    }
    //мост внедряется после загрузки, а на iOS postMessage — отдельным вторым скриптом: до него callNative падает
    function report() {
        var bridge = window.kmpJsBridge;
        if (!bridge || typeof bridge.postMessage !== 'function') { setTimeout(report, 100); return; }
        var height = measure();
        if (height <= 0 || height === last) return;
        try { bridge.callNative('contentHeight', String(height)); last = height; } catch (e) { setTimeout(report, 100); }
    }
    function observe() {
        report();
        //body растёт с содержимым, а не с окном; картинки — ещё и событием load (в фазе перехвата: оно не всплывает)
        if (window.ResizeObserver && document.body) new ResizeObserver(report).observe(document.body);
        document.addEventListener('load', report, true);
    }
    window.addEventListener('load', report);
    if (document.readyState === 'loading') document.addEventListener('DOMContentLoaded', observe); else observe();
})();
</script>
""".trimIndent()

@Composable
fun ContentHeightWebView(
    content: String,
    modifier: Modifier,
    baseUrl: String,
    navigator: WebViewNavigator,
    onWebViewCreated: (WebView) -> Unit = {},
    themed: Boolean = true,
) {
    // Theming changes only the page that is loaded; the raw content still keys all height state
    // and the cache.
    val html = if (themed) rememberThemedHtml(content) else content
    // Keyed by content, so new content starts with an empty measurement instead of inheriting the
    // old page's height.
    val scriptHeight = remember(content) { mutableStateOf<Float?>(null) }
    val nativeHeight = remember(content) { mutableStateOf<Float?>(null) }
    // Read once per content, so cache writes made later in this composition do not change it.
    val knownHeight = remember(content) { knownHeights[content.hashCode()] }
    /** высоту так и не удалось узнать: WebView занимает всё доступное место и прокручивается внутри */
    val noHeight = remember(content) { mutableStateOf(false) }
    // Not keyed by content: the same WebView instance stays across content changes and is set only
    // from onCreated.
    var webView by remember { mutableStateOf<WebView?>(null) }
    val webViewJsBridge = rememberWebViewJsBridge(navigator)

    // Each bridge gets its own handler; unregistering it on dispose stops a dropped bridge from
    // writing into this state.
    DisposableEffect(webViewJsBridge, scriptHeight) {
        val handler = ContentHeightWebViewHandler(scriptHeight)
        webViewJsBridge.register(handler)
        onDispose { webViewJsBridge.unregister(handler) }
    }

    /** без <meta viewport> страница верстается под ширину десктопа; в конец body добавляется скрипт замера */
    val htmlWithBridge = remember(html) {
        var page = html
        // The viewport check is case-insensitive, so an existing tag in any case is left alone. A
        // head written as <HEAD> is matched by the regex and replaced by <head> followed by the
        // viewport tag. Without any head tag, the viewport tag is put before the whole page.
        if (!page.contains("name=\"viewport\"", ignoreCase = true)) {
            val viewport = "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
            page = if (page.contains("<head>", ignoreCase = true))
                Regex("<head>", RegexOption.IGNORE_CASE).replaceFirst(page, "<head>$viewport")
            else
                viewport + page
        }
        // This search is case-sensitive, so a page ending in </BODY> gets the script appended
        // after it. With </body>, the script goes just before the last one and runs after the body
        // content is parsed.
        val endBody = page.lastIndexOf("</body>")
        if (endBody >= 0) {
            page.substring(0, endBody) + CONTENT_HEIGHT_SCRIPT + page.substring(endBody)
        } else {
            page + CONTENT_HEIGHT_SCRIPT
        }
    }

    val state = rememberWebViewStateWithHTMLData(htmlWithBridge, baseUrl)

    //после каждой завершённой загрузки высота замеряется заново
    LaunchedEffect(state) {
        // collectLatest cancels a loop that is still running when a newer load finishes, so only
        // the latest page is polled.
        snapshotFlow { state.loadingState }
            .filter { it is LoadingState.Finished }
            .collectLatest {
                measureContentHeight(navigator, nativeHeight, scriptHeight, noHeight)
            }
    }

    BoxWithConstraints(modifier) {
        // Priority is native height, then the script's report, then the cached value from an
        // earlier display.
        val webViewHeight = nativeHeight.value ?: scriptHeight.value ?: knownHeight
        // The height is capped at the container: a 1800 px page in a 600 dp box gets 600 dp, and
        // scrollsInside becomes true.
        val height = if (webViewHeight != null) (webViewHeight + 0f).dp.coerceAtMost(maxHeight)
        else if (noHeight.value) maxHeight
        else 1.dp
        // Stays hidden after loading until a height exists or the loop has given up, so the 1 dp
        // placeholder is never shown with content.
        val visible = state.loadingState is LoadingState.Finished && (webViewHeight != null || noHeight.value)
        val scrollsInside = if (webViewHeight != null) (webViewHeight + 0f).dp > maxHeight else noHeight.value
        // Runs again when the view is created or either flag changes, because the view can arrive
        // after the flags are computed.
        LaunchedEffect(webView, visible, scrollsInside) {
            applyWebViewVisibility(webView, visible, scrollsInside)
        }
        // Only measured values are cached; knownHeight itself is never written back.
        LaunchedEffect(nativeHeight.value, scriptHeight.value) {
            (nativeHeight.value ?: scriptHeight.value)?.let { knownHeights[content.hashCode()] = it }
        }
        WebView(
            state = state,
            modifier = Modifier
                .fillMaxWidth()
                .height(height),
            navigator = navigator,
            webViewJsBridge = webViewJsBridge,
            onCreated = { view ->
                webView = view
                onWebViewCreated(view)
            },
        )
    }
}
