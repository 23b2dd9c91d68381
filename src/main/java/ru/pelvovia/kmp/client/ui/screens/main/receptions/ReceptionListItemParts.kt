/*
 * The small pieces the reception card of ReceptionTab uses: the status mark at the row's start and
 * the date texts. Dates are printed as they were recorded (their own wall-clock time), with Russian
 * month and weekday names; toHmiFormat gives hours and minutes. The status marks are Material
 * icons of the same meaning, tinted by outcome, as no vector of their own is in the tree.
 */
package ru.pelvovia.kmp.client.ui.screens.main.receptions

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Cancel
import androidx.compose.material.icons.outlined.CheckCircle
import androidx.compose.material.icons.outlined.Schedule
import androidx.compose.material.icons.outlined.TaskAlt
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import common.payloads.PelvoviaDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.datetime.toJavaLocalDateTime
import ru.pelvovia.kmp.client.utilities.theme.AppColors
import services.crm.reception.CrmReceptionRecordStatus

/** Formats the recorded date and time with a java.time pattern, e.g. "dd MMMM, EEE". */
fun PelvoviaDateTime.atFormat(pattern: String): String =
    date.toJavaLocalDateTime().format(DateTimeFormatter.ofPattern(pattern, Locale("ru")))

/** Hours and minutes of the recorded time, e.g. "09:30". */
fun PelvoviaDateTime.toHmiFormat(): String = atFormat("HH:mm")

@Composable
fun ReceptionStatusIcon(crmReceptionStatusPayload: CrmReceptionRecordStatus) {
    val (icon, tint) = when (crmReceptionStatusPayload) {
        CrmReceptionRecordStatus.consideration -> Icons.Outlined.Schedule to AppColors.scheme.warning
        CrmReceptionRecordStatus.approved -> Icons.Outlined.CheckCircle to AppColors.scheme.brand
        CrmReceptionRecordStatus.completed -> Icons.Outlined.TaskAlt to AppColors.scheme.positive
        CrmReceptionRecordStatus.canceled -> Icons.Outlined.Cancel to AppColors.scheme.danger
    }
    Icon(icon, contentDescription = crmReceptionStatusPayload.translate, tint = tint)
}
