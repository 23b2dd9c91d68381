/*
 * Edits an existing pass, or starts a new one when id is null. It builds a PassUpdateCreateModel
 * for the id and reads the pass from the pass store and the safety settings from the current
 * session. It then lays out the top bar and the content around these values. The delete
 * confirmation is composed only when an id exists, and its dialog state is handed to the top bar,
 * whose delete action opens it.
 *
 * The form's fields are here too: PassCarFields (plate, mark and car type radios), PassTypeFields
 * (the pass types the company allows and the period the chosen type needs) and PassNoteField.
 * Plate and mark edits clear their field's error; the plate is upper-cased as typed.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.safety

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp

import common.ui.components.custom.ScreenScaffold
import common.ui.components.custom.subtitle2Muted
import common.ui.components.dialog.ConfirmDialog
import common.ui.components.dialog.DialogState
import common.ui.components.dialog.rememberDialogState
import common.ui.components.form.FieldLabel
import common.ui.components.form.MultiLineField
import common.ui.components.form.OuterCalendar
import common.ui.components.form.PrimaryRadio
import common.ui.components.form.SingleLineField
import common.ui.models.PelvoviaScreen
import common.ui.theme.pelvoviaTypography
import common.ui.utilities.extensions.largeTopPadding
import common.ui.utilities.extensions.noRippleClickable
import common.ui.utilities.extensions.smallTopPadding

import io.github.melmerex.vortex.model.rememberScreenModel
import io.github.melmerex.vortex.screen.Screen

import ru.pelvovia.kmp.client.AppSettings
import ru.pelvovia.kmp.client.di.di
import ru.pelvovia.kmp.client.stores.passStore
import ru.pelvovia.kmp.client.ui.views.common.TopAppBar
import ru.pelvovia.kmp.client.utilities.theme.AppColors

import services.safety.CarType
import services.safety.PassPayload
import services.safety.PassType
import services.safety.SafetyCompanySettingsPayload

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
		val sessionSettings = AppSettings.getSessionCollectedOrThrow().safetySettings

		//Dialog
		if (id != null)
			// The text names the plate only when both the pass and its plate are non-null. For
			// plate A1 it reads "Пропуск на A1 …", and with no plate the " на …" part is dropped.
			// Confirming calls model.delete.
			ConfirmDialog(
				controller = dialogState,
				title = "Удалить пропуск?",
				text = "Пропуск${pass?.plate?.let { " на $it" } ?: ""} перестанет действовать. Отменить удаление не получится",
				confirmText = "Удалить",
				cancelText = "Отмена",
				onConfirm = { model.delete() }
			)

		//Screen
		ScreenScaffold(
			containerColor = AppColors.scheme.background,
			topBar = { PassUpdateCreateBar(pass, dialogState) },
			content = { PassUpdateCreateContent(model, sessionSettings, pass) }
		)
	}

}

/**
 * The delete action is offered only for an existing pass.
 */
@Composable
fun PassUpdateCreateBar(pass: PassPayload?, dialogState: DialogState) = TopAppBar(
	title = if (pass == null) "Новый пропуск" else "Пропуск",
	onBack = if (pass != null) {
		{
			Icon(
				imageVector = Icons.Outlined.Delete,
				contentDescription = null,
				modifier = Modifier.noRippleClickable { dialogState.visible = true }
			)
		}
	} else null
)

/**
 * The form is shown only once the company's safety settings exist; null settings leave the screen
 * empty. pass may be null and is handed to PassForm as is.
 */
@Composable
fun PassUpdateCreateContent(
	model: PassUpdateCreateModel,
	settings: SafetyCompanySettingsPayload?,
	pass: PassPayload?
) {
	LaunchedEffect(model) { model.load(false) }

	PelvoviaScreen(model) {
		if (settings != null) {
			PassForm(model, pass, settings)
		}
	}
}

@Composable
fun PassCarFields(model: PassUpdateCreateModel) {
	SingleLineField(
		value = model.plate,
		onValueChange = {
			model.plate = it.uppercase()
			model.plateError.value = null
		},
		label = "Госномер",
		placeholder = "А123ВС77",
		errorState = model.plateError,
		keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Characters)
	)

	SingleLineField(
		value = model.mark,
		onValueChange = {
			model.mark = it
			model.markError.value = null
		},
		modifier = Modifier.largeTopPadding(),
		label = "Марка",
		placeholder = "Например, Kia Rio",
		errorState = model.markError,
		keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Sentences)
	)

	Column(Modifier.largeTopPadding()) {
		FieldLabel("Тип транспорта", false)
		// One radio per car type, in declaration order; only the stored type is selected.
		Row(
			modifier = Modifier.smallTopPadding(),
			horizontalArrangement = Arrangement.spacedBy(24.dp)
		) {
			CarType.entries.forEach { carType ->
				PrimaryRadio(
					selected = model.carType == carType,
					label = when (carType) {
						CarType.passenger -> "Легковой"
						CarType.truck -> "Грузовой"
					},
					onClick = { model.carType = carType }
				)
			}
		}
	}
}

/**
 * A one-time pass asks for its date, a temporal one for its period (at most the company's
 * maximum duration); a constant pass needs no dates.
 */
@Composable
fun PassTypeFields(
	model: PassUpdateCreateModel,
	types: List<PassType>,
	company: SafetyCompanySettingsPayload
) {
	Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
		types.forEach { type ->
			PrimaryRadio(
				selected = model.type == type,
				label = type.translate,
				onClick = {
					model.type = type
					model.typeError.value = null
				}
			)
		}
	}

	model.typeError.value?.let {
		Text(
			text = it,
			modifier = Modifier.smallTopPadding(),
			style = pelvoviaTypography.subtitle2Muted
		)
	}

	when (model.type) {
		PassType.one_time -> OuterCalendar(
			selection = model.activePeriod,
			withTime = true,
			modifier = Modifier.largeTopPadding(),
			label = "Дата и время въезда",
			placeholder = "Выберите дату",
			state = model.periodError,
			onSelect = {
				model.activePeriod = it
				model.periodError.value = null
			}
		)

		PassType.temporal -> OuterCalendar(
			selection = model.activePeriod,
			withTime = true,
			modifier = Modifier.largeTopPadding(),
			label = company.maxTimePassDurationInHours?.let { "Период действия (не более $it ч)" }
				?: "Период действия",
			placeholder = "Выберите период",
			state = model.periodError,
			onSelect = {
				model.activePeriod = it
				model.periodError.value = null
			}
		)

		PassType.constant, null -> {}
	}
}

@Composable
fun PassNoteField(model: PassUpdateCreateModel) {
	MultiLineField(
		value = model.note,
		onValueChange = { model.note = it },
		label = null,
		placeholder = "Например, машина гостя или курьера",
		minLines = 3
	)
}
