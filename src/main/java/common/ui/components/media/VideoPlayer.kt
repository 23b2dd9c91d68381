/*
 * Shows a video's preview frame, loading it once per URL through videoFrame and caching the
 * result, failures included, in videoFrames.
 */
package common.ui.components.media

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale

/**
 * Кэш кадров-превью по URL видео; null — кадр получить не удалось.
 */
val videoFrames = LinkedHashMap<String, ImageBitmap?>()

@Composable
fun VideoPreview(url: String, modifier: Modifier, contentScale: ContentScale, placeholder: @Composable () -> Unit) {
    val frame by produceState(videoFrames[url], url) {
        // Runs again when url changes. A cached null also triggers a new attempt, whose result
        // overwrites the entry.
        if (value == null) value = videoFrame(url).also { videoFrames[url] = it }
    }
    if (frame != null) {
        Image(bitmap = frame!!, contentDescription = null, modifier = modifier, contentScale = contentScale)
    } else if (url !in videoFrames) {
        placeholder()
    }
}
