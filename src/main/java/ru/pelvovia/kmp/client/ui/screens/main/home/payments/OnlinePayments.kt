/*
 * Defines the online payments screen as a single navigation object, plus a card composable for one
 * payment entry. Content draws only the title bar through ScreenScaffold, using the background
 * colour behind it. OnlinePaymentListItem is an extension on LazyItemScope, so it can be called
 * only inside a lazy list item, and that scope is what provides animateItem for the card. Each
 * card shows the formatted sum, the success time when one is recorded, and the destination.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.payments

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import common.support.extensions.currentDateTime
import common.support.extensions.toUserZone
import common.support.extensions.formatPelvoviaDateTime
import common.support.extensions.formattedSumWithRubleOrEmpty
import common.support.mime.filetype.matchers.IsoBmff
import common.ui.components.custom.ScreenScaffold
import common.ui.components.custom.h1
import common.ui.components.custom.h2
import common.ui.components.custom.subtitle2Muted
import common.ui.components.custom.subtitleMuted
import common.ui.theme.pelvoviaTypography
import common.ui.utilities.extensions.defaultCard
import common.ui.utilities.extensions.defaultEndPadding
import common.ui.utilities.extensions.defaultStartPadding
import common.ui.utilities.extensions.defaultTopPadding
import common.ui.utilities.extensions.littleTopPadding

import io.github.melmerex.vortex.screen.Screen

import ru.pelvovia.kmp.client.utilities.localization.Strings
import ru.pelvovia.kmp.client.utilities.theme.AppColors

import services.crm.payments.CrmPaymentPayload

object OnlinePayments : Screen {

    /**
     * The key is the class's simple name turned into a String, so a null name would become the
     * text "null"; all uses of this object share that one key.
     */
    override val key: String
        get() = this::class.simpleName.toString()

    @Composable
    override fun Content() = ScreenScaffold(
        topBarContainerColor = AppColors.scheme.background,
        topBar = {
            Text(
                text = Strings.heavy.onlinePayments,
                style = pelvoviaTypography.h1,
                modifier = Modifier.defaultStartPadding().defaultEndPadding().defaultTopPadding()
            )
        }
    ) {

    }

    @Composable
    fun LazyItemScope.OnlinePaymentListItem(
        payload: CrmPaymentPayload
    ) = Column(
        modifier = Modifier.animateItem().defaultCard(
            padding = PaddingValues(horizontal = 20.dp, vertical = 15.dp)
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // weight(1f) gives the sum all the width the date text leaves, so the date stays at
            // the row's end.
            Text(
                text = payload.sum.formattedSumWithRubleOrEmpty(),
                modifier = Modifier.weight(1f),
                style = pelvoviaTypography.h2
            )

            // When no success time is recorded, the row holds only the sum.
            payload.transactionSucceededAt?.let {
                // The stored time is converted to the zone from IsoBmff.timezone. It is then
                // passed to formatPelvoviaDateTime with today's date from currentDateTime and the
                // unconverted value, with time display turned on.
                val zone = IsoBmff.timezone
                val now = currentDateTime(null)
                val otherDateTime = it.toUserZone(zone)
                Text(
                    text = formatPelvoviaDateTime(
                        now.date,
                        otherDateTime,
                        it,
                        showTime = true
                    ),
                    modifier = Modifier.defaultStartPadding(),
                    style = pelvoviaTypography.subtitleMuted
                )
            }
        }

        // A null destination gives an empty string, so this line still takes up its top padding.
        Text(
            text = payload.destination.orEmpty(),
            modifier = Modifier.littleTopPadding(),
            style = pelvoviaTypography.subtitle2Muted
        )
    }

}
