/*
 * Maps WordprocessingML formatting into values ready for HTML and CSS output. ParagraphFormat and
 * RunFormat each take one property element at a time through apply and return an updated copy, and
 * over layers a more specific format on top of an inherited one so a chain of styles can be
 * flattened. Table, row and cell drafts are mutable holders filled while a table is read, and the
 * companion's margin and border helpers turn side elements into pairs that fit their maps. The
 * companion also builds CSS font lists, pulls Latin typefaces from theme XML and caches a themed
 * download icon. (R8 had merged CameraX's MainThreadExecutor into this class - its sInstance and
 * instance, which stand in camera-core - and given the theme fonts Google's GmsLogger as their
 * type; they are ThemeFonts.)
 */
package common.ui.components.over.docx

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import ru.pelvovia.kmp.client.utilities.theme.AppColors
import ru.pelvovia.kmp.client.utilities.theme.colors.ClientColorScheme

/**
 * Converts a DOCX document to HTML.
 */
abstract class DocxToHtml {

    /**
     * createIntent, getSynchronousResult and parseResult have the shape of an
     * ActivityResultContract's methods, but with untyped input and output.
     */
    abstract fun createIntent(context: Context, input: Any?): Intent

    /**
     * The default of null means no subclass answers synchronously unless it overrides this.
     */
    open fun getSynchronousResult(context: Context, input: Any?): ActivityResultContract.SynchronousResult<Any?>? = null

    abstract fun parseResult(intent: Intent?, resultCode: Int): Any?

    /** Latin typefaces of the document theme's major (headings) and minor (body) fonts. */
    class ThemeFonts(val major: String?, val minor: String?)

    class Style(
        val name: String?,
        val basedOn: String?,
        val run: RunFormat?,
        val paragraph: ParagraphFormat?,
        val table: TableFormat?,
    )

    /** Paragraph formatting accumulated from `<w:pPr>` — `null` end-to-end ⇒ "don't apply". */
    data class ParagraphFormat(
        val alignment: String? = null,
        val beforePt: Float? = null,
        val afterPt: Float? = null,
        val lineMultiplier: Float? = null,
        val linePt: Float? = null,
        val indentLeftPt: Float? = null,
        val indentRightPt: Float? = null,
        val firstLinePt: Float? = null,
    ) {
        // Each call handles one child of <w:pPr> and returns a changed copy, so callers fold the
        // children in document order; unknown elements return this unchanged. Twips are divided by
        // 20 to give points, so w:before="240" gives 12pt. w:firstLine wins over w:hanging, and
        // w:hanging="360" gives -18pt.
        fun apply(reader: XmlReader): ParagraphFormat = when (reader.name) {
            "w:jc" -> copy(alignment = reader.attributes["w:val"])
            "w:spacing" -> {
                // A missing w:lineRule counts as auto, and any other rule makes w:line an absolute
                // height.
                val line = reader.attributes["w:line"]?.toFloatOrNull(); val exactly = reader.attributes["w:lineRule"]?.let { it != "auto" } == true
                // Line spacing is either a multiplier (line/240, so 360 gives 1.5) or a fixed
                // height (line/20, so 360 gives 18pt). Setting one clears the other, and without
                // w:line both keep their previous values.
                copy(
                    beforePt = reader.attributes["w:before"]?.toFloatOrNull()?.div(20f) ?: beforePt, afterPt = reader.attributes["w:after"]?.toFloatOrNull()?.div(20f) ?: afterPt,
                    lineMultiplier = if (line != null && !exactly) line / 240f else if (line != null) null else lineMultiplier,
                    linePt = if (line != null && exactly) line / 20f else if (line == null) linePt else null,
                )
            }
            "w:ind" -> copy(
                indentLeftPt = (reader.attributes["w:left"] ?: reader.attributes["w:start"])?.toFloatOrNull()?.div(20f) ?: indentLeftPt,
                indentRightPt = (reader.attributes["w:right"] ?: reader.attributes["w:end"])?.toFloatOrNull()?.div(20f) ?: indentRightPt,
                // a hanging indent is a negative first-line indent riding on the left indent
                firstLinePt = reader.attributes["w:firstLine"]?.toFloatOrNull()?.div(20f) ?: reader.attributes["w:hanging"]?.toFloatOrNull()?.div(20f)?.let { -it } ?: firstLinePt,
            )
            else -> this
        }

        // Fields set here win over those of below. The two line-spacing fields move as a pair: if
        // this sets either one, both come from this, so an inherited multiplier cannot survive
        // next to this format's own fixed height.
        infix fun over(below: ParagraphFormat) = ParagraphFormat(
            alignment ?: below.alignment, beforePt ?: below.beforePt, afterPt ?: below.afterPt,
            if (lineMultiplier == null && linePt == null) below.lineMultiplier else lineMultiplier,
            if (lineMultiplier == null && linePt == null) below.linePt else linePt,
            indentLeftPt ?: below.indentLeftPt, indentRightPt ?: below.indentRightPt,
            firstLinePt ?: below.firstLinePt,
        )
    }

