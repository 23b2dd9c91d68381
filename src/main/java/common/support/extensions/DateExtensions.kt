@file:OptIn(ExperimentalTime::class)

package common.support.extensions

import common.payloads.PelvoviaDateTime

import kotlin.time.Clock
import kotlin.time.ExperimentalTime

import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.format.DateTimeFormat
import kotlinx.datetime.format.MonthNames
import kotlinx.datetime.format.Padding
import kotlinx.datetime.format.char
import kotlinx.datetime.offsetAt
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime

val LocalDateTime.ToDotDateTimeTrimEnd: String
    get() {
        // A value exactly at midnight (hour, minute and second all zero) prints as the date alone,
        // so 05.03.2024 00:00:00 gives 05.03.2024. Any nonzero part keeps the time, but seconds
        // are never printed, so 00:00:30 gives 05.03.2024 00:00.
        return when {
            (hour == 0) && (minute == 0) && (second == 0) -> dotFormatDate()
            else -> LocalDateTime.Format {
                day(Padding.ZERO)
                char('.')
                monthNumber()
                char('.')
                year()
                char(' ')
                hour()
                char(':')
                minute()
            }
        }.format(this)
    }


/**
 * Nominative month names, January first, in the order that MonthNames maps to month numbers.
 */
val MonthNames.Companion.RUSSIAN_FULL_NOMINATIVE: MonthNames
    get() = MonthNames(
        "Январь", "Февраль",
        "Март", "Апрель", "Май",
        "Июнь", "Июль", "Август",
        "Сентябрь", "Октябрь",
        "Ноябрь", "Декабрь"
    )

/**
 * Genitive month names, used after a day number by ToDayMonthYearVerbalFormat and by the relative
 * label in DateExtensionsLambda.
 */
val MonthNames.Companion.RUSSIAN_FULL_GENITIVE: MonthNames
    get() = MonthNames(
        "Января", "Февраля",
        "Марта", "Апреля", "Мая",
        "Июня", "Июля", "Августа",
        "Сентября", "Октября",
        "Ноября", "Декабря"
    )

/** переводит дату из её зоны (или [toZone], если зона не задана) в системную зону */
fun toUserZone(time: PelvoviaDateTime, toZone: TimeZone): LocalDateTime =
    time.date.toInstant(time.zone ?: toZone)
        .toLocalDateTime(TimeZone.currentSystemDefault())

/**
 * Appends the offset the zone has at this local moment, not the current one, so zones with
 * daylight saving get the offset valid on that date.
 */
fun LocalDateTime.toIsoWithZone(timeZone: TimeZone): String {
    return StringBuilder(
        LocalDateTime.Formats.ISO.format(this)
    ).append(timeZone.offsetAt(toInstant(timeZone))).toString()
}

/**
 * Year-first layout with dashes and seconds, for example 2024-03-05 14:07:09.
 */
val LocalDateTime.ToDashDateTimeWithSeconds: String
    get() {
        return LocalDateTime.Format {
            year()
            char('-')
            monthNumber()
            char('-')
            day(Padding.ZERO)
            char(' ')
            hour()
            char(':')
            minute()
            char(':')
            second()
        }.format(this@ToDashDateTimeWithSeconds)
    }

val LocalDateTime.ToDayMonthYearVerbalFormat: String
    get() {
        val format = LocalDateTime.Format {
            // No padding on the day, so the 5th prints as 5 rather than 05, unlike the dotted
            // formats.
            day(Padding.NONE)
            chars(" ")
            monthName(MonthNames.RUSSIAN_FULL_GENITIVE)
            chars(" ")
            year()
        }
        return format.format(this@ToDayMonthYearVerbalFormat)
    }

val LocalDateTime.ToDotDate: String
    get() {
        return dotFormatDate().format(this@ToDotDate)
    }


val LocalDateTime.ToDotDateTime: String
    get() {
        val format = LocalDateTime.Format {
            day(Padding.ZERO)
            char('.')
            monthNumber()
            char('.')
            year()
            char(' ')
            hour()
            char(':')
            minute()
        }
        return format.format(this@ToDotDateTime)
    }

/**
 * With no zone given, it falls back to the device default zone, the same zone that toUserZone
 * converts into.
 */
fun currentDateTime(timeZone: TimeZone? = null): LocalDateTime =
    Clock.System.now().toLocalDateTime(timeZone ?: TimeZone.currentSystemDefault())

/**
 * Returns a newly built format on each call rather than a cached instance.
 */
fun dotFormatDate(): DateTimeFormat<LocalDateTime> {
    val format = LocalDateTime.Format {
        day(Padding.ZERO)
        char('.')
        monthNumber()
        char('.')
        year()
    }
    return format
}
