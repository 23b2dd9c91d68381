/*
 * Holds a wall-clock date-time with an optional time zone, and decodes text into it. decodeDate
 * first splits off any trailing offset that follows the 'T' separator. It takes the zone from the
 * explicit timeZone argument, or failing that from the offset. When the full string parses as an
 * Instant and a zone is known, it converts that instant to local time. Otherwise it tries a fixed
 * list of local formats in order and throws if none match.
 */
package common.payloads

import common.network.ApiError
import common.support.extensions.isNullOrEmpty
import kotlin.time.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.format.FormatStringsInDatetimeFormats
import kotlinx.datetime.format.Padding
import kotlinx.datetime.format.byUnicodePattern
import kotlinx.datetime.format.char
import kotlinx.datetime.toLocalDateTime
import kotlinx.serialization.Serializable

@Serializable(with = PelvoviaDateSerializer::class)
class PelvoviaDateTime(
    val date: LocalDateTime,
    val zone: TimeZone?,
) {
    /**
     * Equality covers both date and zone, so the same wall time with a null zone and with a set
     * zone compare unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PelvoviaDateTime) return false
        if (date != other.date) return false
        if (zone != other.zone) return false
        return true
    }

    override fun hashCode(): Int {
        var result = date.hashCode()
        // A null zone adds 0 to the hash, which matches equals treating two null zones as equal.
        result = 31 * result + (zone?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "PelvoviaDateTime(date=$date, zone=$zone)"
}

/**
 * Throws ApiError.ProgrammerError when no format matches; an unknown explicit timeZone name makes
 * TimeZone.of throw as well.
 */
@OptIn(FormatStringsInDatetimeFormats::class)
fun decodeDate(dateTime: String, timeZone: String?): PelvoviaDateTime {
    // Position of a trailing offset ('+', '-' or 'Z') that follows the time separator
    val offsetIndex = if (dateTime.contains('T')) {
        // For text ending in "+03:00" after the 'T', this finds the '+'. A '-' in the date part
        // sits before 'T', so takeIf rejects it and offsetIndex stays null.
        val signIndex = dateTime.indexOfLast { it == '+' || it == '-' || it == 'Z' }
        signIndex.takeIf { it > dateTime.indexOf('T') }
    } else {
        null
    }
    val (localPart, offsetPart) = if (offsetIndex != null) {
        dateTime.substring(0, offsetIndex) to dateTime.substring(offsetIndex)
    } else {
        dateTime to null
    }
    val zone = if (timeZone != null) {
        // The explicit zone wins over the embedded offset, even when the two disagree.
        TimeZone.of(timeZone)
    } else {
        if (offsetPart != null) {
            // An offset that TimeZone.of rejects leaves the zone null instead of failing the
            // decode.
            runCatching { TimeZone.of(offsetPart) }.getOrNull()
        } else {
            null
        }
    }
    // The whole string parses as an Instant only when it carries an offset. The instant is then
    // shown in the chosen zone, which may differ from the written offset.
    val instant = runCatching { Instant.parse(dateTime) }.getOrNull()
    if (instant != null && zone != null) {
        return PelvoviaDateTime(
            date = instant.toLocalDateTime(zone),
            zone = zone,
        )
    }
    val localDateFormat = LocalDateTime.Format { byUnicodePattern(Patterns.PELVOVIA) }
    val localDateTimeFormat = LocalDateTime.Format { byUnicodePattern(Patterns.PELVOVIA_DATE_TIME) }
    val localDateTimeFormatTimHour = LocalDateTime.Format {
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
    val localDateTimeFormat2 =
        LocalDateTime.Format { byUnicodePattern(Patterns.TRACKER_DATE_TIME_FORMAT) }
    // The first format that parses wins, so the order of this list decides which reading applies
    // to ambiguous text.
    val localDateTime = listOf(
        localDateFormat,
        localDateTimeFormat,
        localDateTimeFormatTimHour,
        localDateTimeFormat2,
        LocalDateTime.Formats.ISO,
    )
        .firstNotNullOfOrNull { format ->
            runCatching { LocalDateTime.parse(localPart.replace('T', ' '), format) }.getOrNull()
                ?: runCatching { LocalDateTime.parse(localPart, format) }.getOrNull()
        } ?: throw ApiError.ProgrammerError("Не удалось распарсить дату $dateTime в LocalDateTime")
    return PelvoviaDateTime(
        date = localDateTime,
        zone = zone,
    )
}

/**
 * Returns true for an empty list because all holds vacuously.
 */
fun isAllNotNullAndNotEmpty(list: List<Any?>): Boolean = list.all { !isNullOrEmpty(it) }
