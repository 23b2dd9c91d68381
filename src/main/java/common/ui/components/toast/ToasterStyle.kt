/*
 * Immutable toaster configuration: shape and text style come from ToasterDefaults unless given,
 * and at most maxVisibleToasts toasts show at once (3 by default: the compiled ToasterStyle(mask)
 * took 3 when bit 0 of its defaults mask was set, else the 5 that its one caller passes). A null colors
 * means the theme's toast colors. equals and hashCode (those of a data class) use every field.
 * (Kotlin form of the decompiled ToasterStyle.java.)
 */
package common.ui.components.toast

import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import common.ui.theme.PelvoviaToastColors

/**
 * The style for the toaster.
 * @property maxVisibleToasts The maximum number of toasts that can be visible at the same time.
 * @property shape The shape of the toast.
 * @property textStyle The text style of the toast.
 * @property colors The colors per toast kind; null takes them from the theme.
 */
data class ToasterStyle(
    val maxVisibleToasts: Int = 3,
    val shape: Shape = ToasterDefaults.shape,
    val textStyle: TextStyle = ToasterDefaults.textStyle,
    val colors: PelvoviaToastColors? = null,
)
