/*
 * Copies a failure's message, which may be null, into the model's error so the screen can show it.
 */
package ru.pelvovia.kmp.client.ui.screens.authorization.recovery

/**
 * Позволяет передавать информацию об ошибке восстановления пароля на экран.
 */
class RecoveryRestoreErrorHandler(private val model: RecoveryModel) : suspend (Throwable) -> Unit {

	override suspend operator fun invoke(throwable: Throwable) {
		model.error.value = throwable.message
	}
}
