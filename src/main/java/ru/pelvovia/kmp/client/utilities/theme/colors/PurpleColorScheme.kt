/*
 * Supplies the pair for the "Purple" flavor, with dark built from purple, teal, red and mauve.
 * Purple and mauve also appear in MagentaColorScheme's dark call, but there purple is the second
 * palette while here it is the first, so the two schemes lead with different colors.
 */
package ru.pelvovia.kmp.client.utilities.theme.colors

import androidx.compose.ui.graphics.Color

val PurpleColorScheme = Pair(
    light(
        Color((-44455518558748672L).toULong()),
        Color((-38512623850881024L).toULong()),
        Color((-19541624455430144L).toULong()),
        Color((-11328272595943424L).toULong()),
        Color((-3398594736422912L).toULong()),
        Color((-67044083008274432L).toULong()),
        Color((-65343091275464704L).toULong()),
        Color((-24206873766920192L).toULong()),
        Color((-10414587023196160L).toULong()),
        Color((-3889930405150720L).toULong()),
        Color((-209779087638528L).toULong()),
        Color((-59622736003072L).toULong()),
        Color((-27608049778688L).toULong()),
        Color((-58072252809216L).toULong()),
        Color((-31271656882176L).toULong())
    ),
    dark(
        RadixDark.purple,
        RadixDark.teal,
        RadixDark.red,
        RadixDark.mauve
    )
)
