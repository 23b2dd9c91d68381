/*
 * Bundles one style object per component into a single value that a theme can carry as a whole.
 * The data-class copy() lets one component's style be swapped while the rest are kept.
 */
package common.ui.theme

import common.ui.components.bars.PelvoviaBottomBarStyle
import common.ui.components.bars.PelvoviaTopBarStyle
import common.ui.components.bars.PelvoviaTopMenuStyle
import common.ui.components.dialog.PelvoviaDialogStyle
import common.ui.components.form.PelvoviaCheckboxStyle
import common.ui.components.form.PelvoviaFieldStyle
import common.ui.components.form.buttons.PelvoviaAddButtonStyle
import common.ui.components.form.buttons.PelvoviaButtonStyle
import common.ui.components.form.buttons.PelvoviaLinkButtonStyle
import common.ui.components.form.picker.StorageFilePickerStyle
import common.ui.components.sheet.PelvoviaSheetStyle

/**
 * No field has a default, so every component style must be given when building an instance.
 * storageFilePicker is the only nullable entry, and readers of it have to handle null.
 */
data class PelvoviaStyles(
    val dialog: PelvoviaDialogStyle,
    val sheet: PelvoviaSheetStyle,
    val primaryButton: PelvoviaButtonStyle,
    val secondaryButton: PelvoviaButtonStyle,
    val deleteButton: PelvoviaButtonStyle,
    val switch: PelvoviaSwitchStyle,
    val storageFilePicker: StorageFilePickerStyle?,
    val linkButton: PelvoviaLinkButtonStyle,
    val field: PelvoviaFieldStyle,
    val checkbox: PelvoviaCheckboxStyle,
    val topBar: PelvoviaTopBarStyle,
    val bottomBar: PelvoviaBottomBarStyle,
    val topMenu: PelvoviaTopMenuStyle,
    val addButton: PelvoviaAddButtonStyle,
)
