/*
 * Converts a DOCX file to one HTML page with the formats of DocxToHtml: the archive is opened with
 * ZipReader, word/document.xml is read with XmlReader, paragraphs and runs take their formats from
 * their own properties layered over their styles (word/styles.xml, with the theme's fonts from
 * word/theme/theme1.xml), hyperlinks their targets from word/_rels/document.xml.rels, and tables
 * are gathered as drafts so that vertically merged cells become rowspans. Numbering, images,
 * headers and footers are not drawn.
 */
package common.ui.components.over.docx

import common.ui.components.over.docx.DocxToHtml.CellDraft
import common.ui.components.over.docx.DocxToHtml.ParagraphFormat
import common.ui.components.over.docx.DocxToHtml.Relationship
import common.ui.components.over.docx.DocxToHtml.RowDraft
import common.ui.components.over.docx.DocxToHtml.RunFormat
import common.ui.components.over.docx.DocxToHtml.Style
import common.ui.components.over.docx.DocxToHtml.TableDraft
import common.ui.components.over.docx.DocxToHtml.ThemeFonts
import java.io.IOException
import org.xmlpull.v1.XmlPullParser.END_DOCUMENT
import org.xmlpull.v1.XmlPullParser.END_TAG
import org.xmlpull.v1.XmlPullParser.START_TAG
import org.xmlpull.v1.XmlPullParser.TEXT

/** The HTML page of a DOCX file; IOException when the bytes are no DOCX archive. */
fun docxToHtml(bytes: ByteArray): String {
    // Constructing the ZipReader already scans the central directory, so bytes without an
    // end-of-central-directory record fail here with IOException before any XML is read.
    val zip = ZipReader(bytes)
    // A missing entry yields null rather than an exception, which makes the theme, styles and
    // relationships parts optional; only word/document.xml is required.
    fun text(name: String) = zip.read(name)?.toString(Charsets.UTF_8)
    val document = text("word/document.xml") ?: throw IOException("В архиве нет word/document.xml")
    val themeXml = text("word/theme/theme1.xml")
    // When the archive has no theme part, both theme fonts stay null.
    val theme = ThemeFonts(
        themeXml?.let { DocxToHtml.parseThemeLatin(it, "majorFont") },
        themeXml?.let { DocxToHtml.parseThemeLatin(it, "minorFont") },
    )
    // Styles and relationships must be loaded before convert runs, because paragraph, run and
    // hyperlink lookups read those maps during the single pass over the document.
    val converter = DocxConverter(theme)
    text("word/styles.xml")?.let { converter.readStyles(it) }
    text("word/_rels/document.xml.rels")?.let { converter.readRelationships(it) }
    return converter.convert(document)
}

/**
 * Holds the lookup tables and defaults that readStyles and readRelationships fill and that convert
 * and its helpers read; docxToHtml makes a fresh instance for each document.
 */
private class DocxConverter(val theme: ThemeFonts) {
    /**
     * Keyed by w:styleId; a later style with the same id replaces the earlier one.
     */
    val styles = HashMap<String, Style>()
    /**
     * Keyed by the relationship Id that hyperlinks cite as r:id.
     */
    val relationships = HashMap<String, Relationship>()
    // Formats of w:docDefaults, under every style
    var defaultRun = RunFormat()
    var defaultParagraph = ParagraphFormat()
    /**
     * Used for any paragraph whose w:pPr names no w:pStyle; if several paragraph styles are marked
     * default, the last one read wins.
     */
    var defaultParagraphStyle: String? = null

    /**
     * w:rStyle is reported through onStyle instead of being applied; every other start tag inside,
     * at any depth, is folded into the format through RunFormat.apply with the theme fonts.
     */
    fun readRun(reader: XmlReader, onStyle: (String?) -> Unit = {}): RunFormat {
        var format = RunFormat()
        reader.forEachInside { if (it.name == "w:rStyle") onStyle(it.attributes["w:val"]) else format = format.apply(it, theme) }
        return format
    }

    /**
     * w:pStyle is handed to onStyle the same way readRun hands w:rStyle, and the remaining
     * children are folded into the format.
     */
    fun readParagraph(reader: XmlReader, onStyle: (String?) -> Unit = {}): ParagraphFormat {
        var format = ParagraphFormat()
        reader.forEachInside { child ->
            when (child.name) {
                "w:pStyle" -> onStyle(child.attributes["w:val"])
                // The paragraph mark's run properties and the section properties are not
                // paragraph formatting.
                "w:rPr", "w:sectPr" -> child.forEachInside { }
                else -> format = format.apply(child)
            }
        }
        return format
    }

