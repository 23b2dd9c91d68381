/*
 * The storage-file pickers of the form kit: bottom sheets that pick images, video or files from
 * the gallery or the camera, a holder that keeps picked file ids alive while the screen lives, the
 * StorageFilePicker itself, which loads, uploads and lists storage files, and its placeholder tile.
 * (Moved out of Fields.kt; both files form the FieldsKt facade.)
 */
@file:OptIn(ExperimentalMaterial3Api::class)
@file:JvmMultifileClass
@file:JvmName("FieldsKt")

package common.ui.components.form

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import common.support.mime.AllMimeTypes
import common.ui.components.form.picker.StorageFilePickerIcons
import common.ui.components.form.picker.StorageFilePickerState
import common.ui.components.form.picker.StorageFilePickerStyle
import common.ui.components.over.CameraView
import common.ui.components.over.Shot
import common.ui.components.sheet.PelvoviaModalBottomSheet
import common.ui.navigation.OverlayScreen
import common.ui.navigation.Overlays
import common.ui.theme.LocalPelvoviaColors
import common.ui.theme.LocalPelvoviaShapes
import common.ui.theme.LocalPelvoviaTypography
import common.ui.utilities.help.rememberIsLoading
import io.github.melmerex.vortex.navigator.LocalScreenStateKey
import io.github.melmerex.vortex.screen.ScreenDisposableEffect
import io.github.vinceglb.filekit.AndroidFile
import io.github.vinceglb.filekit.FileKit
import io.github.vinceglb.filekit.PlatformFile
import io.github.vinceglb.filekit.name
import io.github.vinceglb.filekit.size
import io.github.vinceglb.filekit.dialogs.FileKitMode
import io.github.vinceglb.filekit.dialogs.FileKitType
import io.github.vinceglb.filekit.dialogs.openFilePicker
import io.github.vinceglb.filekit.source
import io.github.vinceglb.filekit.toKotlinxIoPath
import java.io.File
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.io.buffered
import kotlinx.io.files.SystemFileSystem
import common.ui.UiSettings
import common.ui.scopes.reportRequestError
import services.storage.StorageFilePayload
import services.storage.UploadFile
import androidx.compose.material3.ExperimentalMaterial3Api

/**
 * Offers the gallery image picker, the camera and an optional remove action, each reporting
 * through its own callback. Picking an option does not hide the sheet. onVisibleChange(false) is
 * sent only when the sheet is dismissed.
 */
@Composable
fun SingleImagePickerBottomSheet(
    visible: Boolean,
    onVisibleChange: (Boolean) -> Unit,
    onRemove: (() -> Unit)? = null,
    onResult: (PlatformFile) -> Unit,
) {
    val scope = rememberCoroutineScope()
    if (visible) {
        PelvoviaModalBottomSheet({ onVisibleChange(false) }) {
            Column(Modifier.padding(8.dp)) {
                TextButton(
                    onClick = {
                        scope.launch {
                            // The picker suspends until the user chooses. A cancelled pick returns
                            // null, and onResult is then not called.
                            FileKit.openFilePicker(type = FileKitType.Image)?.let(onResult)
                        }
                    },
                    modifier = Modifier.fillMaxWidth(),
                ) { Text("Выбрать изображение") }
                TextButton(
                    onClick = { openCameraForOnePhoto(onResult) },
                    modifier = Modifier.fillMaxWidth(),
                ) { Text("Сделать фото") }
                if (onRemove != null) {
                    TextButton(
                        onClick = onRemove,
                        modifier = Modifier.fillMaxWidth(),
                    ) { Text("Удалить") }
                }
            }
        }
    }
}

/**
 * Like the single image sheet, but the gallery allows several images and videos at once. Every
 * result arrives as a list of UploadFile: the camera's one photo as a one-item list, the gallery
 * selection mapped file by file.
 */
