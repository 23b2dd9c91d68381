/*
 * Loads one terminal's data by launching three coroutines in the given scope: the last successful
 * autopayment, the settings and the cards. Only the settings coroutine fills the model's editable
 * fields. The returned job covers just the cards request.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.profile.autopayments

import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import services.crm.CrmApi

class AutopaymentSettingsLoadTerminal(
    private val model: AutopaymentSettingsModel,
    private val terminalId: String
) {

    suspend operator fun invoke(scope: CoroutineScope): Job {
        scope.launch { // Load latest successfull autopayment
            model.state.latestSuccessAutopay.value = CrmApi.findLatestSuccessefulAutopayment(terminalId = terminalId)
        }

        scope.launch { // Load autopayment settings
            val paymentSettings = CrmApi.findMyAutopaymentSettings(terminalId = terminalId)

            // A new map is always assigned instead of mutating the current one, so the StateFlow
            // gets a different value and emits. Entries for other terminals are kept.
            model.state.autopaymentSettings.value = model.state.autopaymentSettings.value.let { currentAutopaymentSettingsData ->
                when {
                    currentAutopaymentSettingsData.isEmpty() -> Collections.singletonMap(terminalId, paymentSettings)

                    else -> currentAutopaymentSettingsData.toMutableMap().apply {
                        put(terminalId, paymentSettings)
                    }
                }
            }

            // Заполнение модели загруженными настройками
            model.autopaymentsEnabled.value = paymentSettings.autopaymentsEnabled
            // This replaces any edits the user has made but not saved.
            model.maxAutopaySum.value = paymentSettings.maxAutopaySum
        }

        return scope.launch {
            model.loadCards(terminalId = terminalId)
        }
    }
}
