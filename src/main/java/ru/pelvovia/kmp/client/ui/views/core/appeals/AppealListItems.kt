/*
 * The header and footer of an appeal card, in the form of the ticket card's
 * (TicketListItemTop/TicketListItemBottom): the header shows the number and status on one row and
 * the creation date below; the footer is drawn only for closed appeals that have a close time (a
 * checkmark, the close date and, at the far end, either a rating prompt or the star rating, both
 * sending taps to onRate with the appeal). AppealListItemTopKt$$ExternalSyntheticLambda0 is the
 * compiled restart block of the header.
 */
package ru.pelvovia.kmp.client.ui.views.core.appeals

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import common.support.extensions.ToDotDate
import common.ui.components.custom.h2
import common.ui.components.custom.h3
import common.ui.components.custom.subtitle2Brand
import common.ui.components.custom.subtitle2Muted
import common.ui.components.over.CheckmarkSuccessful
import common.ui.theme.pelvoviaTypography
import common.ui.utilities.extensions.littleStartPadding
import common.ui.utilities.extensions.littleTopPadding
import common.ui.utilities.extensions.noRippleClickable
import common.ui.utilities.extensions.smallStartPadding
import ru.pelvovia.kmp.client.ui.views.common.RateWithStars
import services.appeal.AppealPayload
import services.appeal.AppealStatus

/**
 * showDivider is set where the caller draws its own divider after the header.
 */
@Composable
fun AppealListItemTop(
    appeal: AppealPayload,
    showDivider: Boolean = false,
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(
            text = "№ ${appeal.customNumber ?: appeal.number}",
            style = pelvoviaTypography.h2,
        )
        // Takes all remaining width, pushing the status to the end of the row.
        Spacer(Modifier.weight(1f))
        Text(
            text = appeal.status.translate,
            modifier = Modifier.smallStartPadding(),
            style = pelvoviaTypography.subtitle2Brand,
        )
    }
    Text(
        text = "от ${appeal.createdAt.date.ToDotDate}",
        modifier = Modifier.littleTopPadding(),
        style = pelvoviaTypography.subtitle2Muted,
    )
}

@Composable
fun AppealListItemBottom(
    appeal: AppealPayload,
    onRate: (AppealPayload) -> Unit,
    modifier: Modifier = Modifier,
) {
    val date = appeal.closedAt
    // Open appeals, and closed ones without closedAt, produce no layout at all.
    if (appeal.status == AppealStatus.closed && date != null) {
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
            Spacer(Modifier.weight(1f))
            // A null rate means the appeal is unrated, so a tappable prompt is shown.
            val rate = appeal.rate
            if (rate == null)
                Text(
                    "Оценить",
                    Modifier.noRippleClickable { onRate(appeal) },
                    style = pelvoviaTypography.subtitle2Brand
                )
            else
                RateWithStars(rate, onRate = { onRate(appeal) })
        }
    }
}
