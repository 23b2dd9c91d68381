/*
 * Supplies the pair for the "Yellow" flavor. Its last ten light values are the same literals as
 * BlackColorScheme's, and its fourth light value reappears as the fifteenth. Its dark call uses
 * amber, jade, red and sand and overrides solidActive and solidActiveHover.
 */
package ru.pelvovia.kmp.client.utilities.theme.colors

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp

/**
 * Both overrides are lerp at 0.5f, the midpoint between amber entries 8 and 9, so they are one
 * color; this follows the pattern of OrangeColorScheme, with amber in place of orange.
 */
val YellowColorScheme = Pair(
    light(
        Color((-2048274198429696L).toULong()),
        Color((-1755679551389696L).toULong()),
        Color((-894560083378176L).toULong()),
        Color((-33444910333952L).toULong()),
        Color((-16724602650624L).toULong()),
        Color((-71843661716914176L).toULong()),
        Color((-71818299935031296L).toULong()),
        Color((-21392184129355776L).toULong()),
        Color((-6757637119016960L).toULong()),
        Color((-4419684556341248L).toULong()),
        Color((-1590581008531456L).toULong()),
        Color((-61808874356736L).toULong()),
        Color((-27599459844096L).toULong()),
        Color((-1463067724480512L).toULong()),
        Color((-33444910333952L).toULong())
    ),
    dark(
        RadixDark.amber,
        RadixDark.jade,
        RadixDark.red,
        RadixDark.sand,
        solidActive = lerp(RadixDark.amber.get(8), RadixDark.amber.get(9), 0.5f),
        solidActiveHover = lerp(RadixDark.amber.get(8), RadixDark.amber.get(9), 0.5f)
    )
)