@Composable
fun MultipleFileImageVideoPickerBottomSheet(
    visible: Boolean,
    onVisibleChange: (Boolean) -> Unit,
    onResult: (List<UploadFile>) -> Unit,
) {
    val scope = rememberCoroutineScope()
    if (visible) {
        PelvoviaModalBottomSheet({ onVisibleChange(false) }) {
            Column(Modifier.padding(8.dp)) {
                TextButton(
                    onClick = {
                        scope.launch {
                            FileKit.openFilePicker(type = FileKitType.ImageAndVideo, mode = FileKitMode.Multiple())
                                ?.let { files -> onResult(files.map { it.toUploadFile() }) }
                        }
                    },
                    modifier = Modifier.fillMaxWidth(),
                ) { Text("Выбрать файлы") }
                TextButton(
                    onClick = { openCameraForOnePhoto { file -> onResult(listOf(file.toUploadFile())) } },
                    modifier = Modifier.fillMaxWidth(),
                ) { Text("Сделать фото") }
            }
        }
    }
}

/**
 * Opens the camera above everything for one photo. The overlay closes when the camera hands its
 * shots over, and the photo's cache file goes to onResult; finishing without a shot sends nothing.
 */
private fun openCameraForOnePhoto(onResult: (PlatformFile) -> Unit) {
    Overlays.rootNavigator?.push(OverlayScreen {
        CameraView(autosave = false, maxShots = 1) { shots ->
            // Pops only an overlay, so a late result does not close an unrelated screen.
            Overlays.rootNavigator?.let { if (it.lastItemOrNull is OverlayScreen) it.pop() }
            (shots as? List<*>)?.filterIsInstance<Shot>()?.firstOrNull()
                ?.let { onResult(PlatformFile(File(it.path))) }
        }
    })
}

/**
 * Registers a set of storage file ids with PickedFilesHolder under a key unique to this call site,
 * and releases them when the screen is disposed. Outside a navigator screen, where there is no
 * screen state key, it does nothing.
 */
@Composable
fun HoldPickedFiles(ids: Set<String>) {
    if (LocalScreenStateKey.current == null) return
    // rememberSaveable keeps the same key across configuration changes and process restore, so
    // hold and release always use one key per picker instead of scattering new ones.
    val key = rememberSaveable { UUID.randomUUID().toString() }
    LaunchedEffect(ids) {
        // Runs again whenever the id set changes, passing the whole current set under the same
        // key.
        PickedFilesHolder.hold(key, ids)
    }
    ScreenDisposableEffect(key) {
        onDispose { PickedFilesHolder.release(key) }
    }
}

/**
 * Shows and edits a list of uploaded storage files. Existing ids are loaded into a
 * StorageFilePickerState. Files picked in the sheets go into pickedFilesState, which an effect
 * drains and uploads, and each uploaded payload is sent to the state through a flow. In
 * single-file mode a new pick first removes what was there. The ids in use go to onIdsChange, and
 * the picker is editable when that callback is given. While editable, the ids in use are
 * registered through HoldPickedFiles.
 */
