/*
 * Handles one callback of the payment screen, chosen by classId: 0 selects a terminal, 1 checks
 * typed sum text, 2 stores the card-linking flag, and any other value parses scanned QR text and
 * fills the sum from it.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.payments

import common.ui.components.toast.error

import java.util.regex.Pattern

import ru.pelvovia.kmp.client.AppSettings

import services.crm.payments.CrmTerminalPayload

class OnlinePaymentLambda4(
    val model: OnlinePaymentModel,
    val classId: Int
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        when (classId) {
            0 -> model.selectTerminal(value as CrmTerminalPayload)
            1 -> {
                // Commas become dots, so "12,5" reads as 12.5; text that fails the pattern, such
                // as eight integer digits, is dropped without changing the model or the error
                // label.
                val sum = (value as String).replace(',', '.')
                val p = Pattern.compile("^[0-9]{0,7}(\\.[0-9]{0,2})?$")
                if (p.matcher(sum).matches()) {
                    model.updateSum(sum)
                    // The pattern also accepts "" and "."; empty text gets the required-field
                    // message and "." gets the bad-number message.
                    model.errorLabel.value = if (sum.isNotEmpty() && sum.toDoubleOrNull() == null)
                        "Введите корректное число! Допускается до 7 цифр перед точкой и до 2 после"
                    else if (sum.isEmpty()) "Поле обязательно для заполнения" else null
                }
            }
            2 -> model.linkCardForFuturePayments = value as Boolean
            else -> {
                // Данные QR кода имеют вид "ключ=значение|ключ=значение"
                val pairs = (value as String).split("|")
                    .filter { it.contains("=") }
                    .map {
                        val parts = it.split("=")
                        // A pair such as "a=b=c" keeps only "b" as its value.
                        parts[0] to parts[1]
                    }
                val accountNumber = AppSettings.getSessionOrThrow().me.accountNumber
                val persAcc = pairs.firstOrNull { it.first.lowercase() == "persacc" }
                val sum = pairs.firstOrNull { it.first.lowercase() == "sum" }
                // Сумма в QR коде указана в копейках
                val sumValue = sum?.second?.toDoubleOrNull()
                // Example: "persAcc=123|sum=12345" with account 123 sets the sum to 123.45; the
                // key is matched ignoring case, and a missing or unparsable sum with a matching
                // account, or no persAcc at all, leads to the format error.
                if (persAcc != null && sumValue != null && persAcc.second == accountNumber) {
                    model.updateSum((sumValue / 100.0).toString())
                } else if (persAcc != null && persAcc.second != accountNumber) {
                    AppSettings.toast.error(
                        "Номер ЛС в отсканированном QR коде ${persAcc.second} не совпадает с вашим номером ЛС $accountNumber"
                    )
                } else {
                    AppSettings.toast.error("Формат данных QR кода отличается от ожидаемого")
                }
            }
        }
    }
}
