/*
 * Word state carrying the document content as an HTML string.
 */
package common.ui.components.over;

public final class WordState$Html implements WordState {
    public final String html;

    public WordState$Html(String html) {
        this.html = html;
    }
}