@Composable
fun StorageFilePicker(
    isLoading: MutableState<Boolean> = rememberIsLoading(false),
    ids: List<String>?,
    onIdsChange: ((List<String>?) -> Unit)? = null,
    onUploaded: ((StorageFilePayload) -> Unit)? = null,
    onRemoved: ((StorageFilePayload) -> Unit)? = null,
    multiple: Boolean = false,
    editable: Boolean = onIdsChange != null,
    compact: Boolean = !editable,
    removable: Boolean = editable,
    imagesOnly: Boolean = false,
    itemSize: Dp = 40.dp,
    pickedFilesState: MutableState<List<UploadFile>> = remember { mutableStateOf(emptyList()) },
    showFileInfo: Boolean = true,
    modifier: Modifier = Modifier,
) {
    val scope = rememberCoroutineScope()
    // Load and upload errors are reported as every request's are, in a toast.
    val onLoadError: suspend (Throwable) -> Unit = remember { { reportRequestError(it, true, UiSettings.toast) } }
    val onUploadError: suspend (UploadFile, Throwable) -> Unit = remember { { _, e -> reportRequestError(e, true, UiSettings.toast) } }
    // Runs a block on the composition-bound scope, so everything the picker state launches through
    // it is cancelled when the picker leaves composition.
    val launch: (suspend CoroutineScope.() -> Unit) -> Unit = remember(scope) { { block -> scope.launch(block = block) } }

    // The picker state is created once. Reading the callbacks through updated state lets it always
    // call the latest ones passed in, not those from the first composition.
    val onIdsChangeState = rememberUpdatedState(onIdsChange)
    val onUploadedState = rememberUpdatedState(onUploaded)
    val onRemovedState = rememberUpdatedState(onRemoved)
    val onLoadErrorState = rememberUpdatedState(onLoadError)
    val onUploadErrorState = rememberUpdatedState(onUploadError)
    val launchState = rememberUpdatedState(launch)
    // Remembered without keys, so later changes to multiple or isLoading are not seen by the state
    // that was first built.
    val pickerState = remember {
        StorageFilePickerState(
            !multiple,
            isLoading,
            { onIdsChangeState.value?.invoke(it) },
            { onUploadedState.value?.invoke(it) },
            { onRemovedState.value?.invoke(it) },
        )
    }
    val (pickedFiles, setPickedFiles) = pickedFilesState
    // With an unbounded buffer, emitting never suspends the upload coroutine, and payloads of
    // uploads that end together all wait for the collector: none is dropped.
    val events = remember {
        MutableSharedFlow<StorageFilePayload>(extraBufferCapacity = Int.MAX_VALUE)
    }
    // Uploads use their own scope, separate from the one used for load and for blocks the state
    // launches, though both end with this composition.
    val uploadScope = rememberCoroutineScope()

    LaunchedEffect(events) {
        // Every uploaded payload is handed to pickerState.onUploaded here, in this single
        // collector coroutine, not in the upload coroutine that produced it.
        events.collect { payload -> pickerState.onUploaded(payload) }
    }
    LaunchedEffect(ids) {
        // Reloads the state whenever the ids list changes, using the current launcher and error
        // handler.
        pickerState.load(ids, launchState.value, onLoadErrorState.value)
    }
    LaunchedEffect(pickedFiles) {
        // The picked list is a one-shot inbox. Clearing it at once stops the same files from being
        // uploaded twice, and the rerun caused by clearing hits this early return.
        if (pickedFiles.isEmpty()) return@LaunchedEffect
        setPickedFiles(emptyList())
        // In single-file mode everything already attached is removed before the new file uploads,
        // calling onRemoved for each.
        if (!multiple) pickerState.removeAll(onRemovedState.value)
        pickedFiles.forEach { file ->
            uploadScope.launch {
                // Each file uploads in its own coroutine, so several files run at once. A null
                // result, for a failed upload, emits nothing.
                pickerState.upload(file, launchState.value, onUploadErrorState.value)?.let { events.emit(it) }
            }
        }
    }

    if (editable) {
        // Registers the union of the incoming ids and the ids now displayed. Example: ids ["a"]
        // while "a" and a new upload "b" are displayed gives {"a", "b"}.
        HoldPickedFiles(ids.orEmpty().toSet() + pickerState.displayedStorageFiles.map { it.id })
    }

    // The sheet lambdas write into pickedFilesState, which the effect above drains. The multiple
    // flag chooses which sheet is shown, and single mode offers no remove action. Each file is
    // drawn by StorageFilePickerDefaults.FileItem, with the remove button only while removable,
    // and the attach row hides its counter in single mode.
    CoreStorageFilePicker(
        pickerState,
        editable,
        editable,
        ids.isNullOrEmpty(),
        itemSize,
        removable,
        modifier,
        fileItem = { style, index, enabled, _ ->
            val files = pickerState.displayedStorageFiles
            val file = files[index]
            StorageFilePickerDefaults.FileItem(file, files, enabled, { pickerState.removeStorageFile(file) }, style)
        },
        onShowBottomSheet = { open, count, isUploading, progress ->
            StorageFilePickerDefaults.AttachSection(open, count, !multiple, isUploading, progress)
        },
        bottomSheet =
        { visible: Boolean, onVisibleChange: (Boolean) -> Unit ->
            if (multiple) {
                MultipleFileImageVideoPickerBottomSheet(visible, onVisibleChange) { files ->
                    pickedFilesState.value = files
                }
            } else {
                SingleImagePickerBottomSheet(visible, onVisibleChange, null) { file ->
                    pickedFilesState.value = listOf(file.toUploadFile())
                }
            }
        },
    )
}

