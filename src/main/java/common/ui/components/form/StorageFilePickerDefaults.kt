/*
 * Supplies the default attachment behaviour for storage files: fetching and uploading them through
 * StorageApi, and the composables that draw the attach row, each attached file, the picker sheet
 * and the upload bar. The repository methods and the UI share no state. Upload progress leaves
 * only through the caller's MutableSharedFlow, and AttachSection and UploadProgress show whatever
 * float they are given. Every composable that takes a style falls back to
 * getCurrentStorageFilePickerStyle(), so they match unless a caller overrides one.
 */
package common.ui.components.form

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import coil3.compose.SubcomposeAsyncImage
import common.ui.components.custom.CustomProgressWrapper
import common.ui.components.custom.CustomLinearProgress
import common.ui.components.form.picker.StorageFilePickerStyle
import common.ui.navigation.OverlayScreen
import common.ui.navigation.Overlays
import common.ui.utilities.extensions.circleLayout
import common.ui.utilities.extensions.littleStartPadding
import common.ui.utilities.extensions.littleTopPadding
import common.ui.utilities.extensions.noRippleClickable
import common.ui.utilities.help.rememberIsLoading
import common.network.ApiError
import services.storage.StorageApi
import services.storage.StorageFilePayload
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

object StorageFilePickerDefaults : StorageFileRepository {
    override suspend fun load(ids: StorageFileIds): List<StorageFilePayload> {
        // An empty id set returns at once, without a network call.
        if (ids.isEmpty()) return emptyList()

        // Results are ordered by id, highest first, so ids 3, 7, 5 come back as 7, 5, 3.
        return StorageApi.findInfo(ids).map.values.sortedByDescending { it.id }
    }

    /**
     * Progress values go to the caller's flow as StorageApi emits them, and the payloads are
     * returned in the response map's iteration order, unsorted.
     */
    @Throws(ApiError.Error404Id::class)
    override suspend fun upload(
        files: NativeFileList,
        reportProgress: MutableSharedFlow<Float>
    ): List<StorageFilePayload> = StorageApi.uploadWithProgress(files, reportProgress).map.values.toList()

    /**
     * The attach row opens the picker through onClick. With files attached it shows a counter, and
     * without any it shows the size hint.
     */
    @Composable
    fun AttachSection(
        onClick: () -> Unit,
        itemCount: Int,
        isHideCounter: Boolean,
        isProgress: Boolean,
        progress: Float,
        style: StorageFilePickerStyle = getCurrentStorageFilePickerStyle()
    ) {
        // Top spacing is added only when attached files are listed above, and the whole column is
        // the tap target, with no ripple.
        Column(
            modifier = (if (itemCount > 0 && style.attachTopSpacing != null) Modifier.padding(top = style.attachTopSpacing) else Modifier)
                .noRippleClickable(onClick)
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Image(
                    imageVector = style.attachIcon,
                    contentDescription = null
                )

                Text(
                    text = "Прикрепить файл(-ы)",
                    modifier = Modifier.littleStartPadding(),
                    style = style.attachTextStyle
                )

                // The counter needs at least one item and must not be hidden by the caller.
                if (itemCount > 0 && !isHideCounter) {
                    Text(
                        text = itemCount.toString(),
                        modifier = style.counterPadding.let {
                            // Clipping to CircleShape before the background turns the rectangular
                            // fill into a round badge.
                            Modifier.littleStartPadding()
                                .clip(CircleShape)
                                .background(style.counterBackground, RectangleShape)
                                .padding(it)
                        } ?: Modifier.littleStartPadding().circleLayout(style.counterBackground, 1.dp),
                        style = style.counterTextStyle
                    )
                }

                if (isProgress) {
                    UploadProgress(progress, Modifier.littleStartPadding())
                }
            }

            // This is the complement of the counter condition, so the hint and the counter never
            // appear together.
            if (itemCount == 0) {
                Text(
                    text = "Размер файла не более 100 МБ",
                    modifier = Modifier.littleTopPadding()
                        .padding(start = 17.dp),
                    style = style.hintTextStyle
                )
            }
        }
    }

    /**
     * Shows one attached file as a 40 dp thumbnail with an optional remove button, and opens a
     * viewer when the thumbnail is tapped.
     */
    @Composable
    fun FileItem(
        file: StorageFilePayload,
        files: List<StorageFilePayload>,
        isEnabled: Boolean,
        onRemove: () -> Unit,
        style: StorageFilePickerStyle = getCurrentStorageFilePickerStyle()
    ) {
        val (isLoading, setLoading) = rememberIsLoading(false)
        val scope = rememberCoroutineScope()

        CustomProgressWrapper(isLoading) {
            // A null or non-image content type counts as a non-image, so that file is cropped
            // neither here nor below and goes to the document viewer.
            val isImage = file.contentType?.startsWith("image/") == true
            var isOpened by remember { mutableStateOf(false) }

            Row(verticalAlignment = Alignment.CenterVertically) {
                // Images are cropped to fill the square, other previews are fitted whole, and a
                // failed load shows the placeholder icon.
                SubcomposeAsyncImage(
                    model = file.publicPathOrDownloadLink,
                    contentDescription = null,
                    modifier = Modifier.size(40.dp)
                        .noRippleClickable { isOpened = true },
                    success = if (isImage) croppedImageContent(Modifier.size(40.dp))
                    else fittedImageContent(Modifier.size(40.dp)),
                    error = errorImageContent(Modifier.size(40.dp))
                )

                if (isEnabled) {
                    Image(
                        imageVector = Icons.Filled.Close,
                        contentDescription = null,
                        modifier = Modifier.littleStartPadding()
                            .noRippleClickable {
                                // The remove call runs inside the loading state, so
                                // CustomProgressWrapper covers the item while onRemove runs.
                                scope.launch {
                                    setLoading(true)
                                    onRemove()
                                    setLoading(false)
                                }
                            }
                    )
                }
            }

            // Изображения открываются в галерее, остальные файлы - в просмотрщике документов
            if (isOpened) {
                // Each factory returns a composable lambda, which is shown above every screen in
                // an overlay that the viewer's close button pops. The flag drops once it is pushed,
                // so another tap opens the viewer again.
                LaunchedEffect(file) {
                    Overlays.rootNavigator?.push(OverlayScreen(if (isImage) galleryContent(file) else documentOpenerContent(file)))
                    isOpened = false
                }
            }
        }
    }

    @Composable
    fun BottomSheet(
        isOpened: Boolean,
        setOpened: (Boolean) -> Unit,
        isSingleImage: Boolean,
        onFileChanged: (NativeFileList) -> Unit
    ) {
        // In single-image mode the image-only sheet is used, and otherwise the multi-file sheet
        // accepts files, images and video.
        if (isSingleImage) SingleImagePickerBottomSheet(isOpened, setOpened) { onFileChanged(listOf(it.toUploadFile())) }
        else MultipleFileImageVideoPickerBottomSheet(isOpened, setOpened, onFileChanged)
    }

    @Composable
    fun UploadProgress(
        progress: Float,
        modifier: Modifier,
        style: StorageFilePickerStyle = getCurrentStorageFilePickerStyle()
    ) {
        // The progress is passed as a lambda that reads the captured value.
        CustomLinearProgress(
            { progress },
            modifier,
            style.accentColor
        )
    }

}
