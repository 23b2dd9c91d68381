/*
 * NaN-checked rounding helpers: the Kotlin standard library's own code (the app's storage file
 * picker layout, which R8 had merged into MathKt, moved to
 * common/ui/components/form/CoreStorageFilePicker.kt).
 */
package kotlin.math

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import common.ui.components.form.StorageFilePlaceholder
import common.ui.components.form.picker.StorageFilePickerState
import common.ui.components.form.picker.StorageFilePickerStyle
import common.ui.theme.LocalPelvoviaStyles
import common.ui.utilities.extensions.extendSize
import common.ui.utilities.extensions.littlePadding
import common.ui.utilities.extensions.noRippleClickable
import ru.pelvovia.kmp.client.utilities.theme.colors.ClientColorScheme

/**
 * A NaN value makes require throw IllegalArgumentException. Math.round rounds half up, so 2.5f
 * becomes 3 and -2.5f becomes -2, and it clamps infinities to the Int limits.
 */
public fun Float.roundToInt(): Int {
	require(!isNaN()) { "Cannot round NaN value." }
	return Math.round(this)
}

/**
 * This works the same way as the Float version, but returns a Long and clamps to the Long limits.
 */
public fun Double.roundToLong(): Long {
	require(!isNaN()) { "Cannot round NaN value." }
	return Math.round(this)
}
