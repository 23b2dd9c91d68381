/*
 * Phone helpers for the platform's native actions (the dialer).
 */
package ru.pelvovia.kmp.client.expect

/**
 * The number as a tel: URI takes it: only its digits, with a leading "+" kept, so
 * "+7 (900) 123-45-67" gives "+79001234567"; null when the text has no digit.
 */
fun dialablePhone(phone: String): String? {
    val digits = phone.filter { it.isDigit() }
    if (digits.isEmpty()) return null
    return if (phone.trimStart().startsWith("+")) "+$digits" else digits
}
