/*
 * The storage file picker's layout: a horizontal row shows one caller-supplied item per displayed
 * file, then a placeholder for each missing storage id. Below the row sits either the bottom-sheet
 * trigger or an upload progress badge. The sheet's visibility is local remembered state, and the
 * caller-supplied bottomSheet slot both reads it and sets it. (Moved out of kotlin/math/Math.kt, where
 * R8 had merged it into the Kotlin standard library's MathKt.)
 */
package common.ui.components.form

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

@JvmField
var _Attach: ImageVector? = null

@JvmField
var _AttachScheme: ClientColorScheme? = null

@Composable
fun CoreStorageFilePicker(
		state: StorageFilePickerState,
		allowSelect: Boolean,
		allowUpload: Boolean,
		hideWhenEmpty: Boolean,
		fileSize: Dp,
		enabled: Boolean,
		modifier: Modifier,
		style: StorageFilePickerStyle = getCurrentStorageFilePickerStyle(),
		fileItem: @Composable (StorageFilePickerStyle, Int, Boolean, Boolean) -> Unit,
		onShowBottomSheet: @Composable (() -> Unit, Int, Boolean, Float) -> Unit,
		bottomSheet: @Composable (Boolean, (Boolean) -> Unit) -> Unit
) {
	val uploadBadge: @Composable (Float) -> Unit = { CircularProgressIndicator(it) }
	val uploadIsLoading = state.uploadIsLoading
	val displayedPublicFilesScrollState = state.scrollState

	// The remembered state survives recomposition and is destructured into its value and its
	// setter.
	val (showBottomSheet, setShowBottomSheet) = remember { mutableStateOf(false) }
	// Nothing is shown when there are no files, no selection, no upload and empty lists are hidden
	if (allowSelect || state.displayedStorageFiles.isNotEmpty() || allowUpload || !hideWhenEmpty) {
		Column(
				verticalArrangement = Arrangement.Top,
				horizontalAlignment = Alignment.Start,
				modifier = modifier,
		) {
			// The row is left out only when selection is off, no files are shown and hideWhenEmpty
			// is set; the upload-only case then shows just the badge.
			if (allowSelect || state.displayedStorageFiles.isNotEmpty() || !hideWhenEmpty) {
				LazyRow(
						modifier = (if (!hideWhenEmpty || state.displayedStorageFiles.isNotEmpty())
							Modifier.height(90.dp) else Modifier).fillMaxWidth(1f).extendSize(fileSize),
						contentPadding = PaddingValues(
								horizontal = fileSize / 2 + 0.dp
						),
						horizontalArrangement = Arrangement.spacedBy(15.dp, Alignment.Start),
						state = displayedPublicFilesScrollState
				) {
					// Items are keyed by file id, and lazy lists need unique keys, so ids must not
					// repeat in either list or collide across both lists.
					itemsIndexed(
							items = state.displayedStorageFiles,
							key = { _, file -> file.id }
					) { index, _ ->
						fileItem(style, index, enabled, allowSelect)
					}

					itemsIndexed(
							items = state.missingStorageIds,
							key = { _, id -> id }
					) { _, id ->
						// As in picker/MissingFileItemContent: the tile shows loading until the
						// state reports that the missing files failed, and removes its id only
						// while the picker is enabled.
						MissingFilePlaceholder(
								style = style,
								enabled = !state.missingFilesFailed,
								onRemoveFileClick = if (enabled) ({ state.removeMissingStorageId(id) }) else null
						)
					}
				}
			}
			if (allowSelect) {
				// The count passed on is displayed files plus missing ids, so 3 files and 1
				// missing id give 4.
				onShowBottomSheet({
					setShowBottomSheet(true)
				}, state.displayedStorageFiles.size + state.missingStorageIds.size,
						uploadIsLoading.value, state.uploadProgressValue)
			} else {
				// The badge appears only outside selection mode, when upload is allowed and
				// currently loading.
				if (allowUpload && uploadIsLoading.value) {
					uploadBadge(state.uploadProgressValue)
				}
			}
		}
	}
	// This call runs on every composition, even when the picker body is hidden, so the sheet can
	// still open and close.
	bottomSheet(showBottomSheet) {
		setShowBottomSheet(it)
	}
}

@Composable
fun MissingFilePlaceholder(
		style: StorageFilePickerStyle?,
		enabled: Boolean,
		onRemoveFileClick: (() -> Unit)?
) {
	Box(
			modifier = Modifier.size(90.dp),
			contentAlignment = Alignment.TopStart
	) {
		// enabled stays true while the missing files may still load, so the tile shows progress.
		StorageFilePlaceholder(
				loading = enabled,
				style = style,
				modifier = Modifier.matchParentSize()
		)
		// The delete icon appears only when a callback is given and the style supplies a
		// deleteIcon.
		if (onRemoveFileClick != null)
			style?.deleteIcon?.let {
				Image(
						imageVector = it,
						contentDescription = null,
						modifier = Modifier
								.align(Alignment.TopEnd)
								.littlePadding()
								.size(24.dp)
								.noRippleClickable(onRemoveFileClick)
				)
			}
	}
}
