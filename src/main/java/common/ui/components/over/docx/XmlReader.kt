/*
 * Reads XML as a stream of events for the DOCX converter: next() moves to the next start tag, end
 * tag or text, and name, attributes and text describe where the reader stands. Names keep their
 * prefix ("w:p", "w:val"), since the converter matches WordprocessingML by the written names.
 */
package common.ui.components.over.docx

import android.util.Xml
import org.xmlpull.v1.XmlPullParser
import java.io.StringReader

class XmlReader(xml: String) {
    private val parser: XmlPullParser = Xml.newPullParser().apply {
        setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false)
        setInput(StringReader(xml))
    }

    /** Kind of the current event: XmlPullParser.START_TAG, END_TAG, TEXT or END_DOCUMENT. */
    var event: Int = parser.eventType
        private set

    /** Qualified name of the current tag; empty on text. */
    var name: String = ""
        private set

    /** Attributes of the current start tag by qualified name; empty on other events. */
    var attributes: Map<String, String> = emptyMap()
        private set

    /** Text of the current text event, entities decoded. */
    val text: String get() = parser.text ?: ""

    /** Nesting depth of the current tag: a start tag and its end tag report the same depth. */
    val depth: Int get() = parser.depth

    /** Moves to the next event and returns its kind. */
    fun next(): Int {
        event = parser.next()
        name = parser.name ?: ""
        attributes = if (event == XmlPullParser.START_TAG) {
            (0 until parser.attributeCount).associate { parser.getAttributeName(it) to parser.getAttributeValue(it) }
        } else {
            emptyMap()
        }
        return event
    }

    /**
     * Runs [onChild] for every start tag inside the element whose start tag the reader stands on,
     * at any depth, and returns on that element's end tag. onChild may read further itself, as
     * long as it leaves the reader on or before the end tag of the tag it was called for.
     */
    fun forEachInside(onChild: (XmlReader) -> Unit) {
        val depth = parser.depth
        while (next() != XmlPullParser.END_DOCUMENT) {
            if (event == XmlPullParser.END_TAG && parser.depth == depth) return
            if (event == XmlPullParser.START_TAG) onChild(this)
        }
    }
}
