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
import kotlinx.datetime.TimeZone
import ru.pelvovia.kmp.client.AppSettings
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import common.support.extensions.currentDateTime
import common.support.extensions.toUserZone
import common.support.extensions.ToDotDateTime
import common.support.extensions.formattedSumWithRubleOrEmpty
import common.support.log.LogPrinterLambda
import common.ui.components.custom.ScreenScaffold
import common.ui.components.custom.h1
import common.ui.components.custom.h2
import common.ui.components.custom.subtitle2Muted
import common.ui.components.custom.subtitleMuted
import common.ui.theme.pelvoviaTypography
import common.ui.utilities.extensions.defaultCard
import common.ui.utilities.extensions.defaultHorizontalPadding
import common.ui.utilities.extensions.defaultStartPadding
import common.ui.utilities.extensions.defaultTopPadding
import common.ui.utilities.extensions.littleTopPadding

import io.github.melmerex.vortex.screen.Screen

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
        containerColor = AppColors.scheme.background,
        topBar = {
            Text(
                // The localized title (Strings.heavy.onlinePayments) has no source; this is the
                // label of the home panel item that opens this screen.
                text = "Онлайн-оплата",
                style = pelvoviaTypography.h1,
                modifier = Modifier.defaultHorizontalPadding().defaultTopPadding()
            )
        },
        // The body is the online payments screen lambda of the LogPrinterLambda bundle (id 28).
        content = LogPrinterLambda(28) as @Composable (PaddingValues) -> Unit,
    )

    @Composable
    fun LazyItemScope.OnlinePaymentListItem(
        payload: CrmPaymentPayload
    ) = Column(
        modifier = Modifier.animateItem().defaultCard(
            paddingValues = PaddingValues(horizontal = 20.dp, vertical = 15.dp)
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
                text = formattedSumWithRubleOrEmpty(payload.sum),
                modifier = Modifier.weight(1f),
                style = pelvoviaTypography.h2
            )

            // When no success time is recorded, the row holds only the sum.
            payload.transactionSucceededAt?.let {
                // The stored time, read in the company's zone when it names none, is converted to
                // the device's zone (toUserZone) and shown with its time.
                // (formatPelvoviaDateTime(today, converted, stored, showTime = true), which the
                // decompiled code called here, has no source; ToDotDateTime stands for it.)
                val zone = TimeZone.of(AppSettings.getSessionOrThrow().company.timezoneId)
                val now = currentDateTime(null)
                val otherDateTime = toUserZone(it, zone)
                Text(
                    text = otherDateTime.ToDotDateTime,
                    modifier = Modifier.then(defaultStartPadding()),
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
