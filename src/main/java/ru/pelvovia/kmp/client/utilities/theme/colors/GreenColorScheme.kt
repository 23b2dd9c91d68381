/*
 * Supplies the pair for the "Green" flavor, with dark built from green, indigo, tomato and sage.
 * Its tenth through thirteenth light literals equal DarkGreenColorScheme's, so the two schemes
 * differ in the other light arguments and in the second palette given to dark.
 */
package ru.pelvovia.kmp.client.utilities.theme.colors

import androidx.compose.ui.graphics.Color

val GreenColorScheme =  Pair(
    light(
        Color((-71846144208011264L).toULong()),
        Color((-71824119615717376L).toULong()),
        Color((-52934290807193600L).toULong()),
        Color((-32380930970615808L).toULong()),
        Color((-12389417280864256L).toULong()),
        Color((-68314942356324352L).toULong()),
        Color((-63513345013055488L).toULong()),
        Color((-29919914710007808L).toULong()),
        Color((-9315066805485568L).toULong()),
        Color((-7245596943450112L).toULong()),
        Color((-3009122807054336L).toULong()),
        Color((-947134778048512L).toULong()),
        Color((-41974715383808L).toULong()),
        Color((-40523016437760L).toULong()),
        Color((-21397527068672L).toULong())
    ),
    dark(
        RadixDark.green,
        RadixDark.indigo,
        RadixDark.tomato,
        RadixDark.sage
    )
)
