/*
 * Adds the steps for a relative date label to a kotlinx-datetime format builder, since the class
 * is itself a function over that builder. The choice between the today word, the yesterday word
 * and a calendar form is fixed by the constructor values rather than by the value being formatted.
 * So a format built from one instance fits only the date it was made for.
 */
package common.support.extensions

import common.payloads.PelvoviaDateTime

import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.format.DateTimeFormatBuilder
import kotlinx.datetime.format.MonthNames
import kotlinx.datetime.format.Padding
import kotlinx.datetime.format.char

/**
 * формат даты для человека: «Сегодня», «Вчера» или число с месяцем
 * (и годом, если месяц или год не текущие), при [withTime] — со временем
 */
class DateExtensionsLambda(
    private val today: LocalDate,
    private val stamp: LocalDateTime,
    private val value: PelvoviaDateTime,
    private val withTime: Boolean,
) : (DateTimeFormatBuilder.WithDateTime) -> Unit {


    override fun invoke(dateBuilder: DateTimeFormatBuilder.WithDateTime) {

        with(dateBuilder) {
            // Takes the difference in epoch days between today and the stamp. A result of 0 or 1
            // picks a word, and any other value, including a future date, picks the calendar form.
            // For example, today 2024-08-30 and stamp 2024-08-28 give 2, so day and month are
            // printed.
            when (today.toEpochDays() - stamp.date.toEpochDays()) {
                0L -> {
                    chars("Сегодня")
                }

                1L -> {
                    chars("Вчера")
                }

                else -> {
                    //30 Августа
                    if (today.month == stamp.date.month && today.year == stamp.date.year) {
                        day(Padding.ZERO)
                        char(' ')
                        monthName(MonthNames.RUSSIAN_FULL_GENITIVE)
                    } else {
                        day(Padding.ZERO)
                        char(' ')
                        monthName(MonthNames.RUSSIAN_FULL_GENITIVE)
                        char(' ')
                        year()
                    }
                }
            }
            // Appends the time after a comma and a space, for example ", 14:05".
            if (withTime) {
                char(',')
                char(' ')
                hour()
                char(':')
                minute()
            }
        }
    }
}
