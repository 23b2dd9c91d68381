/*
 * Bundles the theme's named colors and one PelvoviaToastColors object into an immutable value.
 * The constructor fills every field once. equals, hashCode and toString (those of a data class)
 * walk the same 34 colors in constructor parameter order and finish with toast, so all three agree
 * on which fields define identity. Two instances built from the same arguments compare equal and
 * hash alike.
 */
package common.ui.theme

import androidx.compose.ui.graphics.Color

// класс PelvoviaColorRoles — набор цветовых ролей темы; equals/hashCode/toString как у Kotlin data class

/**
 * Callers pass the colors by position, so swapping two arguments compiles without complaint and
 * only shows up as wrong colors on screen. No value is checked or converted; each argument is
 * stored as given. A Color compares bit for bit (its packed value), so two colors that differ in
 * any bit count as different.
 *
 * toast is the only field that is not a color; its own equals and hashCode decide whether two
 * toast color sets match.
 */
data class PelvoviaColorRoles(
    val text: Color,
    val textSecondary: Color,
    val textTertiary: Color,
    val placeholder: Color,
    val icon: Color,
    val surface: Color,
    val topBar: Color,
    val onTopBar: Color,
    val accent: Color,
    val accentContainer: Color,
    val onAccentContainer: Color,
    val accentContainerPressed: Color,
    val action: Color,
    val actionPressed: Color,
    val actionDisabled: Color,
    val onAction: Color,
    val link: Color,
    val selection: Color,
    val onSelection: Color,
    val error: Color,
    val errorBorder: Color,
    val errorContainer: Color,
    val destructive: Color,
    val track: Color,
    val background: Color,
    val iconMuted: Color,
    val fieldIcon: Color,
    val searchFieldIcon: Color,
    val controlOff: Color,
    val chip: Color,
    val onChip: Color,
    val dragHandle: Color,
    val dragHandleOnAccent: Color,
    val fieldDisabled: Color,
    val toast: PelvoviaToastColors,
)
