// Stand-in for the unserved io.github.vinceglb:filekit-dialogs library (Android): the members this
// app's callers use, built on androidx.activity's result contracts and filekit-core's PlatformFile.
/*
 * File dialogs over an ActivityResultRegistry: init keeps the registry; openFilePicker launches the
 * system photo picker (images, video) or the document picker (other files) and suspends until the
 * user chooses, returning null on cancel; openFileSaver launches the create-document dialog with a
 * suggested name and suspends the same way. A launch that fails throws FileKitDialogException,
 * and reading a chosen file that fails surfaces as FileKitPickerException.
 */
package io.github.vinceglb.filekit.dialogs

import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import io.github.vinceglb.filekit.FileKit
import io.github.vinceglb.filekit.PlatformFile
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/** A file dialog could not be opened. */
class FileKitDialogException(message: String, cause: Throwable? = null) : Exception(message, cause)

/** The picked file could not be handed over. */
class FileKitPickerException(message: String, cause: Throwable? = null) : Exception(message, cause)

/** What the picker offers. */
sealed interface FileKitType {
    data object Image : FileKitType
    data object Video : FileKitType
    data object ImageAndVideo : FileKitType
    /** Files with these extensions, or any file when null. */
    data class File(val extensions: Set<String>? = null) : FileKitType
}

/** One file (the picker returns PlatformFile?) or several (List<PlatformFile>?). */
sealed interface FileKitMode<out Result> {
    data object Single : FileKitMode<PlatformFile?>
    data class Multiple(val maxItems: Int? = null) : FileKitMode<List<PlatformFile>?>
}

private object Dialogs {
    @Volatile var registry: ActivityResultRegistry? = null
    val nextKey = AtomicInteger()
}

/** Hands the dialogs the activity's result registry; call it from the activity's onCreate. */
fun FileKit.init(registry: ActivityResultRegistry) {
    Dialogs.registry = registry
}

/** Launches contract once with input and suspends until its result arrives. */
private suspend fun <I, O> launch(contract: ActivityResultContract<I, O>, input: I): O {
    val registry = Dialogs.registry
        ?: throw FileKitDialogException("FileKit is not initialized: call FileKit.init(activityResultRegistry)")
    return withContext(Dispatchers.Main) {
        suspendCancellableCoroutine { continuation ->
            val key = "filekit-dialog-" + Dialogs.nextKey.incrementAndGet()
            lateinit var launcher: ActivityResultLauncher<I>
            launcher = registry.register(key, contract) { result ->
                launcher.unregister()
                if (continuation.isActive) continuation.resume(result)
            }
            continuation.invokeOnCancellation { launcher.unregister() }
            try {
                launcher.launch(input)
            } catch (e: Exception) {
                launcher.unregister()
                throw FileKitDialogException("Could not open the file dialog", e)
            }
        }
    }
}

private fun FileKitType.mimeTypes(): Array<String> = when (this) {
    FileKitType.Image -> arrayOf("image/*")
    FileKitType.Video -> arrayOf("video/*")
    FileKitType.ImageAndVideo -> arrayOf("image/*", "video/*")
    is FileKitType.File -> extensions
        ?.mapNotNull { MimeTypeMap.getSingleton().getMimeTypeFromExtension(it.lowercase()) }
        ?.takeIf { it.isNotEmpty() }
        ?.toTypedArray()
        ?: arrayOf("*/*")
}

private fun FileKitType.visualMedia(): ActivityResultContracts.PickVisualMedia.VisualMediaType? = when (this) {
    FileKitType.Image -> ActivityResultContracts.PickVisualMedia.ImageOnly
    FileKitType.Video -> ActivityResultContracts.PickVisualMedia.VideoOnly
    FileKitType.ImageAndVideo -> ActivityResultContracts.PickVisualMedia.ImageAndVideo
    is FileKitType.File -> null
}

private fun Uri.toPlatformFile(): PlatformFile = try {
    PlatformFile(this)
} catch (e: Exception) {
    throw FileKitPickerException("Could not open the picked file", e)
}

/** Picks one file of type; null when the user cancels. */
suspend fun FileKit.openFilePicker(type: FileKitType = FileKitType.File()): PlatformFile? =
    openFilePicker(type, FileKitMode.Single)

/** Picks files of type in mode; null when the user cancels. */
@Suppress("UNCHECKED_CAST")
suspend fun <Result> FileKit.openFilePicker(
    type: FileKitType = FileKitType.File(),
    mode: FileKitMode<Result>,
): Result {
    val media = type.visualMedia()
    return when (mode) {
        FileKitMode.Single -> {
            val uri = if (media != null) launch(ActivityResultContracts.PickVisualMedia(), PickVisualMediaRequest(media))
            else launch(ActivityResultContracts.OpenDocument(), type.mimeTypes())
            uri?.toPlatformFile()
        }
        is FileKitMode.Multiple -> {
            val max = mode.maxItems
            val uris = if (media != null) {
                val contract = if (max != null && max > 1) ActivityResultContracts.PickMultipleVisualMedia(max)
                else ActivityResultContracts.PickMultipleVisualMedia()
                launch(contract, PickVisualMediaRequest(media))
            } else {
                launch(ActivityResultContracts.OpenMultipleDocuments(), type.mimeTypes())
            }
            // An empty choice is a cancel.
            uris.takeIf { it.isNotEmpty() }
                ?.let { if (max != null) it.take(max) else it }
                ?.map { it.toPlatformFile() }
        }
    } as Result
}

/** Asks where to save a file named suggestedName.extension; null when the user cancels. */
suspend fun FileKit.openFileSaver(suggestedName: String, extension: String? = null): PlatformFile? {
    val mimeType = extension?.let { MimeTypeMap.getSingleton().getMimeTypeFromExtension(it.lowercase()) }
        ?: "application/octet-stream"
    val fileName = if (extension.isNullOrEmpty()) suggestedName else "$suggestedName.$extension"
    return launch(ActivityResultContracts.CreateDocument(mimeType), fileName)?.toPlatformFile()
}
