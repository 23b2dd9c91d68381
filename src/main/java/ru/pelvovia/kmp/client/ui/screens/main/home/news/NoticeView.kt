/*
 * The body of the notice details screen: the notice's title, its creation date and its text (HTML)
 * in one card. Nothing is drawn while the notice is not in the store yet. (Its compiled body is a
 * merged lambda that GalleryViewLambda's notice details branch names and that did not survive.)
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.news

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import com.mohamedrejeb.richeditor.model.rememberRichTextState
import com.mohamedrejeb.richeditor.ui.material3.RichText
import common.support.extensions.ToDotDateTime
import common.ui.components.custom.h2
import common.ui.components.custom.paragraph
import common.ui.components.custom.subtitle2Muted
import common.ui.theme.pelvoviaTypography
import common.ui.utilities.extensions.defaultCard
import common.ui.utilities.extensions.defaultTopPadding
import common.ui.utilities.extensions.smallTopPadding
import services.crm.notices.CrmNoticePayload

@Composable
fun NoticeView(modifier: Modifier = Modifier, data: CrmNoticePayload?) {
    if (data == null) return
    Column(modifier = modifier) {
        Column(modifier = Modifier.defaultCard()) {
            Text(text = data.title, style = pelvoviaTypography.h2)
            Text(
                text = data.createdAt.date.ToDotDateTime,
                modifier = Modifier.smallTopPadding(),
                style = pelvoviaTypography.subtitle2Muted,
            )
            // A notice loaded from the list may have no text until its details are fetched.
            data.content?.let { HtmlContent(it) }
        }
    }
}

/**
 * HTML text (a notice's or a news item's content), shown as the app shows its other HTML (the
 * registration documents): a rich text state filled with setHtml.
 */
@Composable
fun HtmlContent(html: String) {
    val state = rememberRichTextState()
    LaunchedEffect(html) { state.setHtml(html) }
    RichText(state = state, modifier = Modifier.defaultTopPadding(), style = pelvoviaTypography.paragraph)
}
