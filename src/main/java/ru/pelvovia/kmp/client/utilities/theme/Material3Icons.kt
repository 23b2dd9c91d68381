/*
 * Receiver of the app theme's own icons (Material3Icons.Attach, ButtonAdd, ContextMenu and
 * PlayCircle in ThemeKt.kt), named after the Material Symbols set their shapes come from. Callers
 * reach them as Material3Icons.<name>; the object holds nothing itself.
 */
package ru.pelvovia.kmp.client.utilities.theme

object Material3Icons
