/*
 * Compose dialogs built on DialogState or DialogController: a time picker, a wrapper that merges a
 * picked time into an existing date, a calendar picker, an error-report form, and a prompt to open
 * app settings for a permission. (The time picker's body follows its compiled form in
 * TimeDialogLambda2, the calendar's in CalendarDialogKtLambda0 and the error report's in
 * ErrorReportDialogContent.) Each dialog renders only while its visibility flag is set. A
 * confirming click hides the dialog through its state or controller, so callers get results only
 * through the passed callbacks. Picker states are remembered without keys, so a new time argument
 * does not reset them once composed.
 */
package common.ui.components.dialogs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.mohamedrejeb.calf.permissions.Permission

import common.ui.components.dialog.ConfirmDialog
import common.ui.components.dialog.DialogController
import common.ui.components.dialog.DialogState
import common.ui.components.dialog.DialogTextButton
import common.ui.components.dialog.PelvoviaDialog
import common.ui.components.dialog.PelvoviaDialogStyle
import common.ui.components.dialog.dialogController
import common.ui.components.form.IntPicker
import common.ui.components.form.MultiLineField
import common.ui.components.form.PickerState
import common.ui.components.form.PickerWrapper
import common.ui.components.form.buttons.PrimaryButton
import common.ui.components.form.calendar.Calendar
import common.ui.components.form.calendar.DateTimeSelection
import common.ui.components.other.ExpandableContent
import common.ui.theme.LocalPelvoviaStyles
import common.ui.utilities.extensions.scrollable

import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.LocalTime

/**
 * Two wheels, hours 0 to 23 and minutes 0 to 59, start at time; the confirm button reports the
 * picked time and then hides the dialog.
 */
@Composable
fun TimeDialog(
    state: DialogState,
    time: LocalTime,
    confirmText: String = "Подтвердить",
    onSelect: (LocalTime) -> Unit,
) {
    val hourState = remember { PickerState(time.hour) }
    val minuteState = remember { PickerState(time.minute) }

    if (state.visible) {
        PelvoviaDialog(state) {
            Column(modifier = scrollable()) {
                PickerWrapper {
                    IntPicker((0..23).toList(), hourState)
                    IntPicker((0..59).toList(), minuteState)
                }
                Row(modifier = Modifier.padding(top = 30.dp)) {
                    PrimaryButton(confirmText) {
                        // Reports both selections, hour first, and only then hides the dialog, so
                        // the callback runs while the dialog is still shown. A wheel that reports
                        // no value keeps the starting one.
                        onSelect(LocalTime(hourState.selectedItem ?: time.hour, minuteState.selectedItem ?: time.minute))
                        state.dismiss()
                    }
                }
            }
        }
    }
}

@Composable
fun TimeDialog(
    state: DialogState,
    dateTimeSelection: DateTimeSelection,
    onSelect: (LocalDateTime) -> Unit,
) {
    val initTime = remember {
        // Falls back to midnight when no start date is set; it is remembered once, so later
        // changes to the selection do not move the picker.
        dateTimeSelection.startDate?.time ?: LocalTime(hour = 0, minute = 0)
    }

    TimeDialog(
        state = state,
        time = initTime,
    ) { selectedTime ->
        dateTimeSelection.startDate?.let { date ->
            onSelect(LocalDateTime(date.date, selectedTime))
        }
    }
}

/**
 * Shows the calendar in a dialog; topContent, when given, goes into the calendar's bottom row, and
 * singleDate limits the choice to one date. The calendar's own dismiss hides the dialog.
 */
@Composable
fun CalendarDialog(
    state: DialogState,
    topContent: (@Composable RowScope.(onDismiss: () -> Unit, onConfirmDates: (DateTimeSelection) -> Unit) -> Unit)?,
    singleDate: Boolean,
    selection: DateTimeSelection,
    onSelect: (DateTimeSelection) -> Unit,
) {
    if (state.visible) {
        PelvoviaDialog(state) {
            Calendar(topContent, { state.dismiss() }, singleDate, selection, onSelect)
        }
    }
}