    data class RunFormat(
        val bold: Boolean? = null, val italic: Boolean? = null, val underline: Boolean? = null,
        val strike: Boolean? = null, val sizePt: Float? = null, val color: String? = null,
        val highlight: String? = null, val vertAlign: String? = null, val caps: Boolean? = null,
        val font: String? = null,
    ) {
        /**
         * Folds one <w:rPr> child into a copy. theme supplies the names used for w:hAnsiTheme and
         * w:asciiTheme.
         */
        fun apply(reader: XmlReader, theme: ThemeFonts): RunFormat {
            // A toggle with no w:val is on, and only "0", "false" and "none" turn it off. So
            // <w:b/> sets bold, while <w:b w:val="0"/> explicitly clears an inherited bold.
            fun on() = reader.attributes["w:val"].let { it == null || (it != "0" && it != "false" && it != "none") }

            // w:sz is in half-points, so 24 gives 12pt, and an unparsable value resets the size to
            // null. color keeps only six-character values, with no leading #. A w:shd fill is
            // stored as "#rrggbb" and fills highlight only when no highlight was set earlier.
            return when (reader.name) {
                "w:b" -> copy(bold = on())
                "w:i" -> copy(italic = on())
                "w:u" -> copy(underline = reader.attributes["w:val"].let { it != null && it != "none" && it != "0" && it != "false" })
                "w:strike", "w:dstrike" -> copy(strike = on())
                "w:caps" -> copy(caps = on())
                "w:sz" -> copy(sizePt = reader.attributes["w:val"]?.toFloatOrNull()?.div(2f))
                "w:color" -> copy(color = reader.attributes["w:val"]?.takeIf { it != "auto" && it.length == 6 })
                "w:highlight" -> copy(highlight = reader.attributes["w:val"]?.takeIf { it != "none" })
                "w:shd" -> copy(highlight = highlight ?: reader.attributes["w:fill"]?.takeIf { it.length == 6 && it != "FFFFFF" && it != "auto" }?.let { "#$it" })
                "w:vertAlign" -> copy(vertAlign = reader.attributes["w:val"])
                "w:rFonts" -> {
                    // A theme attribute names the major or the minor theme font
                    val resolved = reader.attributes["w:hAnsi"] ?: reader.attributes["w:ascii"]
                        ?: reader.attributes["w:hAnsiTheme"]?.let { whichTheme -> theme.run { if (whichTheme.startsWith("major")) major else minor } }
                        ?: reader.attributes["w:asciiTheme"]?.let { whichTheme -> if (whichTheme.startsWith("major")) theme.major else theme.minor }
                    // Explicit names come before theme attributes. A blank or missing result
                    // leaves the inherited font in place rather than clearing it.
                    if (resolved.isNullOrBlank()) this else copy(font = resolved)
                }
                else -> this
            }
        }

        /** Properties set here win over those of [below]. */
        infix fun over(below: RunFormat) = RunFormat(
            bold ?: below.bold, italic ?: below.italic, underline ?: below.underline,
            strike ?: below.strike, sizePt ?: below.sizePt, color ?: below.color,
            highlight ?: below.highlight, vertAlign ?: below.vertAlign, caps ?: below.caps,
            font ?: below.font,
        )
    }

