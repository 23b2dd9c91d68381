/*
 * Requests a pin for the email currently in the model and returns the server response as Any?,
 * leaving its meaning to the caller.
 */
package ru.pelvovia.kmp.client.ui.screens.authorization.recovery

import services.crm.CrmApi
import services.crm.profiles.CrmPasswordRestorePayload

/**
 * Позволяет пользователю запросить отправку пин-кода и возвращает ответ сервера.
 */
class RecoveryPasswordRestore(private val model: RecoveryModel) : suspend () -> Any? {

	override suspend operator fun invoke(): Any? {
		val payload = CrmPasswordRestorePayload(model.email)
		return CrmApi.restorePassword(payload)
	}
}
