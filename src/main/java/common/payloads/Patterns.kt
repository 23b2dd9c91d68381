/*
 * Unicode date-time patterns (kotlinx-datetime byUnicodePattern syntax, where uuuu is the year)
 * that decodeDate tries on server text. PELVOVIA matches what PelvoviaDateSerializer writes
 * (ToDashDateTimeWithSeconds, e.g. 2024-03-05 14:07:09); the other two cover the same layout
 * without seconds and the dotted day-first layout with seconds.
 */
package common.payloads

object Patterns {
    /** 2024-03-05 14:07:09 */
    const val PELVOVIA = "uuuu-MM-dd HH:mm:ss"

    /** 2024-03-05 14:07 */
    const val PELVOVIA_DATE_TIME = "uuuu-MM-dd HH:mm"

    /** 05.03.2024 14:07:09 */
    const val TRACKER_DATE_TIME_FORMAT = "dd.MM.uuuu HH:mm:ss"
}
