/*
 * Rows of a ticket list entry and of the ticket details: TicketListItemMiddle puts an icon beside
 * the ticket text, showing empty text when the text is null; TicketListItemBottom draws something
 * only for closed tickets that have a close time (a checkmark, the close date and, at the far end,
 * either a rating prompt or star rating, both sending taps to onClick with the same payload);
 * TicketDetailResultMiddle shows a ticket's result type and text; TicketListItemTop is the card's
 * header (number, status, date). (Moved out of the rich-text
 * library's TextDecorationExtKt, SpanStyleExtKt and AnnotatedStringExt, where R8 had merged them;
 * what is left there is the library's own code.)
 */
package common.ui.components.items

import common.ui.components.custom.paragraphMuted
import ru.pelvovia.kmp.client.ui.screens.main.tickets.result
import androidx.compose.foundation.layout.Spacer
import common.support.extensions.ToDotDate
import common.ui.components.custom.h3
import common.ui.components.custom.subtitle2Brand
import common.ui.components.over.CheckmarkSuccessful
import common.ui.utilities.extensions.noRippleClickable
import ru.pelvovia.kmp.client.ui.views.common.RateWithStars
import services.ticket.TicketStatus
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import common.ui.components.custom.subtitle2Muted
import common.ui.theme.pelvoviaTypography
import common.ui.utilities.extensions.littleStartPadding
import common.ui.utilities.extensions.littleTopPadding
import common.ui.utilities.extensions.smallStartPadding
import common.ui.components.custom.h2
import common.ui.utilities.extensions.smallTopPadding
import ru.pelvovia.kmp.client.expect.Comment
import services.ticket.TicketPayload

/**
 * The header of a ticket card: its number and status on one row, the creation date below, as the
 * reception card's header has them. showDivider is set by the ticket details card, which draws
 * its own divider after the header.
 */
@Composable
fun TicketListItemTop(
    ticket: TicketPayload,
    showDivider: Boolean = false,
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(
            text = "№ ${ticket.number}",
            style = pelvoviaTypography.h2,
        )
        // Takes all remaining width, pushing the status to the end of the row.
        Spacer(Modifier.weight(1f))
        Text(
            text = ticket.status.translate,
            modifier = Modifier.smallStartPadding(),
            style = pelvoviaTypography.subtitle2Brand,
        )
    }
    Text(
        text = "от ${ticket.createdAt.date.ToDotDate}",
        modifier = Modifier.littleTopPadding(),
        style = pelvoviaTypography.subtitle2Muted,
    )
}

@Composable
fun TicketListItemMiddle(
    payload: TicketPayload,
    style: TextStyle = pelvoviaTypography.subtitle2Muted
) {
    Row(
        modifier = Modifier.smallTopPadding(),
        verticalAlignment = Alignment.Top,
    ) {
        Image(
            imageVector = Comment,
            contentDescription = null,
            modifier = Modifier.padding(top = 1.5.dp)
        )
        Text(
            text = payload.text.orEmpty(),
            modifier = Modifier.littleStartPadding(),
            style = style
        )
    }
}

@Composable
fun TicketListItemBottom(
    payload: TicketPayload,
    onClick: (TicketPayload) -> Unit,
    modifier: Modifier = Modifier
) {
    val assessment = payload.rate
    val date = payload.closedAt
    // Open tickets, and closed ones without closedAt, produce no layout at all.
    if (payload.status == TicketStatus.closed && date != null) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = modifier
        ) {
            Image(imageVector = CheckmarkSuccessful, contentDescription = null)
            Text(
                date.date.ToDotDate,
                Modifier.littleStartPadding(),
                style = pelvoviaTypography.h3
            )
            // The weighted spacer fills the free width, pushing the rating part to the row's end.
            Spacer(Modifier.weight(1f))
            // A null rate means the ticket is unrated, so a tappable prompt is shown; otherwise
            // the stars show the existing rate.
            if (assessment == null)
                Text(
                    "Оценить выполнение",
                    Modifier.noRippleClickable { onClick(payload) },
                    style = pelvoviaTypography.subtitle2Brand
                )
            else
                RateWithStars(assessment.toLong(), onRate = { onClick(payload) })
        }
    }

}

/**
 * Emits a Row and a Text as siblings, and the caller's layout places them. A null result type or
 * result text shows as an empty string.
 */
@Composable
public fun TicketDetailResultMiddle(payload: TicketPayload) {
    Row {
        Image(
            imageVector = result,
            contentDescription = null,
            modifier = Modifier.padding(top = 1.5.dp),
        )
        Text(
            text = payload.resultType?.translate ?: "",
            modifier = Modifier.littleStartPadding(),
            style = pelvoviaTypography.h3,
        )
    }
    Text(
        text = payload.resultText ?: "",
        modifier = Modifier
            .padding(start = 12.dp)
            .littleStartPadding()
            .smallTopPadding(),
        style = pelvoviaTypography.paragraphMuted,
    )
}
