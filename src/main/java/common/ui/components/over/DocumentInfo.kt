/*
 * Classifies a document URL into a coarse DocumentType by extension, and provides a green
 * checkmark vector icon. DocumentInfo.new uses the content type together with the name when one is
 * given, and otherwise only the name. The checkmark getter builds its ImageVector on first access
 * and keeps it in a private top-level var for later reads.
 */
package common.ui.components.over

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp
import common.support.mime.AllMimeTypes

public data class DocumentInfo(public val url: String, public val type: DocumentType) {
  public companion object {
    public fun new(url: String, name: String, contentType: String?): DocumentInfo {
      // The content type decides when AllMimeTypes knows it; otherwise the file name's own
      // extension does, so "report.PDF" with an unknown type still counts as a pdf.
      val extension = contentType?.let { AllMimeTypes.detectExtension(it) }
        ?: name.substringAfterLast('.', "").lowercase()
      return DocumentInfo(
        url = url,
        type = when (extension) {
          "pdf" -> DocumentType.pdf
          "doc", "docx" -> DocumentType.word
          else -> DocumentType.other
        },
      )
    }
  }
}

// Иконка-галочка, собирается один раз и кэшируется.
public val CheckmarkSuccessful: ImageVector
  get() {
    // After the first build, every read returns the stored instance instead of rebuilding the
    // path.
    _CheckmarkSuccessful?.let { return it }
    // The viewport equals the 12 by 9 dp size, so path units are dp: a 3-unit stroke with round
    // caps runs from (1.5, 3.429) down to (5.25, 7) and up to (10.5, 2).
    return ImageVector.Builder(
      name = "CheckmarkSuccessful",
      defaultWidth = 12.dp,
      defaultHeight = 9.dp,
      viewportWidth = 12f,
      viewportHeight = 9f,
    ).addPath(
      pathData = listOf(
        PathNode.MoveTo(1.5f, 3.429f),
        PathNode.LineTo(5.25f, 7f),
        PathNode.LineTo(10.5f, 2f),
      ),
      fill = null,
      fillAlpha = 1f,
      stroke = SolidColor(Color(0xFF00D9A3)),
      strokeLineWidth = 3f,
      strokeLineCap = StrokeCap.Round,
      strokeLineJoin = StrokeJoin.Round,
      strokeLineMiter = 4f,
    ).build().also { _CheckmarkSuccessful = it }
  }

/**
 * Null until the getter has run once.
 */
private var _CheckmarkSuccessful: ImageVector? = null