    /**
     * A single pass over styles.xml that records the document defaults and every style that has an
     * id.
     */
    fun readStyles(xml: String) {
        val reader = XmlReader(xml)
        while (reader.next() != END_DOCUMENT) {
            if (reader.event != START_TAG) continue
            when (reader.name) {
                "w:rPrDefault" -> reader.forEachInside { if (it.name == "w:rPr") defaultRun = readRun(it) }
                "w:pPrDefault" -> reader.forEachInside { if (it.name == "w:pPr") defaultParagraph = readParagraph(it) }
                "w:style" -> {
                    // A style without w:styleId is skipped, and its children are then met by the
                    // outer loop as ordinary tags, where none of the matched names apply.
                    val id = reader.attributes["w:styleId"] ?: continue
                    // Only "1" or "true" count; a missing w:default is null and matches neither.
                    if (reader.attributes["w:type"] == "paragraph" && reader.attributes["w:default"].let { it == "1" || it == "true" }) {
                        defaultParagraphStyle = id
                    }
                    var name: String? = null
                    var basedOn: String? = null
                    var run: RunFormat? = null
                    var paragraph: ParagraphFormat? = null
                    // The table property blocks are drained with an empty forEachInside, because
                    // they can hold their own w:rPr or w:pPr, and forEachInside visits every
                    // depth, so those would otherwise overwrite the style's own run and paragraph
                    // formats.
                    reader.forEachInside { child ->
                        when (child.name) {
                            "w:name" -> name = child.attributes["w:val"]
                            "w:basedOn" -> basedOn = child.attributes["w:val"]
                            "w:rPr" -> run = readRun(child)
                            "w:pPr" -> paragraph = readParagraph(child)
                            "w:tblPr", "w:trPr", "w:tcPr", "w:tblStylePr" -> child.forEachInside { }
                        }
                    }
                    styles[id] = Style(name, basedOn, run, paragraph, null)
                }
            }
        }
    }

    fun readRelationships(xml: String) {
        val reader = XmlReader(xml)
        while (reader.next() != END_DOCUMENT) {
            if (reader.event == START_TAG && reader.name == "Relationship") {
                // Relationship tags that lack an Id or a Target are ignored; only TargetMode
                // "External" sets the flag.
                val id = reader.attributes["Id"] ?: continue
                val target = reader.attributes["Target"] ?: continue
                relationships[id] = Relationship(target, reader.attributes["TargetMode"] == "External")
            }
        }
    }

    // The style chain from id down through basedOn; the guard stops a cycle.
    fun chain(id: String?): List<Style> {
        // For example, Heading1 based on Normal gives [Heading1, Normal]; an unknown id or a
        // missing basedOn ends the list, and it never exceeds 32 entries.
        val out = ArrayList<Style>()
        var next = id
        while (next != null && out.size < 32) {
            val style = styles[next] ?: break
            out.add(style)
            next = style.basedOn
        }
        return out
    }

    /**
     * The fold starts from an empty format and walks from the named style down to its bases,
     * laying what has been gathered so far over each base's run format, so the derived style's
     * values sit on top; styles without run properties pass the result through.
     */
    fun styleRun(id: String?) = chain(id).fold(RunFormat()) { above, style -> style.run?.let { above over it } ?: above }

    /**
     * Same layering as styleRun, for paragraph properties.
     */
    fun styleParagraph(id: String?) = chain(id).fold(ParagraphFormat()) { above, style -> style.paragraph?.let { above over it } ?: above }

    /**
     * Each w:p or w:tbl is consumed by paragraph or table up to its end tag, so paragraphs inside
     * tables are not appended twice, while paragraphs wrapped in other elements are still reached.
     */
    fun convert(xml: String): String {
        val reader = XmlReader(xml)
        val body = StringBuilder()
        while (reader.next() != END_DOCUMENT) {
            if (reader.event != START_TAG) continue
            when (reader.name) {
                "w:p" -> body.append(paragraph(reader))
                "w:tbl" -> body.append(table(reader))
            }
        }
        // The charset meta tag declares UTF-8, the encoding the DOCX parts were decoded with.
        return "<html><head><meta charset=\"utf-8\"></head><body>$body</body></html>"
    }

