/*
 * Defines the online payment screen, which creates its model once per screen and draws it inside
 * the shared scaffold using the surface colour: a titled top bar, then the payment form. The form
 * chooses the terminal (when there are several), shows the terminal's debt or overpayment, takes
 * the sum (OnlinePaymentLambda4 checks the typed text), shows the commission and the amount to pay
 * when the client pays the commission, offers to link the card for future payments, and pays by
 * opening the payment link.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.payments

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType

import common.support.extensions.formattedSumWithRubleOrEmpty
import common.ui.components.custom.ScreenScaffold
import common.ui.components.custom.paragraph
import common.ui.components.custom.subtitle2Muted
import common.ui.components.form.PrimaryCheckbox
import common.ui.components.form.Select
import common.ui.components.form.SingleLineField
import common.ui.components.form.buttons.PrimaryButton
import common.ui.models.PelvoviaScreen
import common.ui.theme.pelvoviaTypography
import common.ui.utilities.extensions.defaultBottomPadding
import common.ui.utilities.extensions.defaultCard
import common.ui.utilities.extensions.defaultScrollablePage
import common.ui.utilities.extensions.defaultTopPadding
import common.ui.utilities.extensions.largeTopPadding
import common.ui.utilities.extensions.largestTopPadding
import common.ui.utilities.extensions.smallTopPadding

import io.github.melmerex.vortex.model.rememberScreenModel
import io.github.melmerex.vortex.screen.Screen

import ru.pelvovia.kmp.client.ui.views.common.TopAppBar
import ru.pelvovia.kmp.client.utilities.theme.AppColors

data class OnlinePayment(val initialTerminalId: String?) : Screen {
    @Composable
    override fun Content() {
        // rememberScreenModel keeps the model across recompositions, so initialTerminalId takes
        // effect when the model is first created.
        val model = rememberScreenModel { OnlinePaymentModel(initialTerminalId) }
        ScreenScaffold(
            containerColor = AppColors.scheme.surface,
            topBar = { TopAppBar(title = "Онлайн-оплата") },
            content = { OnlinePaymentContent(model) }
        )
    }
}

@Composable
fun OnlinePaymentContent(model: OnlinePaymentModel) {
    LaunchedEffect(model) { model.load(false) }

    val onTerminal = remember(model) { OnlinePaymentLambda4(model, 0) }
    val onSum = remember(model) { OnlinePaymentLambda4(model, 1) }
    val onLinkCard = remember(model) { OnlinePaymentLambda4(model, 2) }

    PelvoviaScreen(model) {
        Column(modifier = defaultScrollablePage()) {
            Column(Modifier.defaultCard()) {
                Text(text = model.destination, style = pelvoviaTypography.paragraph)

                // A single terminal is preselected by the model, so the choice is offered only
                // when there are several.
                if (model.terminals.size > 1) {
                    Select(
                        value = model.terminal,
                        list = model.terminals,
                        itemLabel = { it.name },
                        modifier = Modifier.largeTopPadding(),
                        label = "Получатель",
                        onSelect = { onTerminal(it) }
                    )
                }

                model.terminalDebtOrOverpayTip?.let {
                    Text(
                        text = it,
                        modifier = Modifier.smallTopPadding(),
                        style = pelvoviaTypography.subtitle2Muted
                    )
                }

                SingleLineField(
                    value = model.sumWithoutCommission.orEmpty(),
                    onValueChange = { onSum(it) },
                    modifier = Modifier.largeTopPadding(),
                    label = "Сумма, ₽",
                    placeholder = "0.00",
                    errorState = model.errorLabel,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal)
                )

                model.commission?.let {
                    Text(
                        text = "Комиссия " + formattedSumWithRubleOrEmpty(it),
                        modifier = Modifier.smallTopPadding(),
                        style = pelvoviaTypography.subtitle2Muted
                    )
                }

                PrimaryCheckbox(
                    checked = model.linkCardForFuturePayments,
                    onCheckedChange = { onLinkCard(it) },
                    label = "Привязать карту для будущих платежей",
                    modifier = Modifier.largeTopPadding()
                )
            }

            Spacer(modifier = Modifier.weight(1f))

            Row(modifier = Modifier.largestTopPadding().defaultBottomPadding()) {
                // The button shows the amount to pay, commission included when the client pays it.
                PrimaryButton(
                    text = "Оплатить " + formattedSumWithRubleOrEmpty(model.sumWithCommission),
                    enabled = model.terminal != null && model.sumWithCommission != null && model.errorLabel.value == null,
                    onClick = { model.pay() }
                )
            }
        }
    }
}
