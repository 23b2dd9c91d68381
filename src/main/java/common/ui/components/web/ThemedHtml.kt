/*
 * Themes an HTML fragment for the content web views: a style block sets the theme's text and link
 * colors on a transparent page and keeps images inside the width. A page with its own head gets
 * the block inside it; a bare fragment is wrapped in a page.
 */
package common.ui.components.web

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import common.ui.theme.LocalPelvoviaColors

/** The color as CSS hex, without alpha: 0xFF121212 gives #121212. */
private fun Color.toCssHex(): String = "#" + toArgb().toUInt().toString(16).padStart(8, '0').takeLast(6)

@Composable
fun rememberThemedHtml(content: String): String {
    val colors = LocalPelvoviaColors.current
    val text = colors.text.toCssHex()
    val link = colors.link.toCssHex()
    return remember(content, text, link) {
        val css = "<style>body{margin:0;padding:0;background:transparent;color:$text;" +
            "font-family:sans-serif;word-wrap:break-word;}a{color:$link;}img{max-width:100%;height:auto;}</style>"
        if (content.contains("<head>", ignoreCase = true)) {
            Regex("<head>", RegexOption.IGNORE_CASE).replaceFirst(content, "<head>$css")
        } else {
            "<html><head>$css</head><body>$content</body></html>"
        }
    }
}
