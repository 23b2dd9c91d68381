/*
 * Holds the recovery form as Compose state, so the screen redraws when any field changes; the
 * restore helpers read these fields and write the error.
 */
package ru.pelvovia.kmp.client.ui.screens.authorization.recovery

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import common.ui.models.PelvoviaScreenModel

import kotlinx.coroutines.Job

/**
 * Обрабатывает взаимодействие пользователя с интерфейсом.
 *
 * @property email Адрес электронной почты пользователя.
 * @property isPinSent Был ли отправлен пин-код на электронную почту.
 */
class RecoveryModel(email: String) : PelvoviaScreenModel() {
	var email by mutableStateOf(email)

	var isPinSent by mutableStateOf(false)
	var pin by mutableStateOf("")
	var newPassword by mutableStateOf("")
	var newPasswordConfirm by mutableStateOf("")
	/**
	 * Unlike the delegated fields, this exposes the state object itself, so writers set
	 * error.value, and null means there is no message.
	 */
	val error = mutableStateOf<String?>(null)

	/**
	 * Loading only calls state.runningAsyncCalls(true) and returns no Job, whatever force is.
	 */
	override fun load(force: Boolean): Job? {
		state.runningAsyncCalls(true)
		return null
	}
}
