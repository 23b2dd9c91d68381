/*
 * Compose dialogs built on DialogState or DialogController: a time picker, a wrapper that merges a
 * picked time into an existing date, a calendar picker, an error-report form, and a prompt to open
 * app settings for a permission. Each dialog renders only while its visibility flag is set. A
 * confirming click hides the dialog through its state or controller, so callers get results only
 * through the passed callbacks. Picker states are remembered without keys, so a new time argument
 * does not reset them once composed.
 */
package common.ui.components.dialogs

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.window.Dialog

import com.mohamedrejeb.calf.permissions.Permission

import common.ui.components.dialog.PelvoviaDialog
import common.ui.components.dialog.PelvoviaDialogStyle
import common.ui.components.dialog.DialogController
import common.ui.components.dialog.DialogState
import common.ui.components.form.PickerState
import common.ui.components.form.calendar.DateTimeSelection
import common.ui.theme.LocalPelvoviaStyles

import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.LocalTime

@Composable
fun TimeDialog(
    state: DialogState,
    time: LocalTime,
    s: String = "Подтвердить",
    function: (LocalTime) -> Unit,
) {
    val initHour = time.hour
    val hourState = remember { PickerState(initHour) }
    val initMinute = time.minute
    val minuteState = remember { PickerState(initMinute) }

    if (state.visible) {
        state.PelvoviaDialog {
            PelvoviaTimePickerRowPreview(
                hourState = hourState,
                minuteState = minuteState,
            )
            // This is rebuilt on every recomposition from the current picker selections, so the
            // click lambda captures the selection shown at the last recomposition.
            val time = LocalTime(hourState.selectedItem.toInt(), minuteState.selectedItem.toInt())
            PelvoviaTextButton(
                text = s,
                onClick = {
                    function(time)
                    state.hide()
                },
            )
        }
    }
}

@Composable
fun TimeDialog(
    state: DialogState,
    dateTimeSelection: DateTimeSelection,
    function: (LocalDateTime) -> Unit,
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
            function(LocalDateTime(date.date, selectedTime))
        }
    }
}

@Composable
fun CalendarDialog(
    state: DialogState,
    function: @Composable (DateTimeSelection, Boolean, (DateTimeSelection) -> Unit) -> Unit = { selection, z, onSelect ->
        PelvoviaCalendar(selection = selection, withTime = z, onSelect = onSelect)
    },
    z: Boolean,
    selection: DateTimeSelection,
    function1: (DateTimeSelection) -> Unit,
) {
    if (state.visible) {
        state.PelvoviaDialog {
            // The content's callback forwards the choice and then closes the dialog; by default
            // the content is PelvoviaCalendar, with z passed as withTime.
            function(selection, z) { selected ->
                function1(selected)
                state.hide()
            }
        }
    }
}

@Composable
fun ErrorReportDialog(
    controller: DialogController,
    s: String?,
    s1: String?,
    s2: String,
    s3: String = "Комментарий",
    s4: String = "Что вы делали перед этим?",
    z: Boolean = false,
    s5: String? = null,
    s6: String? = null,
    function: () -> Unit = {},
    s7: String = "Что отправится",
    s8: String = "Отправить",
    s9: String = "Не отправлять",
    z1: Boolean = true,
    style: PelvoviaDialogStyle = LocalPelvoviaStyles.current.dialog,
    function1: () -> Unit = {},
    function2: (String) -> Unit,
) {
    // User comment attached to the report, kept across configuration changes
    val comment = rememberSaveable { mutableStateOf("") }

    // Whether the dialog can be dismissed from outside follows z1, and dismissal runs function1.
    controller.PelvoviaDialog(
        title = s,
        cancelable = z1,
        onDismiss = function1,
        style = style,
    ) {
        Column {
            if (s1 != null) {
                Text(s1)
            }
            TextField(
                value = comment.value,
                onValueChange = { comment.value = it },
                label = { Text(s3) },
                placeholder = { Text(s4) },
            )
            if (s5 != null) {
                Text(s5)
            }
            if (s6 != null) {
                PelvoviaTextButton(
                    text = s6,
                    onClick = function,
                )
            }
            Text(s7)
            Text(s2)
            // Declining runs function1, the same callback used on dismissal, before hiding.
            PelvoviaTextButton(
                text = s9,
                onClick = {
                    function1()
                    controller.hide()
                },
            )
            PelvoviaTextButton(
                text = s8,
                onClick = {
                    if (!z || comment.value.isNotBlank()) {
                        function2(comment.value)
                        controller.hide()
                    }
                },
            )
        }
    }
}

@Composable
fun OpenAppSettingsDialog(
    z: Boolean,
    function: (Boolean) -> Unit,
    permission: Permission,
    function1: (() -> Unit)?,
    function2: () -> Unit,
) {
    if (z) {
        // Both outside dismissal and the content's own dismiss call function(false) and then the
        // optional function1; opening settings calls function2 and leaves the flag unchanged.
        Dialog(
            onDismissRequest = {
                function(false)
                function1?.invoke()
            },
        ) {
            OpenAppSettingsContent(
                permission = permission,
                onDismiss = {
                    function(false)
                    function1?.invoke()
                },
                onOpenSettings = function2,
            )
        }
    }
}
