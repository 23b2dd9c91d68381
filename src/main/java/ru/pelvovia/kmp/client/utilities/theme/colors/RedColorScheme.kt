/*
 * Supplies the pair for the "Red" flavor, with dark built from ruby, green, blue and mauve. It
 * shares its last ten light literals and dark's middle two palettes with LightGreenColorScheme;
 * since each file keeps its own copies, changing one leaves the other untouched.
 */
package ru.pelvovia.kmp.client.utilities.theme.colors

import androidx.compose.ui.graphics.Color

val RedColorScheme = Pair(
    light(
        Color((-14073589921742848L).toULong()),
        Color((-6473744075718656L).toULong()),
        Color((-1854313475342336L).toULong()),
        Color((-91555817848832L).toULong()),
        Color((-27582279974912L).toULong()),
        Color((-69312860827680768L).toULong()),
        Color((-71829638648692736L).toULong()),
        Color((-33503540932509696L).toULong()),
        Color((-14359767887642624L).toULong()),
        Color((-66274192940597248L).toULong()),
        Color((-59784849543659520L).toULong()),
        Color((-23123833338724352L).toULong()),
        Color((-8459646759075840L).toULong()),
        Color((-69127498629120L).toULong()),
        Color((-35686883262464L).toULong())
    ),
    dark(
        RadixDark.ruby,
        RadixDark.green,
        RadixDark.blue,
        RadixDark.mauve
    )
)
