/*
 * Supplies the pair for the "Magenta" flavor, but unlike the other schemes its first half calls
 * the ClientColorScheme constructor directly, with false followed by thirty-six packed colors,
 * instead of going through light. The second half still comes from dark, with the crimson, purple,
 * red and mauve palettes.
 */
package ru.pelvovia.kmp.client.utilities.theme.colors

import androidx.compose.ui.graphics.Color

/**
 * The arguments are positional, so inserting or removing one shifts every later color into another
 * slot. Several slots repeat a literal: one value fills the seventh and the ninth to eleventh
 * arguments, another the twentieth to twenty-second, and the sixth and thirty-fifth are equal.
 */
val MagentaColorScheme = Pair(
    ClientColorScheme(
        false,
        Color((-59341548789170176L).toULong()),
        Color((-47473239890329600L).toULong()),
        Color((-35604930991489024L).toULong()),
        Color((-23736622092648448L).toULong()),
        Color((-4236465546461184L).toULong()),
        Color((-4294967296L).toULong()),
        Color((-47239129812959232L).toULong()),
        Color((-18951504538894336L).toULong()),
        Color((-47239129812959232L).toULong()),
        Color((-47239129812959232L).toULong()),
        Color((-47239129812959232L).toULong()),
        Color((-28287620979097600L).toULong()),
        Color((-18951504538894336L).toULong()),
        Color((-9335016928575488L).toULong()),
        Color((-50050409246490624L).toULong()),
        Color((-50331875633266688L).toULong()),
        Color((-50050409246490624L).toULong()),
        Color((-19513286261211136L).toULong()),
        Color((-9899036328853504L).toULong()),
        Color((-35392995830267904L).toULong()),
        Color((-35392995830267904L).toULong()),
        Color((-35392995830267904L).toULong()),
        Color((-14157638136758272L).toULong()),
        Color((-7360298340057088L).toULong()),
        Color((-1590581008531456L).toULong()),
        Color((-71818299935031296L).toULong()),
        Color((-69127498629120L).toULong()),
        Color((-35686883262464L).toULong()),
        Color((-36792480858898432L).toULong()),
        Color((-7358056367128576L).toULong()),
        Color((-15216308920516608L).toULong()),
        Color((-68509165072416768L).toULong()),
        Color((-64414643900121088L).toULong()),
        Color((-19487954544099328L).toULong()),
        Color((-4294967296L).toULong()),
        Color((-18951504538894336L).toULong())
    ),
    dark(
        RadixDark.crimson,
        RadixDark.purple,
        RadixDark.red,
        RadixDark.mauve
    )
)