/**
 * The report form: a message, a comment field, the technical text under an expandable title, an
 * optional note and confirm button, and a right-aligned row with cancel and submit. Every button
 * first hides the dialog through controller and then calls its callback; submit passes the
 * comment. With requiresComment, submit stays disabled until the comment is not blank.
 */
@Composable
fun ErrorReportDialog(
    controller: DialogController,
    title: String?,
    message: String?,
    details: String,
    commentLabel: String = "Комментарий",
    commentPlaceholder: String = "Что вы делали перед этим?",
    requiresComment: Boolean = false,
    note: String? = null,
    confirmText: String? = null,
    onConfirm: () -> Unit = {},
    detailsTitle: String = "Что отправится",
    submitText: String = "Отправить",
    cancelText: String = "Не отправлять",
    dismissOnOutsideClick: Boolean = true,
    style: PelvoviaDialogStyle = LocalPelvoviaStyles.current.dialog,
    onCancel: () -> Unit = {},
    onSubmit: (String) -> Unit,
) {
    // User comment attached to the report, kept across configuration changes
    val comment = rememberSaveable { mutableStateOf("") }

    // Whether the dialog can be dismissed from outside follows dismissOnOutsideClick, and
    // dismissal runs onCancel.
    PelvoviaDialog(
        controller,
        title = title,
        dismissOnOutsideClick = dismissOnOutsideClick,
        onDismiss = onCancel,
        style = style,
    ) {
        // Fills the width and scrolls vertically, so a long message or long expanded text scrolls
        // instead of pushing the buttons out of the dialog. Children are stacked 16 dp apart.
        Column(
            modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            if (message != null) {
                BasicText(message, style = style.textStyle)
            }
            // Typing writes into comment, which also updates what submit will send.
            MultiLineField(
                value = comment.value,
                onValueChange = { comment.value = it },
                label = commentLabel,
                placeholder = commentPlaceholder,
            )
            // The expanded flag is remembered with no keys, so it starts collapsed.
            val expanded = remember { mutableStateOf(false) }
            ExpandableContent(
                expanded = expanded,
                header = { BasicText(detailsTitle, style = style.textStyle) },
                content = { BasicText(details, style = style.textStyle) },
            )
            if (note != null) {
                BasicText(note, style = style.textStyle)
            }
            if (confirmText != null) {
                // The confirm button reuses the dialog's button style with only its color
                // switched to confirmColor.
                DialogTextButton(confirmText, style.buttonStyle.copy(color = style.confirmColor)) {
                    controller.dismiss()
                    onConfirm()
                }
            }
            // Buttons sit 20 dp apart and are packed toward the end edge.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(20.dp, Alignment.End),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                DialogTextButton(cancelText, style.buttonStyle) {
                    controller.dismiss()
                    onCancel()
                }
                DialogTextButton(
                    submitText,
                    style.buttonStyle.copy(color = style.confirmColor),
                    enabled = !requiresComment || comment.value.isNotBlank(),
                ) {
                    controller.dismiss()
                    onSubmit(comment.value)
                }
            }
        }
    }
}

/**
 * Asks to open the app's system settings after a permission was denied for good. Every close
 * reports false through onShownChange and then runs the optional onDismiss; the confirm button
 * first calls onOpenSettings.
 */
@Composable
fun OpenAppSettingsDialog(
    shown: Boolean,
    onShownChange: (Boolean) -> Unit,
    permission: Permission,
    onDismiss: (() -> Unit)?,
    onOpenSettings: () -> Unit,
) {
    if (shown) {
        val controller = dialogController(
            { visible ->
                onShownChange(visible)
                onDismiss?.invoke()
            },
            shown,
        )
        ConfirmDialog(
            controller = controller,
            title = "Нет доступа: ${permission.name}",
            text = "Разрешение отклонено. Его можно выдать в настройках приложения.",
            confirmText = "Открыть настройки",
            cancelText = "Отмена",
            onConfirm = onOpenSettings,
        )
    }
}
