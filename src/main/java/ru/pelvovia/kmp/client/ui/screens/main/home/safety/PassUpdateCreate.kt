/*
 * Edits an existing pass, or starts a new one when id is null. It builds a PassUpdateCreateModel
 * for the id and reads the pass from the pass store and the safety settings from the current
 * session. It then lays out the content and bottom bar around these values. The delete
 * confirmation is composed only when an id exists, and its dialog state is handed to the content.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.safety

import androidx.compose.runtime.Composable

import common.ui.components.custom.ScreenScaffold
import common.ui.components.dialog.ConfirmDialog
import common.ui.components.dialog.rememberDialogState

import io.github.melmerex.vortex.model.rememberScreenModel
import io.github.melmerex.vortex.screen.Screen

import ru.pelvovia.kmp.client.AppSettings
import ru.pelvovia.kmp.client.di.di
import ru.pelvovia.kmp.client.stores.passStore
import ru.pelvovia.kmp.client.utilities.theme.AppColors

data class PassUpdateCreate(
	val id: Long?
) : Screen {

	@Composable
	override fun Content() {
		val model = rememberScreenModel { PassUpdateCreateModel(id) }

		//Dialogs
		val dialogState = rememberDialogState()

		//States listener
		val pass = di.passStore.collect(id).value
		val sessionSettings = AppSettings.sessionCollectedOrThrow.safetySettings

		//Dialog
		if (id != null)
			// The text names the plate only when both the pass and its plate are non-null. For
			// plate A1 it reads "Пропуск на A1 …", and with no plate the " на …" part is dropped.
			// Confirming calls model.delete.
			ConfirmDialog(
				state = dialogState,
				title = "Удалить пропуск?",
				text = "Пропуск${pass?.plate?.let { " на $it" } ?: ""} перестанет действовать. Отменить удаление не получится",
				isDark = true,
				submit = "Удалить",
				cancel = "Отмена",
				onSubmit = model::delete
			)

		//Screen
		ScreenScaffold(
			background = AppColors.scheme.background,
			content = { PassUpdateCreateContent(pass, dialogState) },
			bottomBar = { PassUpdateCreateBar(model, sessionSettings, pass) }
		)
	}

}
