/*
 * Supplies the pair for the "Orange" flavor; besides the four palettes, its dark call overrides
 * the named values solidActive and solidActiveHover with one color, an even blend of orange
 * palette entries 8 and 9.
 */
package ru.pelvovia.kmp.client.utilities.theme.colors

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp

/**
 * lerp with fraction 0.5f returns the midpoint between its two colors, so both overrides are
 * identical and sit halfway between get(8) and get(9); to make the two shades differ, each
 * expression has to be changed on its own.
 */
val OrangeColorScheme = Pair(
    light(
        Color((-158291019694080L).toULong()),
        Color((-139474767970304L).toULong()),
        Color((-87449829113856L).toULong()),
        Color((-52029233823744L).toULong()),
        Color((-16604343566336L).toULong()),
        Color((-71841651672219648L).toULong()),
        Color((-71818514683396096L).toULong()),
        Color((-31806908591505408L).toULong()),
        Color((-13792376938037248L).toULong()),
        Color((-4728827712372736L).toULong()),
        Color((-203151953100800L).toULong()),
        Color((-66249870540800L).toULong()),
        Color((-25396141621248L).toULong()),
        Color((-34913789149184L).toULong()),
        Color((-18025977741312L).toULong())
    ),
    dark(
        RadixDark.orange,
        RadixDark.green,
        RadixDark.red,
        RadixDark.sand,
        solidActive = lerp(RadixDark.orange.get(8), RadixDark.orange.get(9), 0.5f),
        solidActiveHover = lerp(RadixDark.orange.get(8), RadixDark.orange.get(9), 0.5f)
    )
)
