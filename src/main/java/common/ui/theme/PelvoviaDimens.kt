/*
 * Describes a fixed set of eight spacing values, 5 to 40 dp in steps of 5. Every value has its
 * default and callers build it with no arguments, so all instances are equal and share one hash.
 */
package common.ui.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

// класс PelvoviaDimens — отступы темы; все значения постоянны, поэтому equals/hashCode/toString работают с константами
data class PelvoviaDimens(
    val little: Dp = 5.dp,
    val small: Dp = 10.dp,
    val medium: Dp = 15.dp,
    val default: Dp = 20.dp,
    val big: Dp = 25.dp,
    val biggest: Dp = 30.dp,
    val large: Dp = 35.dp,
    val largest: Dp = 40.dp,
)
