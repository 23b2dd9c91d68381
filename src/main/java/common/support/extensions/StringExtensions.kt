/*
 * Formats ruble sums and picks Russian plural word forms. The sum formatter chains round,
 * two-decimal formatting and separateThousands.
 */
package common.support.extensions

import java.util.Locale
import java.util.regex.Pattern

fun formattedSumWithRubleOrEmpty(sum: Double?): String {
    // Null gives an empty string. Locale.ROOT keeps the dot as the decimal separator, which
    // separateThousands splits on. 1234567.0 becomes 1234567.00, then 1 234 567.00, then 1 234 567
    // ₽, while 1234.5 keeps its cents as 1 234.50 ₽.
    return if (sum != null)
        "%.2f".format(Locale.ROOT, round(sum)).separateThousands().replace(".00", "") + " ₽"
    else ""
}

/** выбирает форму слова для числа: [one] (1, 21…), [few] (2–4, 22–24…) или [many] */
fun pluralForm(count: Long, one: String, few: String, many: String): String {
    val lastTwo = Math.abs(count) % 100L
    val last = lastTwo % 10L
    // Endings 11 to 19 always take many: 112 gives many, 21 gives one, 23 gives few and 0 gives
    // many.
    if (lastTwo !in 11L until 20L) {
        if (last in 2L until 5L) {
            return few
        }
        if (last == 1L) {
            return one
        }
    }
    return many
}

/** округляет до двух знаков после запятой */
fun round(value: Double): Double {
    var multiplier = 1.0
    repeat(2) {
        multiplier *= 10.0
    }
    // Math.rint sends ties to the even neighbour, so 0.125 becomes 12.5 hundredths, then 12,
    // giving 0.12.
    return Math.rint(value * multiplier) / multiplier
}

/** разделяет разряды целой части пробелами */
fun String.separateThousands(): String {
    val parts = split(".")
    // Expects a dot in the text, because the part after it is read at index 1. The regex puts a
    // space after each digit that is followed by a whole number of three-digit groups.
    val integerPart = Pattern.compile("(?<=\\d)(?=(\\d{3})+(?!\\d))").matcher(parts[0]).replaceAll(" ")
    return "$integerPart.${parts[1]}"
}