/**
 * A tile shown in place of a file preview. While loading, it shows a spinner with the style's
 * attach icon on top. Otherwise it shows the unavailable icon, CloudOff by default, and a line of
 * file information when a payload is known. Style values fall back to the theme's colours and
 * default shape.
 */
@Composable
fun StorageFilePlaceholder(
    loading: Boolean,
    modifier: Modifier,
    style: StorageFilePickerStyle?,
    payload: StorageFilePayload? = null,
) {
    val background = style?.itemBackground ?: LocalPelvoviaColors.current.accentContainer
    val placeholder = LocalPelvoviaColors.current.placeholder
    val itemShape = style?.itemShape ?: LocalPelvoviaShapes.current.default
    Box(
        contentAlignment = Alignment.Center,
        modifier = modifier
            .clip(itemShape)
            .background(background),
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Box(
                contentAlignment = Alignment.Center,
                modifier = Modifier.size(32.dp),
            ) {
                if (loading) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(32.dp),
                        color = style?.accentColor ?: LocalPelvoviaColors.current.accent,
                        strokeWidth = 2.dp,
                    )
                    val attachIcon = style?.attachIcon
                    if (attachIcon != null) {
                        Icon(
                            imageVector = attachIcon,
                            contentDescription = null,
                            tint = placeholder,
                            modifier = Modifier.size(16.dp),
                        )
                    }
                } else {
                    Icon(
                        imageVector = style?.unavailableIcon ?: StorageFilePickerIcons.CloudOff,
                        contentDescription = null,
                        tint = placeholder,
                        modifier = Modifier.size(24.dp),
                    )
                }
            }
            if (!loading && payload != null) {
                // The file size style wins, then the file info style, then regular12 typography.
                val textStyle = style?.fileSizeTextStyle ?: style?.fileInfoTextStyle
                    ?: LocalPelvoviaTypography.current.regular12
                // The line reads as the extension detected from the content type in upper case, a
                // middle dot, then the payload's formatted size.
                val ext = AllMimeTypes.detectExtension(payload.contentType).orEmpty().uppercase()
                Text(
                    text = "$ext · ${payload.sizeFormatted}",
                    modifier = Modifier.padding(horizontal = 4.dp),
                    maxLines = 1,
                    style = textStyle,
                )
            }
        }
    }
}

/**
 * Builds an UploadFile from a picked file's name, its size in bytes and a deferred source. The
 * size of a path-backed file is -1 when the metadata does not give one. source is called inside
 * the opener, so the file is not opened here and is read only when the UploadFile asks for it.
 */
fun PlatformFile.toUploadFile(): UploadFile {
    val androidFile = androidFile
    // A path-backed file takes its name from the path. A content-URI file takes FileKit's name,
    // which is the resolver's display name, or its fallback name when the display name is missing.
    val name = when (androidFile) {
        is AndroidFile.FileWrapper -> toKotlinxIoPath().name
        is AndroidFile.UriWrapper -> this.name
    }
    // A path-backed file's size comes from file system metadata, and a content-URI file's size
    // from FileKit's resolver.
    val size = when (androidFile) {
        is AndroidFile.FileWrapper -> SystemFileSystem.metadataOrNull(toKotlinxIoPath())?.size ?: -1L
        is AndroidFile.UriWrapper -> size()
    }
    return UploadFile(name, size) { source().buffered() }
}
