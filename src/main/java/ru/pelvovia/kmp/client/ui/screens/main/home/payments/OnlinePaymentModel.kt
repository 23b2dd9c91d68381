/*
 * Holds the online payment form as Compose state, so the screen recomposes when the terminal, sum
 * or commission changes. selectTerminal turns the account balances into a debt or overpayment tip
 * and prefills the sum when there is debt. updateSum parses the sum and fills the amount fields,
 * but it needs initializedPayment to be set first.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.payments

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import common.support.extensions.formattedSumWithRubleOrEmpty
import common.support.extensions.round
import common.ui.models.PelvoviaScreenModel
import common.ui.scopes.doRequests

import io.github.melmerex.vortex.model.screenModelScope

import kotlin.math.abs

import kotlinx.coroutines.Job

import org.hildan.krossbow.stomp.BaseStompSessionHeartBeater1

import ru.pelvovia.kmp.client.AppSettings
import ru.pelvovia.kmp.client.stores.EntityStoreLoadPage2
import ru.pelvovia.kmp.client.ui.screens.main.meters.MeterTabModelLoad1

import services.crm.payments.CrmInitializedPaymentPayload
import services.crm.payments.CrmTerminalPayload

class OnlinePaymentModel(val initialTerminalId: String?) :
    PelvoviaScreenModel() {

    var initializedPayment: CrmInitializedPaymentPayload? by mutableStateOf(null)

    var terminal: CrmTerminalPayload? by mutableStateOf(null)

    var terminalDebtOrOverpayTip: String? by mutableStateOf(null)

    var sumWithoutCommission: String? by mutableStateOf(null)

    var sumWithCommission: Double? by mutableStateOf(null)

    var commission: Double? by mutableStateOf(null)

    var linkCardForFuturePayments: Boolean by mutableStateOf(false)

    /**
     * Kept as a MutableState object so that OnlinePaymentLambda4 can assign its value directly.
     */
    val errorLabel: MutableState<String?> = mutableStateOf(null)

    /**
     * Built once, when the model is created, from the current session's account number.
     */
    val destination = "Оплата по лицевому счету ${AppSettings.sessionOrThrow.me.accountNumber}"

    /**
     * isRefreshing is not read here; the loading flag is passed either way.
     */
    override fun load(isRefreshing: Boolean): Job = screenModelScope.doRequests(
        setIsLoading,
        false,
        null,
        MeterTabModelLoad1(this, null, 4),
        null,
        BaseStompSessionHeartBeater1(this, null, 28)
    )

    fun selectTerminal(terminal: CrmTerminalPayload) {
        this.terminal = terminal
        val me = AppSettings.sessionOrThrow.me
        // Находим баланс для выбранного терминала
        val sum = me.accountBalances?.firstOrNull {
            it.settlementAccountId == terminal.bankAccountId
        }?.sum ?: run {
            val initializedPayment = initializedPayment
            if (initializedPayment?.terminals?.size == 1) {
                me.accountBalance
            } else {
                null
            }
        } ?: return
        // Example: a balance of 1500.0 gives a debt tip and the sum "1500.0", while -200.0 gives
        // an overpayment tip for 200 and keeps the current sum.
        terminalDebtOrOverpayTip = when {
            sum > 0.0 -> "Задолженность " + sum.formattedSumWithRubleOrEmpty()
            sum < 0.0 -> "Переплата " + abs(sum).formattedSumWithRubleOrEmpty()
            else -> null
        }
        // Если есть долг ставим это значение как сумма к оплате
        if (sum > 0.0) {
            updateSum(sum.toString())
        }
    }

    fun updateSum(sum: String?) {
        val sumDouble = sum?.toDoubleOrNull()?.round()
        // True only when text follows the first dot, so "12.5" counts but "12." and "12" do not;
        // in those cases the raw text is kept as typed.
        val sumIsFractional = sum?.substringAfter(".", "not_found")?.let {
            it != "not_found" && it.isNotEmpty()
        } ?: false
        val initializedPayment = initializedPayment
        // A null or unparsable sum clears all three amounts, while a valid sum entered before
        // initializedPayment is set changes nothing.
        if (sumDouble == null || initializedPayment == null) {
            if (sumDouble == null) {
                commission = null
                sumWithCommission = null
                sumWithoutCommission = null
            }
            return
        }
        sumWithoutCommission = if (sumIsFractional) sumDouble.toString() else sum
        if (initializedPayment.settings.commission == CrmInitializedPaymentPayload.PaymentSettings.CommissionType.client) {
            // Комиссию платит клиент, поэтому сумму с комиссией запрашиваем отдельно
            screenModelScope.doRequests(
                null,
                false,
                null,
                null,
                null,
                EntityStoreLoadPage2(sumDouble, this, null, 17)
            )
            return
        }
        // Without client commission, the amount to pay equals the entered sum and commission keeps
        // its previous value.
        sumWithCommission = sumDouble
    }
}