    // The reader stands on <w:p>; it is left on the matching </w:p>.
    fun paragraph(reader: XmlReader): String {
        // The depth of the opening tag lets the loop stop at this paragraph's own end tag and not
        // at a nested element's end tag.
        val depth = reader.depth
        // Starts from the default paragraph style; a w:pStyle inside w:pPr replaces it through the
        // callback.
        var styleId: String? = defaultParagraphStyle
        var own = ParagraphFormat()
        val content = StringBuilder()
        while (reader.next() != END_DOCUMENT) {
            if (reader.event == END_TAG && reader.depth == depth) break
            // The anchor is closed on the hyperlink's end tag, so the runs met in between end up
            // inside it.
            if (reader.event == END_TAG && reader.name == "w:hyperlink") content.append("</a>")
            if (reader.event != START_TAG) continue
            // WordprocessingML puts w:pPr before the runs, so styleId is already settled when each
            // run asks for styleRun(styleId).
            when (reader.name) {
                "w:pPr" -> own = readParagraph(reader) { styleId = it }
                "w:r" -> content.append(run(reader, styleRun(styleId)))
                "w:hyperlink" -> {
                    // The relationship target is tried first, then a bookmark anchor as a fragment
                    // (w:anchor "top" gives "#top"), and "#" as the last resort.
                    val href = reader.attributes["r:id"]?.let { relationships[it]?.target }
                        ?: reader.attributes["w:anchor"]?.let { "#$it" } ?: "#"
                    content.append("<a href=\"").append(escape(href)).append("\">")
                }
            }
        }
        // Direct paragraph properties sit over the style chain's, which sit over the document
        // defaults.
        val format = own over styleParagraph(styleId) over defaultParagraph
        val css = StringBuilder("margin:0;")
        // Any other value, such as left or a missing alignment, writes no text-align.
        when (format.alignment) {
            "center" -> css.append("text-align:center;")
            "right", "end" -> css.append("text-align:right;")
            "both", "distribute" -> css.append("text-align:justify;")
        }
        format.beforePt?.let { css.append("margin-top:${it}pt;") }
        format.afterPt?.let { css.append("margin-bottom:${it}pt;") }
        // When both a multiplier and a point line height are set, both declarations are written,
        // and CSS keeps the later point value.
        format.lineMultiplier?.let { css.append("line-height:$it;") }
        format.linePt?.let { css.append("line-height:${it}pt;") }
        format.indentLeftPt?.let { css.append("margin-left:${it}pt;") }
        format.indentRightPt?.let { css.append("margin-right:${it}pt;") }
        format.firstLinePt?.let { css.append("text-indent:${it}pt;") }
        // An empty paragraph still takes a line, as in Word.
        return "<p style=\"$css\">${content.ifEmpty { "&nbsp;" }}</p>"
    }

    // The reader stands on <w:r>; paragraphRun is the run format of the paragraph's style.
    fun run(reader: XmlReader, paragraphRun: RunFormat): String {
        val depth = reader.depth
        var styleId: String? = null
        var own = RunFormat()
        val text = StringBuilder()
        // Text counts only between w:t tags, so text events elsewhere in the run, such as field
        // instructions in w:instrText, are dropped.
        var inText = false
        while (reader.next() != END_DOCUMENT) {
            if (reader.event == END_TAG && reader.depth == depth) break
            when (reader.event) {
                START_TAG -> when (reader.name) {
                    "w:rPr" -> own = readRun(reader) { styleId = it }
                    "w:t" -> inText = true
                    "w:tab" -> text.append("&emsp;")
                    "w:br", "w:cr" -> text.append("<br>")
                }
                END_TAG -> if (reader.name == "w:t") inText = false
                // The parser has already decoded entities, so the text is escaped again before it
                // goes into HTML.
                TEXT -> if (inText) text.append(escape(reader.text))
            }
        }
        // A run with no text, tab or break contributes nothing, even if it carries formatting.
        if (text.isEmpty()) return ""
        // The precedence runs from the run's own properties, to its character style, to the
        // paragraph style's run format, to the document defaults.
        val format = own over styleRun(styleId) over paragraphRun over defaultRun
        val css = StringBuilder()
        // Only an explicit true writes a rule; null and false both leave the property out.
        if (format.bold == true) css.append("font-weight:bold;")
        if (format.italic == true) css.append("font-style:italic;")
        // When both are set, the decoration becomes "underline line-through".
        val decorations = listOfNotNull("underline".takeIf { format.underline == true }, "line-through".takeIf { format.strike == true })
        if (decorations.isNotEmpty()) css.append("text-decoration:${decorations.joinToString(" ")};")
        format.sizePt?.let { css.append("font-size:${it}pt;") }
        format.color?.let { css.append("color:#$it;") }
        format.highlight?.let { css.append("background:$it;") }
        when (format.vertAlign) {
            "superscript" -> css.append("vertical-align:super;font-size:smaller;")
            "subscript" -> css.append("vertical-align:sub;font-size:smaller;")
        }
        if (format.caps == true) css.append("text-transform:uppercase;")
        // Double quotes are stripped because the CSS ends up inside a double-quoted style
        // attribute.
        format.font?.let { css.append("font-family:${DocxToHtml.cssFont(it).replace("\"", "")};") }
        // A run without any formatting is emitted as bare text, with no span.
        return if (css.isEmpty()) text.toString() else "<span style=\"$css\">$text</span>"
    }

