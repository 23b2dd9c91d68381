/*
 * Immutable holder for a toast's background, content and border colors; nothing is validated.
 * (Kotlin form of the decompiled ToastColors.java, whose long fields are the erased Color values.)
 */
package common.ui.components.toast

import androidx.compose.ui.graphics.Color

/**
 * A class that represents the colors of a [Toast].
 * @property background The background color of the [Toast].
 * @property content The content color of the [Toast].
 * @property border The border color of the [Toast].
 */
class ToastColors(
    val background: Color,
    val content: Color,
    val border: Color,
)
