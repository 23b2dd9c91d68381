/*
 * Runs one action chosen by kind, with url as its only input: publish a deep link, send a manual
 * error report, make sure a CRM customer exists, or set the error-report user id.
 */
package dev.ellezo.rinku

import common.ui.components.toast.success
import ru.pelvovia.kmp.client.AppSettings
import ru.pelvovia.kmp.client.utilities.reports.ErrorReports
import services.crm.CrmApi

class RinkuHandleDeepLink(
    val url: String,
    val kind: Int,
) {

    suspend fun run() {
        when(kind) {
            0 -> {
                Rinku.deepLinkFlow.emit(DeepLink(url))
            }
            1 -> {
                val success = ErrorReports.reportManually(url)
                AppSettings.toast.success("Спасибо! ${if (success) "Сообщение отправлено разработчикам" else "Сообщение отправится позже"}")
            }
            2, 3 -> {
                // A customer is created only when the lookup fails, and a failed creation throws
                // with its details.
                var response = CrmApi.findCustomer(url)

                if(!response.success) {
                    response = CrmApi.addCustomer(url)
                }

                if(!response.success) {
                    throw Exception("Не удалось создать покупателя в tinkoff, причина: ${response.details}")
                }
            }
            else -> {
                ErrorReports.userId = url
            }
        }
    }
}
