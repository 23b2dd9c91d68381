/*
 * Supplies the pair AppColors selects for the "Black" flavor: the first half comes from light with
 * fifteen packed colors, the second from dark with four RadixDark palettes, with gray passed in
 * both the first and the last position.
 */
package ru.pelvovia.kmp.client.utilities.theme.colors

import androidx.compose.ui.graphics.Color

/**
 * Each argument is a negative Long literal turned into a ULong by toULong, which keeps the same 64
 * bits, as Color's packed-value constructor takes them.
 */
val BlackColorScheme = Pair(
    light(
        Color((-72057594037927936L).toULong()),
        Color((-59341548789170176L).toULong()),
        Color((-35604930991489024L).toULong()),
        Color((-23736622092648448L).toULong()),
        Color((-4236465546461184L).toULong()),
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
        RadixDark.gray,
        RadixDark.jade,
        RadixDark.red,
        RadixDark.gray
    )
)
