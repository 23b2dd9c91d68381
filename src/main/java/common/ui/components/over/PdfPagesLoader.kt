/*
 * Downloads a PDF from a URL into a temporary file in the app cache on the IO dispatcher and
 * renders it to page bitmaps at a width taken from the viewport. It then hands either the pages or
 * an error text to the caller's Compose states.
 */
package common.ui.components.over

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.ImageBitmap
import java.io.File
import java.net.URL
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.pelvovia.kmp.client.expect.renderPdf

internal suspend fun loadPdfPages(
    context: Context,
    url: String,
    widthPx: Float,
    pagesState: MutableState<List<ImageBitmap>>,
    errorState: MutableState<String?>,
) {
    runCatching {
        withContext(Dispatchers.IO) {
            val tempFile = File.createTempFile("document", ".pdf", context.cacheDir)
            try {
                URL(url).openStream().use { input ->
                    tempFile.outputStream().use { output -> input.copyTo(output) }
                }
                // Renders at 2.5 times the display width, capped at 1800 px. For example, 600 px
                // gives 1500, while 800 px gives 2000, which is capped to 1800.
                val desiredWidth = (widthPx * 2.5f).toInt().coerceAtMost(1800)
                renderPdf(tempFile, desiredWidth)
            } finally {
                // The temp file is removed whether the download or rendering succeeds or throws.
                tempFile.delete()
            }
        }
    }.onSuccess { pages ->
        pagesState.value = pages
    }.onFailure { error ->
        if (error is CancellationException) throw error
        errorState.value = "Не удалось открыть документ: ${error.message.orEmpty()}"
    }
}
