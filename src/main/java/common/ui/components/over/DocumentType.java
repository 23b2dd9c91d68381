/*
 * Lists document kinds pdf and word, with other for every remaining kind.
 */
package common.ui.components.over;

/** Тип документа */
public enum DocumentType {
    pdf,
    word,
    other;

    DocumentType() {}
}
