// Stand-in for the test host: a Robolectric shadow of Android's hidden PdfProcessor, the part of
// PdfRenderer (SDK 35) that runs the native pdfium library, which Robolectric lacks. It reads the
// page count and each page's size (its /MediaBox, in points) from the PDF itself and draws nothing:
// a rendered page stays as the caller filled it. Registered in src/test/resources/robolectric.properties.
package stubs.robolectric

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.pdf.LoadParams
import android.graphics.pdf.RenderParams
import android.os.ParcelFileDescriptor
import java.io.FileInputStream
import java.io.IOException
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(className = "android.graphics.pdf.PdfProcessor", isInAndroidSdk = false)
class ShadowPdfProcessor {
    /** Width and height of each page, in points. */
    private var pages: List<Pair<Int, Int>> = emptyList()

    /** Reads the PDF behind [input]; the descriptor stays open for its owner to close. */
    @Implementation
    fun create(input: ParcelFileDescriptor, params: LoadParams?) {
        val text = FileInputStream(input.fileDescriptor).readBytes().toString(Charsets.ISO_8859_1)
        if (!text.startsWith("%PDF")) throw IOException("Unable to create document: not a PDF")
        // every page object (a /Type /Page dictionary, not /Pages), in file order, with its own
        // /MediaBox, else the first one in the file (as a rule the page tree's, which pages inherit)
        val mediaBox = Regex("""/MediaBox\s*\[\s*([-\d.]+)\s+([-\d.]+)\s+([-\d.]+)\s+([-\d.]+)\s*]""")
        val inherited = mediaBox.find(text)
        pages = Regex("""/Type\s*/Page(?![A-Za-z])""").findAll(text).map { page ->
            val objectEnd = text.indexOf("endobj", page.range.last).let { if (it < 0) text.length else it }
            val objectStart = text.lastIndexOf(" obj", page.range.first).coerceAtLeast(0)
            val box = mediaBox.find(text.substring(objectStart, objectEnd)) ?: inherited
                ?: throw IOException("Unable to create document: a page has no /MediaBox")
            val (x0, y0, x1, y1) = box.destructured.toList().map { it.toDouble() }
            Math.round(x1 - x0).toInt() to Math.round(y1 - y0).toInt()
        }.toList()
    }

    @Implementation
    fun getNumPages(): Int = pages.size

    @Implementation
    fun getPageWidth(pageNum: Int): Int = pages[pageNum].first

    @Implementation
    fun getPageHeight(pageNum: Int): Int = pages[pageNum].second

    @Implementation
    fun renderPage(pageNum: Int, bitmap: Bitmap, clip: Rect?, transform: Matrix?, params: RenderParams?, renderFormFields: Boolean) {}

    @Implementation
    fun retainPage(pageNum: Int) {}

    @Implementation
    fun releasePage(pageNum: Int) {}

    @Implementation
    fun ensurePdfDestroyed() {}
}
