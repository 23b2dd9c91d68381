/*
 * Holds one immutable set of named colors plus an isDark flag for the client's colour roles.
 * The constructor takes every value positionally and keeps it in a read-only property. An instance
 * therefore never changes after it is built, and a different set means constructing a new object.
 * It declares no equality of its own: the theme compares schemes by identity.
 */
package ru.pelvovia.kmp.client.utilities.theme.colors

import androidx.compose.ui.graphics.Color

/**
 * isDark is the only non-color value, taken first, before all the colors. Thirty-six colors share
 * one type, so swapping two of them still compiles without error. For example, passing surface
 * before background would silently put each value in the other's place. Callers must follow this
 * exact parameter order.
 */
class ClientColorScheme(
    val isDark: Boolean,
    val text: Color,
    val textSecondary: Color,
    val textMuted: Color,
    val placeholder: Color,
    val background: Color,
    val surface: Color,
    val topBar: Color,
    val onTopBarMuted: Color,
    val brand: Color,
    val brandStrong: Color,
    val brandText: Color,
    val brandMuted: Color,
    val brandBorder: Color,
    val brandContainer: Color,
    val accent: Color,
    val accentStrong: Color,
    val accentText: Color,
    val accentDisabled: Color,
    val accentContainer: Color,
    val danger: Color,
    val dangerStrong: Color,
    val dangerText: Color,
    val dangerMuted: Color,
    val dangerContainer: Color,
    val negative: Color,
    val positive: Color,
    val warning: Color,
    val warningContainer: Color,
    val violet: Color,
    val violetContainer: Color,
    val chatMyMessage: Color,
    val chatMyMessageTime: Color,
    val illustrationLine: Color,
    val illustrationShade: Color,
    val illustrationFill: Color,
    val illustrationBrand: Color,
)
