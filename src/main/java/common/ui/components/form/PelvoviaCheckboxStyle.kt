/*
 * Plain holder for optional Material checkbox colors and label text style.
 */
package common.ui.components.form

import androidx.compose.material3.CheckboxColors
import androidx.compose.ui.text.TextStyle

data class PelvoviaCheckboxStyle(val materialColors: CheckboxColors?, val labelStyle: TextStyle?)
