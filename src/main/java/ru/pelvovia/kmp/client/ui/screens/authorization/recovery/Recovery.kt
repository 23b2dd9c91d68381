/*
 * Shows the account recovery screen inside the common scaffold, with the recovery top bar above
 * content that reads and edits one RecoveryModel.
 */
package ru.pelvovia.kmp.client.ui.screens.authorization.recovery

import androidx.compose.runtime.Composable

import common.ui.components.custom.ScreenScaffold

import io.github.melmerex.vortex.model.rememberScreenModel
import io.github.melmerex.vortex.screen.Screen

import ru.pelvovia.kmp.client.utilities.theme.AppColors

/**
 * Экран восстановления доступа к учётной записи.
 */
data class Recovery(val initialEmail: String?) : Screen {

	@Composable
	override fun Content() {
		// rememberScreenModel keeps one model for this screen across recompositions, and a null
		// initialEmail starts the form with an empty email.
		val model = rememberScreenModel { RecoveryModel(initialEmail.orEmpty()) }
		ScreenScaffold(
			containerColor = AppColors.scheme.surface,
			topBar = { RecoveryTopBar() },
		) {
			recoveryContent(model)
		}
	}
}
