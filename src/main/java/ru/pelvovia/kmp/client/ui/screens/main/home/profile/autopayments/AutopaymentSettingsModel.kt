/*
 * Holds the autopayment settings screen for the signed-in user. The per-user State from DI keeps
 * the terminals, the cards and settings for each terminal, and the last successful autopayment.
 * The model itself keeps the selected terminal and the editable switch and limit. Derived
 * StateFlows combine the shared maps with the selected terminal to give that terminal's setting,
 * its active cards and the next autopayment date. load picks a terminal and fetches its data
 * through AutopaymentSettingsLoadTerminal, after making sure the user is the terminal's bank
 * customer (RinkuHandleDeepLink kind 2; adding a card does the same, kind 3).
 * updateAutopaySettings sends the edited values and then reloads the same terminal.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.profile.autopayments

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.mutableStateOf
import common.payloads.PelvoviaDateTime
import common.support.extensions.currentDateTime
import common.ui.components.over.openUrlInBrowser
import common.ui.models.PelvoviaScreenModel
import common.ui.models.ScreenState
import common.ui.scopes.doRequests
import dev.ellezo.rinku.RinkuHandleDeepLink
import io.github.melmerex.vortex.model.screenModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.YearMonth
import kotlinx.datetime.plus
import org.kodein.di.direct
import org.kodein.di.instance
import org.kodein.di.on
import ru.pelvovia.kmp.client.AppSettings
import ru.pelvovia.kmp.client.di.di
import services.crm.CrmApi
import services.crm.payments.CrmTerminalPayload
import services.crm.payments.tinkoff.CrmTinkoffCardPayload
import services.crm.payments.tinkoff.CrmTinkoffMyCustomerPayload
import services.crm.payments.tinkoff.CrmTinkoffSaveAutopaymentSettingsPayload

class AutopaymentSettingsModel : PelvoviaScreenModel() {

    // Состояние берётся из DI-контекста профиля текущего пользователя
    override val state: State = di.direct.on(AppSettings.getSessionOrThrow().me.id).instance()

    /**
     * This State is resolved in the DI context of the current user's id, so its flows are not tied
     * to a single model instance.
     */
    class State : ScreenState() {
        val scrollState: ScrollState = ScrollState(0)

        val terminals: MutableStateFlow<List<CrmTerminalPayload>> = MutableStateFlow(emptyList())

        // Keyed by terminalId. Each list holds every card of that terminal, and filtering happens
        // in the model's cards flow.
        val cards: MutableStateFlow<Map<String, List<CrmTinkoffCardPayload>>> = MutableStateFlow(emptyMap())

        // Keyed by terminalId. Entries are replaced one terminal at a time, so the settings of
        // other terminals stay in the map.
        val autopaymentSettings: MutableStateFlow<Map<String, CrmTinkoffMyCustomerPayload?>> = MutableStateFlow(emptyMap())

        val latestSuccessAutopay: MutableStateFlow<PelvoviaDateTime?> = MutableStateFlow(null)

        // The screen counts as empty while no terminals are loaded, whatever the cards or settings
        // hold.
        override val isDataEmpty: Flow<Boolean> = terminals.asStateFlow().map(List<CrmTerminalPayload>::isEmpty)
    }

    /**
     * Stays null when the terminal list is empty, and in that case load fetches nothing.
     */
    val selectedTerminal: MutableStateFlow<CrmTerminalPayload?> = MutableStateFlow(null)

    /**
     * Editable copy of the setting. It is filled from the server on each terminal load and read by
     * updateAutopaySettings when sending.
     */
    val autopaymentsEnabled = mutableStateOf(false)

    val maxAutopaySum = mutableStateOf<Number?>(null)

    /**
     * A null terminal or a terminal not loaded yet gives null, because the map lookup finds no
     * entry.
     */
    val currentAutopaySetting: StateFlow<CrmTinkoffMyCustomerPayload?> = state.autopaymentSettings
        .combine(selectedTerminal) { paymentSettings: Map<String, CrmTinkoffMyCustomerPayload?>, terminal: CrmTerminalPayload? ->
            paymentSettings[terminal?.terminalId]
        }
        .distinctUntilChanged()
        .stateIn(
            scope = screenModelScope,
            started = SharingStarted.WhileSubscribed(),
            initialValue = null
        )

    val nextAutopayDate: StateFlow<LocalDate?> = combine(
        selectedTerminal,
        state.latestSuccessAutopay,
        currentAutopaySetting
    ) { terminal: CrmTerminalPayload?, snapshot: PelvoviaDateTime?, setting: CrmTinkoffMyCustomerPayload? ->
        val currentDate: LocalDate = currentDateTime(TimeZone.of(AppSettings.getSessionOrThrow().company.timezoneId)).date
        val currentYearMonth: YearMonth = YearMonth(currentDate.year, currentDate.month)

        // Any missing part gives null, so a date appears only when the setting and the terminal
        // both enable autopayments and a rebillId exists.
        if (
            setting?.autopaymentsEnabled != true ||
            terminal?.autopaymentsEnabled != true ||
            terminal?.autopayDay == null ||
            setting?.rebillId == null
        ) { // Если автооплата не сконфигурирована, мы не сможем правильно рассчитать следующую дату
            null
        } else {
            terminal?.autopayDay?.toLong()?.let { autopayDay ->
                val previousYearMonth: YearMonth? = snapshot?.let { YearMonth(it.date.year, it.date.month) }

                // Example with autopayDay 15 and no payment yet this month: on the 10th the target
                // stays in this month, giving the 15th. On the 20th it moves one month ahead,
                // giving the 15th of next month. A payment already recorded this month also moves
                // it ahead, even on the 10th.
                val targetDate: LocalDate = when {
                    previousYearMonth == currentYearMonth -> currentDate.plus(1, DateTimeUnit.MONTH) // ...автоплатеж уже случился этим месяцем
                    currentDate.dayOfMonth > autopayDay -> currentDate.plus(1, DateTimeUnit.MONTH) // ...текущий номер дня в месяце больше дня автоплатежа
                    else -> currentDate // ...в ином случае это значит, что автоплатеж случится в этом месяце!
                }

                // Подстановка дня автоплатежа в полученный месяц
                val lastDayOfMonth: Int = LocalDate(targetDate.year, targetDate.month, 1)
                    .plus(1, DateTimeUnit.MONTH).plus(-1, DateTimeUnit.DAY).dayOfMonth
                LocalDate(targetDate.year, targetDate.month, minOf(autopayDay.toInt(), lastDayOfMonth))
            }
        }
    }
        .distinctUntilChanged()
        .stateIn(
            scope = screenModelScope,
            started = SharingStarted.WhileSubscribed(),
            initialValue = null
        )

    val updateAutopaySettingsJob: MutableStateFlow<Job?> = MutableStateFlow(null)

    /**
     * Keeps only the selected terminal's cards whose status is "A". A missing terminal or missing
     * entry gives an empty list.
     */
    val cards: StateFlow<List<CrmTinkoffCardPayload>> = state.cards
        .combine(selectedTerminal) { cards, terminal ->
            terminal?.terminalId?.let { cards[it] }?.filter { it.status == "A" } ?: emptyList()
        }
        .distinctUntilChanged()
        .stateIn(
            scope = screenModelScope,
            started = SharingStarted.WhileSubscribed(),
            initialValue = emptyList()
        )

    /**
     * forceState picks the refreshing indicator instead of the loading one.
     */
    override fun load(forceState: Boolean): Job {
        return screenModelScope.doRequests(
            if (forceState) setIsRefreshing else setIsLoading,
            false,
            null,
            {
                // Keeps an existing choice, so a reload does not reset the terminal the user
                // picked.
                if (selectedTerminal.value == null) {
                    selectedTerminal.value = state.terminals.value.firstOrNull()
                }
                // The data is there: the no-cards banner and the empty stub may show now.
                state.runningAsyncCalls(true)
            },
            null
        ) {
            // Расчетные счета (терминалы) пользователя; без выбранного берется первый
            state.terminals.value = CrmApi.findTerminalsAndCommission().terminals
            if (selectedTerminal.value == null) {
                selectedTerminal.value = state.terminals.value.firstOrNull()
            }
            // coroutineScope waits for every request the loader launches, not just the job it
            // returns.
            selectedTerminal.value?.terminalId?.let { terminalId ->
                // The user's bank customer of the terminal is made first if missing: its settings
                // and cards belong to it.
                RinkuHandleDeepLink(terminalId, 2).run()
                coroutineScope { AutopaymentSettingsLoadTerminal(this@AutopaymentSettingsModel, terminalId)(this) }
            }
        }
    }

    fun updateAutopaySettings() {
        // Does nothing until the selected terminal's setting has been loaded, because the payload
        // is built as a copy of it.
        val autopaySetting = currentAutopaySetting.value ?: return
        val terminal = selectedTerminal.value ?: return
        val terminalId = terminal.terminalId ?: return

        // Cancels an update still in flight, so only the latest edit is sent and reloaded.
        updateAutopaySettingsJob.value?.cancel()
        updateAutopaySettingsJob.value = screenModelScope.doRequests(
            setIsLoading,
            false,
            null,
            null,
            null
        ) {
            // Only the enabled flag and the sum limit change. Every other field is sent as it was
            // last loaded.
            CrmApi.updateMyAutopaymentSettings(
                terminalId = terminalId,
                payload = CrmTinkoffSaveAutopaymentSettingsPayload(
                    autopaymentsEnabled = autopaymentsEnabled.value,
                    maxAutopaySum = maxAutopaySum.value?.toDouble(),
                    autopayCardId = autopaySetting.autopayCardId,
                    rebillId = autopaySetting.rebillId,
                )
            )
            // The reload refreshes the settings and the last payment, and overwrites the editable
            // fields with the server's values.
            coroutineScope { AutopaymentSettingsLoadTerminal(this@AutopaymentSettingsModel, terminalId)(this) }
        }
    }

    /**
     * Loads the terminal's cards into state.cards, replacing only that terminal's entry.
     */
    suspend fun loadCards(terminalId: String) {
        val cards = CrmApi.findMyCards(terminalId = terminalId)
        state.cards.value = state.cards.value + (terminalId to cards)
    }

    /**
     * Saves the card as the autopay card of the terminal, keeping the other values of the setting,
     * then reloads the terminal's data.
     */
    suspend fun setAutopayCard(terminal: CrmTerminalPayload, setting: CrmTinkoffMyCustomerPayload, card: CrmTinkoffCardPayload) {
        val terminalId = terminal.terminalId ?: return
        CrmApi.updateMyAutopaymentSettings(
            terminalId = terminalId,
            payload = CrmTinkoffSaveAutopaymentSettingsPayload(
                autopaymentsEnabled = setting.autopaymentsEnabled,
                maxAutopaySum = setting.maxAutopaySum,
                autopayCardId = card.cardId,
                rebillId = card.rebillId,
            )
        )
        coroutineScope { AutopaymentSettingsLoadTerminal(this@AutopaymentSettingsModel, terminalId)(this) }
    }

    /**
     * Unlinks the card from the user's customer of the terminal, then reloads the terminal's cards.
     */
    suspend fun deleteCard(terminal: CrmTerminalPayload, card: CrmTinkoffCardPayload) {
        val terminalId = terminal.terminalId ?: return
        val customerKey = state.autopaymentSettings.value[terminalId]?.customerKey
            ?: CrmApi.findMyAutopaymentSettings(terminalId = terminalId).customerKey
        val response = CrmApi.removeCard(customerId = customerKey, cardId = card.cardId)
        if (!response.success) {
            throw Exception("Не удалось отвязать карту, причина: ${response.details ?: response.message}")
        }
        loadCards(terminalId)
    }

    /**
     * Asks the bank for a card-linking page for the terminal and opens it in the browser.
     */
    fun addCard(terminalId: String) = screenModelScope.doRequests(setIsLoading) {
        RinkuHandleDeepLink(terminalId, 3).run()
        val response = CrmApi.addCard(instanceId = terminalId)
        val url = response.paymentURL
        if (!response.success || url == null) {
            throw Exception("Не удалось привязать карту, причина: ${response.details ?: response.message}")
        }
        openUrlInBrowser(url)
    }
}
