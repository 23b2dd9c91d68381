/*
 * Bundles sixteen Compose TextStyle values into one immutable object. The constructor takes them
 * from the largest bold style down to the regular ones. equals, hashCode and toString (those of a
 * data class) all walk that same parameter order, ending with regular12.
 */
package common.ui.theme

import androidx.compose.ui.text.TextStyle

// класс PelvoviaTextStyles — стили текста темы; equals/hashCode/toString как у Kotlin data class

/**
 * Each argument is stored as given. Two instances are equal only when all sixteen styles match
 * (TextStyle.equals). When building an instance, go by parameter names rather than position.
 */
data class PelvoviaTextStyles(
    val bold24: TextStyle,
    val bold20: TextStyle,
    val bold18: TextStyle,
    val bold16: TextStyle,
    val bold14: TextStyle,
    val bold10: TextStyle,
    val semiBold16: TextStyle,
    val semiBold14: TextStyle,
    val semiBold12: TextStyle,
    val medium16: TextStyle,
    val medium14: TextStyle,
    val medium12: TextStyle,
    val medium10: TextStyle,
    val mediumItalic10: TextStyle,
    val regular14: TextStyle,
    val regular12: TextStyle,
)
