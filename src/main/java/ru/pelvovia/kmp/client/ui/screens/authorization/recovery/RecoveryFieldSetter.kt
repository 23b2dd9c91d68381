/*
 * Turns a fixed field index into a text callback, so the UI can pass one setter for each field of
 * RecoveryModel.
 */
package ru.pelvovia.kmp.client.ui.screens.authorization.recovery

/**
 * Устанавливает значение поля модели, выбранного по [classId]:
 * почта, пин-код, новый пароль, его подтверждение или ошибка.
 */
class RecoveryFieldSetter(private val model: RecoveryModel, private val classId: Int) : (String) -> Unit {

	override fun invoke(text: String) {
		// Any index outside 0 to 3, such as 5 or -1, stores the text as the error message.
		when (classId) {
			0 -> model.email = text
			1 -> model.pin = text
			2 -> model.newPassword = text
			3 -> model.newPasswordConfirm = text
			else -> model.error.value = text
		}
	}
}
