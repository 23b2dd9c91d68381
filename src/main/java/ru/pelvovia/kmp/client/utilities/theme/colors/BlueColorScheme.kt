/*
 * Supplies the pair for the "Blue" flavor, with dark built from the blue, jade, red and slate
 * palettes. Its light list matches BlackColorScheme's in the sixth, seventh, ninth to twelfth,
 * fourteenth and fifteenth arguments; only the first five, the eighth and the thirteenth differ.
 */
package ru.pelvovia.kmp.client.utilities.theme.colors

import androidx.compose.ui.graphics.Color

val BlueColorScheme = Pair(
    light(
        Color((-67994155543953408L).toULong()),
        Color((-60638255250407424L).toULong()),
        Color((-53001983786745856L).toULong()),
        Color((-40876548080795648L).toULong()),
        Color((-25089760129187840L).toULong()),
        Color((-71843661716914176L).toULong()),
        Color((-71818299935031296L).toULong()),
        Color((-21673659106066432L).toULong()),
        Color((-6757637119016960L).toULong()),
        Color((-4419684556341248L).toULong()),
        Color((-1590581008531456L).toULong()),
        Color((-61808874356736L).toULong()),
        Color((-28698971471872L).toULong()),
        Color((-1463067724480512L).toULong()),
        Color((-33444910333952L).toULong())
    ),
    dark(
        RadixDark.blue,
        RadixDark.jade,
        RadixDark.red,
        RadixDark.slate
    )
)