    // The reader stands on <w:tbl>; it is left on the matching </w:tbl>.
    fun table(reader: XmlReader): String {
        val depth = reader.depth
        // The same grid list is passed to every TableDraft built below, so w:gridCol widths read
        // after w:tblPr still reach the final draft.
        val grid = ArrayList<Int>()
        val tableBorders = LinkedHashMap<String, String>()
        // The draft is rebuilt whenever an indent or alignment is read, and each rebuild carries
        // over the other fields and the same row list.
        var draft = TableDraft(grid, 0f)
        while (reader.next() != END_DOCUMENT) {
            if (reader.event == END_TAG && reader.depth == depth) break
            if (reader.event != START_TAG) continue
            when (reader.name) {
                "w:tblPr" -> reader.forEachInside { child ->
                    when (child.name) {
                        "w:tblBorders" -> child.forEachInside { tableBorders += DocxToHtml.border(it) }
                        "w:tblInd" -> draft = TableDraft(grid, child.attributes["w:w"]?.toFloatOrNull()?.div(15f) ?: 0f, draft.alignment, draft.rows)
                        "w:jc" -> draft = TableDraft(grid, draft.indentPx, child.attributes["w:val"], draft.rows)
                    }
                }
                // Twips to px: 15 twips make a px.
                "w:gridCol" -> grid.add(((reader.attributes["w:w"]?.toFloatOrNull() ?: 0f) / 15f).toInt())
                "w:tr" -> draft.rows.add(row(reader))
            }
        }
        return render(draft, tableBorders)
    }

    // The reader stands on <w:tr>.
    fun row(reader: XmlReader): RowDraft {
        // Row properties can skip leading grid columns through w:gridBefore, and the cells are
        // numbered by the grid column where each begins.
        val depth = reader.depth
        val cells = ArrayList<CellDraft>()
        var column = 0
        var heightPx: Int? = null
        var gridBefore = 0
        while (reader.next() != END_DOCUMENT) {
            if (reader.event == END_TAG && reader.depth == depth) break
            if (reader.event != START_TAG) continue
            when (reader.name) {
                "w:trPr" -> reader.forEachInside { child ->
                    when (child.name) {
                        "w:trHeight" -> heightPx = child.attributes["w:val"]?.toFloatOrNull()?.div(15f)?.toInt()
                        "w:gridBefore" -> gridBefore = child.attributes["w:val"]?.toIntOrNull() ?: 0
                    }
                }
                "w:tc" -> {
                    // The first cell starts after the skipped columns: with gridBefore 2 and
                    // colspans 1 and 2, the cells get columns 2 and 3.
                    if (cells.isEmpty()) column = gridBefore
                    val cell = cell(reader)
                    cell.column = column
                    column += cell.colspan
                    cells.add(cell)
                }
            }
        }
        // The row's cell list feeds render, which matches vertical merges by the column numbers
        // assigned here.
        return RowDraft(cells, heightPx, gridBefore)
    }

