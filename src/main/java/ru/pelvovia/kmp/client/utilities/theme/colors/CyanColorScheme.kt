/*
 * Supplies the pair for the "Cyan" flavor, with dark built from sky, jade, red and slate. Only its
 * first five light values are its own; the other ten are the same literals as BlackColorScheme's,
 * and its dark call differs from BlueColorScheme's only in the first palette.
 */
package ru.pelvovia.kmp.client.utilities.theme.colors

import androidx.compose.ui.graphics.Color

val CyanColorScheme = Pair(
    light(
        Color((-71859759254339584L).toULong()),
        Color((-68184018868240384L).toULong()),
        Color((-46769930405675008L).toULong()),
        Color((-17750520013783040L).toULong()),
        Color((-8734524666019840L).toULong()),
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
        RadixDark.sky,
        RadixDark.jade,
        RadixDark.red,
        RadixDark.slate
    )
)
