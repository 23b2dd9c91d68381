/*
 * Holds the six colors a button uses for its normal, pressed and disabled states. It gives them
 * value semantics (a data class): two instances are equal, hash alike and print alike when all
 * six colors match. (Kotlin form of the decompiled PelvoviaButtonColors.java, whose long fields
 * are the erased Color values.)
 */
package common.ui.components.form.buttons

import androidx.compose.ui.graphics.Color

data class PelvoviaButtonColors(
    val container: Color,
    val pressedContainer: Color,
    val content: Color,
    val pressedContent: Color,
    val disabledContainer: Color,
    val disabledContent: Color,
)
