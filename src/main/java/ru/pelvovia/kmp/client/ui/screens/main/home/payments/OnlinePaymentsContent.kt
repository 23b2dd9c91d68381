/*
 * Body of the online payments screen (its screen lambda in LogPrinterLambda looks the tab model up
 * and passes the paid payments): the payments as cards in a list that keeps the model's scroll
 * position and loads them, and, when the company accepts online payments, the "+" button that opens a new payment.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.payments

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import common.ui.components.custom.CustomLazyColumn
import common.ui.components.form.buttons.FloatingAddButton
import common.ui.utilities.extensions.smallHorizontalPadding
import io.github.melmerex.vortex.navigator.Navigator
import services.crm.companies.CrmCompanyPayload
import services.crm.payments.CrmPaymentPayload

@Composable
fun BoxScope.OnlinePaymentsContent(
    company: CrmCompanyPayload,
    model: OnlinePaymentTabModel,
    payments: List<CrmPaymentPayload>,
    navigator: Navigator,
) {
    // As the bundle's case (CalendarMonthsLambda 5) does, the list is CustomLazyColumn on the model's
    // payments: it loads them when it first appears and again on a pull.
    CustomLazyColumn(
        model.payments,
        onRefresh = { model.load(true).join() },
        state = model.scrollState,
        modifier = Modifier.fillMaxSize().smallHorizontalPadding(),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        items(payments, key = { it.id }) { payment ->
            with(OnlinePayments) { OnlinePaymentListItem(payment) }
        }
    }

    // Оплата онлайн доступна, только если управляющая компания ее разрешила
    if (company.paymentPermission) {
        FloatingAddButton { navigator.push(OnlinePayment(null)) }
    }
}
