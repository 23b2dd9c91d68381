/*
 * The two builders the flavor files call: light (fifteen colours) and dark (four RadixDark scales,
 * with optional overrides of the solid fills), each giving a whole ClientColorScheme. Their bodies
 * are not in the tree; they are worked out here from the callers:
 * - every light call passes a brand ramp of five shades (darkest first), an accent ramp of four, a
 *   danger ramp of four and a warning pair (colour, container), and MagentaColorScheme, the one
 *   scheme built by hand, shows how those roles are filled (brand, brandStrong, brandText and topBar
 *   one dark shade, then muted, border and container lighter; the same shape for accent and
 *   danger) and gives the values that do not come from the ramps (the grey text, background and
 *   surface colours, negative, positive, violet, chat and illustration colours);
 * - every dark call passes brand, accent, danger and neutral scales, and the Orange and Yellow
 *   flavors move solidActive and solidActiveHover below step 9 (their step 9 is too light for white
 *   text), so these two are the fills that carry white content: brand (action) and brandStrong
 *   (action pressed), and the top bar. The other roles take the Radix step of the same purpose
 *   (RadixScale), with the red, jade, amber, violet and green scales where light uses fixed colours.
 */
package ru.pelvovia.kmp.client.utilities.theme.colors

import androidx.compose.ui.graphics.Color

/** The light half of a flavor: the ramps are given lightest last. */
fun light(
    brand1: Color,
    brand2: Color,
    brand3: Color,
    brand4: Color,
    brand5: Color,
    accent1: Color,
    accent2: Color,
    accent3: Color,
    accent4: Color,
    danger1: Color,
    danger2: Color,
    danger3: Color,
    danger4: Color,
    warning: Color,
    warningContainer: Color,
): ClientColorScheme = ClientColorScheme(
    isDark = false,
    text = Color(0xFF2D2D2D),
    textSecondary = Color(0xFF575757),
    textMuted = Color(0xFF818181),
    placeholder = Color(0xFFABABAB),
    background = Color(0xFFF0F2F5),
    surface = Color(0xFFFFFFFF),
    topBar = brand2,
    onTopBarMuted = brand4,
    brand = brand2,
    brandStrong = brand1,
    brandText = brand1,
    brandMuted = brand3,
    brandBorder = brand4,
    brandContainer = brand5,
    accent = accent2,
    accentStrong = accent1,
    accentText = accent1,
    accentDisabled = accent3,
    accentContainer = accent4,
    danger = danger2,
    dangerStrong = danger1,
    dangerText = danger1,
    dangerMuted = danger3,
    dangerContainer = danger4,
    negative = Color(0xFFFA5960),
    positive = Color(0xFF00D9A3),
    warning = warning,
    warningContainer = warningContainer,
    violet = Color(0xFF7D496F),
    violetContainer = Color(0xFFE5DBE3),
    chatMyMessage = Color(0xFFC9F0D9),
    chatMyMessageTime = Color(0xFF0C9B47),
    illustrationLine = Color(0xFF1B2739),
    illustrationShade = Color(0xFFBAC3CF),
    illustrationFill = Color(0xFFFFFFFF),
    illustrationBrand = brand4,
)

/**
 * The dark half of a flavor from four Radix dark scales. solidActive and solidActiveHover default
 * to the brand's solid steps 9 and 10.
 */
fun dark(
    brand: RadixScale,
    accent: RadixScale,
    danger: RadixScale,
    neutral: RadixScale,
    solidActive: Color = brand[9],
    solidActiveHover: Color = brand[10],
): ClientColorScheme = ClientColorScheme(
    isDark = true,
    text = neutral[12],
    textSecondary = neutral[11],
    textMuted = neutral[10],
    placeholder = neutral[9],
    background = neutral[1],
    surface = neutral[2],
    topBar = solidActive,
    onTopBarMuted = brand[12],
    brand = solidActive,
    brandStrong = solidActiveHover,
    brandText = brand[11],
    brandMuted = brand[8],
    brandBorder = brand[7],
    brandContainer = brand[3],
    accent = accent[9],
    accentStrong = accent[10],
    accentText = accent[11],
    accentDisabled = accent[8],
    accentContainer = accent[3],
    danger = danger[9],
    dangerStrong = danger[10],
    dangerText = danger[11],
    dangerMuted = danger[8],
    dangerContainer = danger[3],
    negative = RadixDark.red[11],
    positive = RadixDark.jade[11],
    warning = RadixDark.amber[9],
    warningContainer = RadixDark.amber[3],
    violet = RadixDark.violet[11],
    violetContainer = RadixDark.violet[3],
    chatMyMessage = RadixDark.green[4],
    chatMyMessageTime = RadixDark.green[11],
    illustrationLine = neutral[11],
    illustrationShade = neutral[7],
    illustrationFill = neutral[3],
    illustrationBrand = brand[7],
)
