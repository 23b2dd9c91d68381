/*
 * Loads a video's first frame as a small bitmap and downloads a URL's bytes, both on the IO
 * dispatcher.
 */
package common.ui.components.media

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever

import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap

import java.net.URL

import kotlin.math.max
import kotlin.math.roundToInt

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Первый кадр видео, уменьшенный так, чтобы большая сторона была не больше 300 px. */
suspend fun videoFrame(url: String): ImageBitmap? = withContext(Dispatchers.IO) {
    val retriever = MediaMetadataRetriever()
    try {
        if (url.startsWith("file://")) retriever.setDataSource(url.removePrefix("file://"))
        else retriever.setDataSource(url, emptyMap())
        val raw = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC) ?: return@withContext null
        val maxDim = 300f
        // For 1920×1080, scale = 300/1920 = 0.15625, giving 300×169. Frames already within 300 px
        // get scale ≥ 1 and are kept as they are.
        val scale = maxDim / max(raw.width, raw.height)
        val final = if (scale < 1f) Bitmap.createScaledBitmap(raw, (raw.width * scale).roundToInt(), (raw.height * scale).roundToInt(), true).also { raw.recycle() }
        else raw
        final.asImageBitmap()
    } catch (e: RuntimeException) {
        println("videoFrame: не удалось достать кадр из $url: ${e.message}")
        null
    } finally { retriever.release() }
}

suspend fun downloadBytes(url: String): ByteArray = withContext(Dispatchers.IO) {
    // Reads the whole body into memory, and errors reach the caller.
    URL(url).openStream().use { it.readBytes() }
}