    // The reader stands on <w:tc>.
    fun cell(reader: XmlReader): CellDraft {
        // A cell can hold paragraphs and nested tables, and both are rendered to HTML in document
        // order.
        val depth = reader.depth
        val cell = CellDraft()
        while (reader.next() != END_DOCUMENT) {
            if (reader.event == END_TAG && reader.depth == depth) break
            if (reader.event != START_TAG) continue
            // Cell properties are read before the content, which is appended to cell.html.
            when (reader.name) {
                "w:tcPr" -> reader.forEachInside { child ->
                    when (child.name) {
                        "w:gridSpan" -> cell.colspan = child.attributes["w:val"]?.toIntOrNull() ?: 1
                        // A w:vMerge without a value continues the cell above.
                        "w:vMerge" -> cell.merge = child.attributes["w:val"] ?: "continue"
                        "w:shd" -> cell.fill = child.attributes["w:fill"]?.takeIf { it.length == 6 && it != "auto" }
                        "w:vAlign" -> cell.verticalAlign = child.attributes["w:val"]
                        "w:tcBorders" -> child.forEachInside { cell.borders += DocxToHtml.border(it) }
                        "w:tcMar" -> child.forEachInside { cell.margins += DocxToHtml.margin(it) }
                    }
                }
                "w:p" -> cell.html += paragraph(reader)
                "w:tbl" -> cell.html += table(reader)
            }
        }
        return cell
    }

    // Cells that continue a vertical merge are not drawn; the cell that restarts it spans them.
    fun render(draft: TableDraft, tableBorders: Map<String, String>): String {
        // For example, a restart cell in row 0 at column 1, followed by continue cells at column 1
        // in rows 1 and 2, gets rowspan 3; counting stops at the first row without a matching
        // continue cell.
        draft.rows.forEachIndexed { index, row ->
            row.cells.filter { it.merge == "restart" }.forEach { start ->
                var below = index + 1
                while (below < draft.rows.size &&
                    draft.rows[below].cells.any { it.column == start.column && it.merge == "continue" }
                ) {
                    start.rowspan++
                    below++
                }
            }
        }
        val out = StringBuilder("<table style=\"border-collapse:collapse;")
        if (draft.indentPx > 0f) out.append("margin-left:${draft.indentPx}px;")
        // A centred table gets auto side margins.
        if (draft.alignment == "center") out.append("margin-left:auto;margin-right:auto;")
        out.append("\">")
        // The colgroup is written only when the table declared grid columns.
        if (draft.grid.isNotEmpty()) {
            out.append("<colgroup>")
            draft.grid.forEach { out.append("<col style=\"width:${it}px\">") }
            out.append("</colgroup>")
        }
        draft.rows.forEachIndexed { index, row ->
            out.append("<tr")
            row.heightPx?.let { out.append(" style=\"height:${it}px\"") }
            out.append(">")
            // An empty cell spanning the skipped columns keeps the first real cell in its grid
            // column; column 2 gives colspan 2.
            row.cells.firstOrNull()?.column?.takeIf { it > 0 }?.let { out.append("<td colspan=\"$it\"></td>") }
            // Continue cells are skipped; the space they would take is covered by the rowspan of
            // the cell that restarted the merge.
            row.cells.filter { it.merge != "continue" }.forEach { cell ->
                val css = StringBuilder("padding:2px 5px;vertical-align:")
                css.append(when (cell.verticalAlign) { "center" -> "middle"; "bottom" -> "bottom"; else -> "top" }).append(";")
                // The cell's own borders win over the table's; insideH/insideV stand for every
                // inner side.
                listOf("top", "left", "bottom", "right").forEach { side ->
                    val inner = if (side == "top" || side == "bottom") "insideH" else "insideV"
                    // A cell's bottom is outer when its rowspan reaches the last row: in five
                    // rows, a cell in row 3 with rowspan 2 gives 3 + 2 >= 5.
                    val outer = when (side) {
                        "top" -> index == 0
                        "bottom" -> index + cell.rowspan >= draft.rows.size
                        "left" -> cell === row.cells.first()
                        else -> cell === row.cells.last()
                    }
                    (cell.borders[side] ?: tableBorders[if (outer) side else inner])?.let { css.append("border-$side:$it;") }
                }
                // Cell margins from w:tcMar are written after the default padding, so they
                // override it side by side.
                cell.margins.forEach { (side, px) -> css.append("padding-$side:${px}px;") }
                cell.fill?.let { css.append("background:#$it;") }
                out.append("<td")
                if (cell.colspan > 1) out.append(" colspan=\"${cell.colspan}\"")
                if (cell.rowspan > 1) out.append(" rowspan=\"${cell.rowspan}\"")
                out.append(" style=\"$css\">").append(cell.html).append("</td>")
            }
            out.append("</tr>")
        }
        return out.append("</table>").toString()
    }

    /**
     * The ampersand is replaced first, so the entities added by the later replacements are not
     * escaped twice; the quote is escaped because hrefs also pass through here.
     */
    fun escape(text: String) = text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")
}
