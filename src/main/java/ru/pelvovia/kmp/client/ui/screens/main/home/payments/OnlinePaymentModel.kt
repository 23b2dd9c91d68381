/*
 * Holds the online payment form as Compose state, so the screen recomposes when the terminal, sum
 * or commission changes. selectTerminal turns the account balances into a debt or overpayment tip
 * and prefills the sum when there is debt. updateSum parses the sum and fills the amount fields,
 * but it needs initializedPayment to be set first. pay asks the CRM for a payment link for the
 * chosen terminal and amount and opens it in the browser.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.payments

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import common.support.extensions.formattedSumWithRubleOrEmpty
import common.support.extensions.round
import common.ui.components.over.openUrlInBrowser
import common.ui.models.PelvoviaScreenModel
import common.ui.scopes.doRequests

import io.github.melmerex.vortex.model.screenModelScope

import kotlin.math.abs

import kotlinx.coroutines.Job

import ru.pelvovia.kmp.client.AppSettings

import services.crm.CrmApi
import services.crm.payments.CrmCommissionPayload
import services.crm.payments.CrmGeneratePaymentLinkPayload
import services.crm.payments.CrmInitializedPaymentPayload
import services.crm.payments.CrmTerminalPayload

class OnlinePaymentModel(val initialTerminalId: String?) :
    PelvoviaScreenModel() {

    var initializedPayment: CrmInitializedPaymentPayload? by mutableStateOf(null)

    var terminal: CrmTerminalPayload? by mutableStateOf(null)

    /**
     * The terminals this payment may go to, offered for choice on the screen.
     */
    var terminals: List<CrmTerminalPayload> by mutableStateOf(emptyList())

    var terminalDebtOrOverpayTip: String? by mutableStateOf(null)

    var sumWithoutCommission: String? by mutableStateOf(null)

    var sumWithCommission: Double? by mutableStateOf(null)

    var commission: Double? by mutableStateOf(null)

    var linkCardForFuturePayments: Boolean by mutableStateOf(false)

    private var commissionRequest = 0

    /**
     * Kept as a MutableState object so that OnlinePaymentLambda4 can assign its value directly.
     */
    val errorLabel: MutableState<String?> = mutableStateOf(null)

    /**
     * Built once, when the model is created, from the current session's account number.
     */
    val destination = "Оплата по лицевому счету ${AppSettings.getSessionOrThrow().me.accountNumber}"

    /**
     * isRefreshing is not read here; the loading flag is passed either way.
     */
    override fun load(isRefreshing: Boolean): Job = screenModelScope.doRequests(
        setIsLoading,
        false,
        null,
        { state.runningAsyncCalls(true) },
        null,
    ) {
        // Регистрация платежа: терминалы, доступные для оплаты, и кто платит комиссию
        val payment = CrmApi.createPayment()
        initializedPayment = payment
        // The terminal asked for (or the only one) is preselected, which prefills the debt.
        val terminals = CrmApi.findTerminalsAndCommission().terminals.filter { it.terminalId in payment.terminals }
        this.terminals = terminals
        (terminals.firstOrNull { it.terminalId == initialTerminalId } ?: terminals.singleOrNull())?.let { selectTerminal(it) }
    }

    /**
     * Does nothing until a terminal with an id and an amount are there; the amount paid is the one
     * with commission.
     */
    fun pay(): Job? {
        val terminalId = terminal?.terminalId ?: return null
        val amount = sumWithCommission ?: return null
        return screenModelScope.doRequests(setIsLoading) {
            val companyId = AppSettings.getSessionOrThrow().company.id
            val url = CrmApi.generatePaymentLink(
                companyId,
                CrmGeneratePaymentLinkPayload(
                    companyId = companyId,
                    terminalId = terminalId,
                    amountReal = amount,
                    linkCardForFuturePayments = linkCardForFuturePayments,
                    desc = destination,
                )
            )
            openUrlInBrowser(url)
        }
    }

    fun selectTerminal(terminal: CrmTerminalPayload) {
        this.terminal = terminal
        val me = AppSettings.getSessionOrThrow().me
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
            sum > 0.0 -> "Задолженность " + formattedSumWithRubleOrEmpty(sum)
            sum < 0.0 -> "Переплата " + formattedSumWithRubleOrEmpty(abs(sum))
            else -> null
        }
        // Если есть долг ставим это значение как сумма к оплате
        if (sum > 0.0) {
            updateSum(sum.toString())
        }
    }

    fun updateSum(sum: String?) {
        val request = ++commissionRequest
        val sumDouble = sum?.toDoubleOrNull()?.let { round(it) }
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
            commission = null
            sumWithCommission = null
            screenModelScope.doRequests(
                null,
                false,
                null,
                { result ->
                    val payload = result as CrmCommissionPayload
                    if (request == commissionRequest) {
                        commission = payload.commission
                        sumWithCommission = payload.amount
                    }
                },
                null,
            ) { CrmApi.findCommission(sumDouble) }
            return
        }
        // Without client commission, the amount to pay equals the entered sum and commission keeps
        // its previous value.
        sumWithCommission = sumDouble
    }
}
