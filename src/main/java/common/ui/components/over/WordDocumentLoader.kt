/*
 * Loads a Word document for the document viewer (WordDocumentContent): the bytes are downloaded,
 * a DOCX file (a ZIP archive, which starts with "PK") is converted to HTML on the default
 * dispatcher, and any other file (an old binary .doc) is handed on as it is. A failed download or
 * conversion becomes Failed with the text the viewer shows.
 */
package common.ui.components.over

import common.ui.components.media.downloadBytes
import common.ui.components.over.docx.docxToHtml
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadWordDocument(url: String): WordState = try {
    val bytes = downloadBytes(url)
    val isZip = bytes.size > 4 && bytes[0] == 'P'.code.toByte() && bytes[1] == 'K'.code.toByte()
    if (isZip) WordState.Html(withContext(Dispatchers.Default) { docxToHtml(bytes) })
    else WordState.Legacy(bytes)
} catch (e: CancellationException) {
    throw e
} catch (e: Throwable) {
    WordState.Failed("Не удалось открыть документ")
}
