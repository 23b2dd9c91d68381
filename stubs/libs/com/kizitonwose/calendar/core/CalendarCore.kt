// Stand-in for the unserved com.kizitonwose.calendar:core (multiplatform) library: the members this
// app's callers use, over kotlinx-datetime's YearMonth and LocalDate.
/*
 * The calendar model: a month is laid out as weeks of seven days starting on the first day of the
 * week; days before the month's first day are InDates of the previous month, the month's own days
 * are MonthDates, and the days that fill the last week (or, with EndOfGrid, six whole weeks) are
 * OutDates of the next month.
 */
package com.kizitonwose.calendar.core

import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.DayOfWeek
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.YearMonth
import kotlinx.datetime.minus
import kotlinx.datetime.plus
import kotlinx.datetime.todayIn
import kotlinx.datetime.yearMonth
import kotlin.time.Clock
import kotlin.time.ExperimentalTime

enum class DayPosition { InDate, MonthDate, OutDate }

/** How the last week of a month is filled: to the end of its row, or to six whole rows. */
enum class OutDateStyle { EndOfRow, EndOfGrid }

data class CalendarDay(val date: LocalDate, val position: DayPosition)

data class CalendarMonth(val yearMonth: YearMonth, val weekDays: List<List<CalendarDay>>)

fun YearMonth.plusMonths(value: Int): YearMonth = plus(value, DateTimeUnit.MONTH)

fun YearMonth.minusMonths(value: Int): YearMonth = minus(value, DateTimeUnit.MONTH)

/** This month in the device's time zone. */
@OptIn(ExperimentalTime::class)
fun YearMonth.Companion.now(timeZone: TimeZone = TimeZone.currentSystemDefault()): YearMonth =
    Clock.System.todayIn(timeZone).yearMonth

/** The weeks of yearMonth, each starting on firstDayOfWeek. */
fun monthData(yearMonth: YearMonth, firstDayOfWeek: DayOfWeek, outDateStyle: OutDateStyle): CalendarMonth {
    val first = yearMonth.firstDay
    // Days of the previous month before the first day, so the first week starts on firstDayOfWeek.
    val inDays = (first.dayOfWeek.ordinal - firstDayOfWeek.ordinal + 7) % 7
    val monthLength = yearMonth.numberOfDays
    val daysInRows = inDays + monthLength
    val rows = when (outDateStyle) {
        OutDateStyle.EndOfRow -> (daysInRows + 6) / 7
        OutDateStyle.EndOfGrid -> 6
    }
    val start = first.minus(inDays, DateTimeUnit.DAY)
    val days = (0 until rows * 7).map { i ->
        val date = start.plus(i, DateTimeUnit.DAY)
        val position = when {
            i < inDays -> DayPosition.InDate
            i < daysInRows -> DayPosition.MonthDate
            else -> DayPosition.OutDate
        }
        CalendarDay(date, position)
    }
    return CalendarMonth(yearMonth, days.chunked(7))
}
