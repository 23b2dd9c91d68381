/*
 * States of a word-document view: loading, HTML, raw bytes or failure. Loading is a stateless
 * singleton that prints as "Loading"; Html carries the document content as an HTML string, Legacy
 * the document's raw bytes unchanged, Failed only the failure message text. (Kotlin form of the
 * decompiled WordState.java and its four WordState$... classes.)
 */
package common.ui.components.over

sealed interface WordState {
    data object Loading : WordState

    class Html(val html: String) : WordState

    class Legacy(val bytes: ByteArray) : WordState

    class Failed(val message: String) : WordState
}
