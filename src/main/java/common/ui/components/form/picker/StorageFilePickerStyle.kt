/*
 * Holds the look and wording of a storage file picker: item and row sizes, shapes, colors, text
 * styles, icons and captions. Only the values with defaults may be left out when building it, so
 * shapes, colors, text styles and most icons must always be given.
 */
package common.ui.components.form.picker

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * fileSavedText builds a caption from a string argument, and attachTopSpacing may be null. The
 * single and multiple attach captions default to the same text.
 */
data class StorageFilePickerStyle(
    val itemSize: Dp = 90.dp,
    val itemShape: RoundedCornerShape,
    val itemBackground: Color,
    val fileInfoTextStyle: TextStyle,
    val fileNameTextStyle: TextStyle,
    val attachTextStyle: TextStyle,
    val counterTextStyle: TextStyle,
    val counterBackground: Color,
    val hintTextStyle: TextStyle,
    val accentColor: Color,
    val playIconTint: Color = Color.White,
    val playIconBackground: Color,
    val attachIcon: ImageVector,
    val deleteIcon: ImageVector,
    val downloadIcon: ImageVector,
    val playIcon: ImageVector,
    val attachSingleText: String = "Прикрепить файл(-ы)",
    val attachMultipleText: String = "Прикрепить файл(-ы)",
    val sizeHintText: String = "Размер файла не более 100 МБ",
    val fileSavedText: (String) -> String,
    val rowHeight: Dp = 90.dp,
    val itemSpacing: Dp = 15.dp,
    val fileSizeTextStyle: TextStyle,
    val attachTopSpacing: Dp?,
    val counterPadding: PaddingValues,
    val cancelText: String = "Отмена",
    val unavailableIcon: ImageVector = StorageFilePickerIcons.CloudOff,
)
