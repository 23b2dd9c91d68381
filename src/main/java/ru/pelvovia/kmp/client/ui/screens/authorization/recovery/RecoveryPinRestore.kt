/*
 * Finishes recovery in two steps: sends the email, new password, confirmation and pin to the
 * server, then logs in with the same email and new password.
 */
package ru.pelvovia.kmp.client.ui.screens.authorization.recovery

import common.network.TokenProvider.PrivateUserCredentials
import common.network.TokenProvider.TokenType

import ru.pelvovia.kmp.client.AppSettings

import services.crm.CrmApi
import services.crm.profiles.CrmRestorePasswordViaPinPayload

/**
 * Позволяет пользователю сбросить пароль с помощью пин-кода и осуществить вход в пользовательский раздел.
 */
class RecoveryPinRestore(private val model: RecoveryModel) : suspend () -> Unit {

	override suspend operator fun invoke() {
		val payload = CrmRestorePasswordViaPinPayload(
			model.email,
			model.newPassword,
			model.newPasswordConfirm,
			model.pin,
		)
		// If this call throws, login is never attempted and the exception reaches the caller.
		CrmApi.restorePasswordViaPinConfirm(payload)
		AppSettings.login(
			PrivateUserCredentials(
				model.email,
				model.newPassword,
				null,
				listOf(TokenType.account)
			)
		)
	}
}
