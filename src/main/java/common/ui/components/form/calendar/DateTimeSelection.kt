/*
 * Date range with times. It counts days by calendar date only.
 */
package common.ui.components.form.calendar

import kotlin.LazyThreadSafetyMode

import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.daysUntil
import kotlinx.serialization.Serializable

@Serializable
data class DateTimeSelection(
    val startDate: LocalDateTime? = null,
    val endDate: LocalDateTime? = null,
) {
    val totalDays: Int? by lazy(LazyThreadSafetyMode.NONE) {
        when {
            // Times are ignored: from Jan 1 23:00 to Jan 2 01:00 counts as 1 day.
            startDate?.date != null && endDate?.date != null -> startDate.date.daysUntil(endDate.date)
            else -> null
        }
    }
}
