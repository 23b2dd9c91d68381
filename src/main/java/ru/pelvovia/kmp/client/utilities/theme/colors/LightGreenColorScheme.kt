/*
 * Supplies the pair for the "LightGreen" flavor, with dark built from lime, green, blue and olive.
 * The sixth through fifteenth light values are the same literals as in RedColorScheme, so only the
 * first five light arguments and dark's first and last palettes set the two apart.
 */
package ru.pelvovia.kmp.client.utilities.theme.colors

import androidx.compose.ui.graphics.Color

val LightGreenColorScheme =  Pair(
    light(
        Color((-24834531697623040L).toULong()),
        Color((-20035021708460032L).toULong()),
        Color((-10433815591780352L).toULong()),
        Color((-7330864929177600L).toULong()),
        Color((-3379069815095296L).toULong()),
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
        RadixDark.lime,
        RadixDark.green,
        RadixDark.blue,
        RadixDark.olive
    )
)
