/*
 * Default values for the Toaster: an 8 dp rounded shape and 14 sp text.
 * (Kotlin form of the decompiled ToasterDefaults.java.)
 */
package common.ui.components.toast

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** Default values for the Toaster. */
object ToasterDefaults {
    /** Default shape for a Toast.*/
    val shape = RoundedCornerShape(8.dp)

    /** Default text style for a Toast.*/
    val textStyle = TextStyle(fontSize = 14.sp)
}