    /**
     * Holder for a level's format, text, start value and indent in points.
     */
    class Level(val format: String?, val text: String?, val start: Int, val indentPt: Float?)
    /**
     * Holds a relationship target together with its external flag.
     */
    class Relationship(val target: String, val external: Boolean)

    /**
     * rows starts as a new empty list for each instance and is filled after construction, one
     * RowDraft per row.
     */
    class TableDraft(
        val grid: ArrayList<Int>,
        val indentPx: Float,
        val alignment: String? = null,
        val rows: ArrayList<RowDraft> = ArrayList(),
    )

    /**
     * gridBefore and gridAfter default to 0, and heightPx is null when no height was given.
     */
    class RowDraft(
        val cells: ArrayList<CellDraft>,
        val heightPx: Int? = null,
        val gridBefore: Int = 0,
        val gridAfter: Int = 0,
    ) {
        /**
         * A var so that row-level formatting can be attached after the row has been created.
         */
        var format: TableFormat? = null
    }

    /**
     * Mutable cell state: both spans start at 1 and column at 0, and html starts empty so content
     * can be appended to it.
     */
    class CellDraft {
        var colspan = 1
        var merge: String? = null
        var html = ""
        var column = 0
        var rowspan = 1
        var fill: String? = null
        var verticalAlign: String? = null
        /**
         * Keyed by side name, matching the pairs that border and margin return. LinkedHashMap
         * keeps the sides in the order they were read.
         */
        val borders = LinkedHashMap<String, String>()
        val margins = LinkedHashMap<String, Float>()
    }

    /** Table-, row- or cell-level formatting. */
    data class TableFormat(
        val borders: Map<String, String> = emptyMap(),
        val margins: Map<String, Float> = emptyMap(),
    )

