/*
 * One twelve-step colour scale of the Radix palette (the RadixDark scales): step 1 is the app
 * background, 2 a subtle background, 3 to 5 component backgrounds (normal, hovered, active), 6 to
 * 8 borders, 9 and 10 solid fills (normal, hovered), 11 low-contrast and 12 high-contrast text.
 * Steps are numbered from 1, as callers read them (RadixDark.blue[11], slate[1], blue[12]).
 */
package ru.pelvovia.kmp.client.utilities.theme.colors

import androidx.compose.ui.graphics.Color

/**
 * Each entry is an ARGB colour in a long (0xAARRGGBB), in step order; position, not numeric size,
 * fixes each value's step.
 */
class RadixScale(private val steps: LongArray) {
    /** The colour of step 1..12. */
    operator fun get(step: Int): Color = Color(steps[step - 1])
}
