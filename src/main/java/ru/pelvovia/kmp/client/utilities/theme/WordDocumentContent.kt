/*
 * WordDocumentContent loads a document per URL and switches on the resulting WordState. R8 had
 * merged it into the theme file (ThemeKt.kt); it is moved here as it was. It needs the UI kit's
 * document view (WordState, loadWordDocument, DocumentError in components/over) and the HTML and
 * legacy Word views (HtmlDocumentView, LegacyWordDocument), so it stays out of the build
 * (app/pom.xml) until those compile.
 */
package ru.pelvovia.kmp.client.utilities.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import common.ui.components.custom.CustomProgress
import common.ui.components.over.HtmlDocumentView
import common.ui.components.over.LegacyWordDocument
import common.ui.components.over.DocumentError
import common.ui.components.over.WordState
import common.ui.components.over.loadWordDocument

/**
 * Loads the document at url and shows a progress indicator, an error, an HTML view or a legacy
 * view, depending on the WordState result. State is remembered per url, so a new url resets it to
 * Loading.
 */
@Composable
fun WordDocumentContent(url: String) {
    var state by remember(url) { mutableStateOf<WordState>(WordState.Loading) }
    // The assignment runs inside the effect's coroutine, which Compose cancels when url changes or
    // the composable leaves composition, and then starts again for the new url.
    LaunchedEffect(url) { state = loadWordDocument(url) }
    // Binding to current gives a stable local for the smart casts, because a delegated var cannot
    // be smart cast.
    when (val current = state) {
        // Failed, Html and Legacy each carry a payload: the message, the HTML string, and the raw
        // bytes passed along with url.
        WordState.Loading -> CustomProgress()
        is WordState.Failed -> DocumentError(current.message)
        is WordState.Html -> HtmlDocumentView(current.html)
        is WordState.Legacy -> LegacyWordDocument(url, current.bytes)
    }
}