    companion object {
        /**
         * The cached icon and the scheme it was built with; only Download reads or writes them.
         */
        @JvmField
        var _Download: ImageVector? = null

        @JvmField
        var _DownloadScheme: ClientColorScheme? = null

        /** Parse a `<w:tcMar>` side into pixels; a `<w:tblCellMar>` side shares the shape. */
        @JvmStatic
        fun margin(reader: XmlReader): Pair<String, Float> {
            // start and end become left and right, so the result uses CSS side names.
            val side = reader.name.removePrefix("w:").let { if (it == "start") "left" else if (it == "end") "right" else reader.name.removePrefix("w:") }
            // Only dxa widths, or widths with no type, are converted. Dividing twips by 15 gives
            // px, because 20 twips make a point and a point is 4/3 px, so w:w="300" gives 20px.
            // Any other type gives 0.
            val margin = if (reader.attributes["w:type"].let { it == null || it == "dxa" }) reader.attributes["w:w"]?.toFloatOrNull()?.div(15f) else null // twentieths of a point
            return side to (margin ?: 0f)
        }

        /** The download icon, rebuilt whenever the colour scheme changes. */
        @JvmStatic
        val Download: ImageVector get() {
            // The cached icon is reused only while AppColors.scheme is the very same object,
            // compared by identity. Otherwise the icon is rebuilt with the new brandText stroke.
            if (_Download != null && _DownloadScheme === AppColors.scheme) return _Download!!
            _DownloadScheme = AppColors.scheme
            return ImageVector.Builder("Download", 23.dp, 23.dp, 23f, 23f).apply {
                // Three stroked paths share the brandText colour and round caps and joins. The
                // last two draw a line from (12,12) to (12,22) and a chevron that meets it at
                // (12,22).
                path(
                    stroke = SolidColor(AppColors.scheme.brandText),
                    strokeLineWidth = 1.5f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                ) {
                    moveTo(8f, 15f); curveTo(6.549f, 15f, 5.421f, 15f, 5f, 15f); curveTo(3.5f, 15f, 1f, 14f, 1f, 11f)
                    curveTo(1f, 8f, 3.5f, 7f, 5f, 7f); curveTo(5.4f, 7f, 5.838f, 7.13f, 6.007f, 7.196f)
                    curveTo(6.166f, 3.747f, 9.012f, 1f, 12.5f, 1f); curveTo(16.09f, 1f, 19f, 3.91f, 19f, 7.5f)
                    curveTo(19f, 8.016f, 18.94f, 8.518f, 18.826f, 9f); horizontalLineTo(19f)
                    curveTo(21f, 9f, 22f, 10.5f, 22f, 12f); curveTo(22f, 13.5f, 21f, 15f, 19f, 15f)
                    curveTo(18.355f, 15f, 17.826f, 15f, 16f, 15f)
                }
                path(
                    stroke = SolidColor(AppColors.scheme.brandText),
                    strokeLineWidth = 1.5f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                ) {
                    moveTo(12f, 12f); lineTo(12f, 22f)
                }
                path(
                    stroke = SolidColor(AppColors.scheme.brandText),
                    strokeLineWidth = 1.5f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                ) {
                    moveTo(15f, 19f); lineTo(12f, 22f); lineTo(9f, 19f)
                }
            }
                .build().also { _Download = it }
        }

        /** Parse a `<w:tblBorders>` side into a CSS border ("Npx solid #rrggbb" / "none"). */
        @JvmStatic
        fun border(reader: XmlReader): Pair<String, String> {
            val side = reader.name.removePrefix("w:").let { if (it == "start") "left" else if (it == "end") "right" else reader.name.removePrefix("w:") }
            val kind = reader.attributes["w:val"]
            // A missing w:val, "nil" and "none" all give "none".
            if (kind == null || kind == "nil" || kind == "none") return side to "none"
            val style = when (kind) {
                "double" -> "double"
                "dotted" -> "dotted"
                "dashed", "dotDash", "dotDotDash", "dashSmallGap" -> "dashed"
                else -> "solid"
            }
            // w:sz is in eighths of a point, converted to px
            val width = ((reader.attributes["w:sz"]?.toFloatOrNull() ?: 4f) / 8f * 4f / 3f).coerceAtLeast(1f)
            // Eighths of a point become px through sz/8*4/3, with a floor of 1px. The default sz
            // of 4 gives 0.67 and so 1px, and sz=12 gives 2px. A double border is tripled and kept
            // at 3px or more.
            val weight = if (style == "double") (width * 3f).coerceAtLeast(3f) else width
            // The width is truncated to one decimal, so sz=8 gives 1.333 and then "1.3px". A
            // missing, "auto" or non-six-character colour falls back to 000000.
            return side to "${(weight * 10f).toInt() / 10f}px $style #${reader.attributes["w:color"]?.takeIf { it.length == 6 && it != "auto" } ?: "000000"}"
        }

        /** WebView-safe font-family list. */
        @JvmStatic
        fun cssFont(name: String) = name.lowercase().let { f ->
            val kind = when {
                // A substring match on the lowercased name, checked in order: monospace first,
                // then serif, otherwise sans-serif. For example, "Courier New" gives monospace and
                // "Cambria" gives serif.
                listOf("courier", "mono", "consolas", "lucida console").any { it in f } -> "monospace"
                // The "sans" check stops names containing "sans serif" from being classed as
                // serif. Quotes are stripped from the name so that the single-quoted family stays
                // well-formed.
                listOf("times", "serif", "georgia", "cambria", "garamond", "book", "roman", "palatino").any { it in f } && "sans" !in f -> "serif"
                else -> "sans-serif"
            }; "'${name.replace("'", "").replace("\"", "")}',$kind"
        }

        /** Latin typeface of the `<a:[slot]>` entry of a theme XML, or null when absent or blank. */
        @JvmStatic
        @JvmName("parseTheme\$latin")
        fun parseThemeLatin(xml: String, slot: String): String? =
            Regex("<a:$slot>[\\s\\S]*?<a:latin\\s+typeface=\"([^\"]*)\"").find(xml)?.groupValues?.get(1)?.takeIf { !it.isBlank() }
    }

}
