/*
 * The card of one ticket comment (TicketCommentListItem): the author's name and the time the
 * comment was written on one row, the comment text below and its attached files under it. The
 * author is the profile loaded with the comment; an external author (one without a profile) is
 * shown by the name the comment carries.
 */
package ru.pelvovia.kmp.client.ui.screens.main.tickets

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import common.support.extensions.ToDotDateTime
import common.ui.components.custom.h3
import common.ui.components.custom.paragraph
import common.ui.components.custom.subtitle2Muted
import common.ui.components.form.StorageFilePicker
import common.ui.theme.pelvoviaTypography
import common.ui.utilities.extensions.defaultCard
import common.ui.utilities.extensions.smallStartPadding
import common.ui.utilities.extensions.smallTopPadding

import services.auth.ProfilePayload
import services.ticket.TicketCommentPayload
import services.ticket.TicketPayload

/** What a comment card shows: the comment, the ticket it belongs to and its author, if loaded. */
data class ProfileRecord(
    val ticket: TicketPayload,
    val author: ProfilePayload?,
    val comment: TicketCommentPayload,
)

@Composable
fun ProfileCard(record: ProfileRecord) {
    val comment = record.comment
    // The profile's surname and name, or the comment's own author name when there is no profile.
    val authorName = record.author?.let { listOfNotNull(it.surname, it.name).joinToString(" ") }
        ?: comment.externalAuthorName.orEmpty()
    Column(modifier = Modifier.defaultCard()) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(authorName, style = pelvoviaTypography.h3)
            Spacer(Modifier.weight(1f))
            comment.createdAt?.let {
                Text(
                    it.date.ToDotDateTime,
                    Modifier.smallStartPadding(),
                    style = pelvoviaTypography.subtitle2Muted,
                )
            }
        }
        comment.text?.let {
            Text(it, Modifier.smallTopPadding(), style = pelvoviaTypography.paragraph)
        }
        if (!comment.files.isNullOrEmpty()) {
            StorageFilePicker(ids = comment.files, modifier = Modifier.smallTopPadding())
        }
    }
}
