/*
 * Supplies the pair for the "DarkGreen" flavor, with dark built from green, blue, tomato and sage,
 * so it shares green, tomato and sage with GreenColorScheme. Light values ten through thirteen are
 * copies of Green's literals; each file holds its own copy, so editing one leaves the other as it
 * was.
 */
package ru.pelvovia.kmp.client.utilities.theme.colors

import androidx.compose.ui.graphics.Color

val DarkGreenColorScheme =  Pair(
    light(
        Color((-62289098945069056L).toULong()),
        Color((-54114139798241280L).toULong()),
        Color((-37191354471677952L).toULong()),
        Color((-21690276334534656L).toULong()),
        Color((-7049050650050560L).toULong()),
        Color((-68870393296846848L).toULong()),
        Color((-65196869113872384L).toULong()),
        Color((-28783066931527680L).toULong()),
        Color((-8749947893579776L).toULong()),
        Color((-7245596943450112L).toULong()),
        Color((-3009122807054336L).toULong()),
        Color((-947134778048512L).toULong()),
        Color((-41974715383808L).toULong()),
        Color((-2014949547180032L).toULong()),
        Color((-24592982736896L).toULong())
    ),
    dark(
        RadixDark.green,
        RadixDark.blue,
        RadixDark.tomato,
        RadixDark.sage
    )
)
