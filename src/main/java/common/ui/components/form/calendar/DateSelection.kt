/*
 * Holds a date range picked in the calendar, where either end may still be unset.
 */
package common.ui.components.form.calendar

import kotlin.LazyThreadSafetyMode

import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.LocalTime
import kotlinx.datetime.daysUntil
import kotlinx.serialization.Serializable

/**
 * Data class representing a selected date range in the calendar.
 * Contains start date, end date, and computes total days between them.
 */
@Serializable
data class DateSelection(
    val startDate: LocalDate? = null,
    val endDate: LocalDate? = null,
) {
    /**
     * Computed once on first read, without locking. Being delegated, it has no backing field, so
     * serialization leaves it out.
     */
    val totalDays: Int? by lazy(LazyThreadSafetyMode.NONE) {
        when {
            // A same-day range gives 0, and an end before the start gives a negative count.
            startDate != null && endDate != null -> startDate.daysUntil(endDate)
            else -> null
        }
    }
}

/**
 * The picked dates with the times of initial (midnight where initial has none); with singleDate
 * only the start is kept.
 */
fun DateSelection.toDateTimeSelection(initial: DateTimeSelection, singleDate: Boolean): DateTimeSelection =
    DateTimeSelection(
        startDate = startDate?.let { LocalDateTime(it, initial.startDate?.time ?: LocalTime(0, 0)) },
        endDate = if (singleDate) null else endDate?.let { LocalDateTime(it, initial.endDate?.time ?: LocalTime(0, 0)) },
    )
