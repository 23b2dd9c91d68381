/*
 * Holds the selected item as observable Compose state, starting from initialItem, which may be
 * null.
 */
package common.ui.components.form

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class PickerState(initialItem: Int?) {
    var selectedItem by mutableStateOf(initialItem)
}
