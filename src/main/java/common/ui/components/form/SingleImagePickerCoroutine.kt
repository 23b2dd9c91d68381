/*
 * Runs one picker flow and delivers its result through setBytes. Modes 0 to 2 pick files through
 * withFilePickerErrors with an AppSettingsLogin4Lambda request and convert each PlatformFile with
 * toUploadFile; mode 0 wraps its single file in a one-element list. Any other mode lets the user
 * choose one image and reads its bytes on the IO dispatcher. It then scans the image with ML Kit
 * barcode scanning and passes on the decoded text, or shows an error toast when no text comes
 * back.
 */
package common.ui.components.form

import android.graphics.BitmapFactory

import com.google.android.gms.tasks.TaskExecutors
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage

import common.ui.components.toast.error
import common.ui.utilities.help.withFilePickerErrors

import io.github.vinceglb.filekit.FileKit
import io.github.vinceglb.filekit.PlatformFile
import io.github.vinceglb.filekit.dialogs.FileKitMode
import io.github.vinceglb.filekit.dialogs.FileKitType
import io.github.vinceglb.filekit.dialogs.openFilePicker
import io.github.vinceglb.filekit.readBytes

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

import ru.pelvovia.kmp.client.AppSettings
import ru.pelvovia.kmp.client.AppSettingsLogin4Lambda

class SingleImagePickerCoroutine(
    private val setBytes: (Any?) -> Unit,
    arity: Int
) : suspend () -> Any? {

    // Selects which of the merged bodies runs.
    private val builtIn: Int

    init {
        builtIn = arity
    }

    override suspend fun invoke(): Any? {
            when (builtIn) {
                0 -> {
                    val file = withFilePickerErrors { AppSettingsLogin4Lambda(3).run() } as PlatformFile?
                    setBytes(if (file != null) listOf(file.toUploadFile()) else null)
                    return Unit
                }
                1 -> {
                    val files = withFilePickerErrors { AppSettingsLogin4Lambda(1).run() } as List<PlatformFile>?
                    setBytes(files?.map { it.toUploadFile() })
                    return Unit
                }
                2 -> {
                    val files = withFilePickerErrors { AppSettingsLogin4Lambda(2).run() } as List<PlatformFile>?
                    setBytes(files?.map { it.toUploadFile() })
                    return Unit
                }
            }
        // Pick an image and read a QR code from it.
        val file = FileKit.openFilePicker(type = FileKitType.Image, mode = FileKitMode.Single)
        if (file == null) {
            // Unlike modes 0 to 2, cancelling this picker returns null without calling setBytes.
            return null
        }
        // File reading runs on Dispatchers.IO so the bytes are not loaded on the caller's thread.
        val bytes = withContext(Dispatchers.IO) { file.readBytes() }
        val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        val image = InputImage.fromBitmap(bitmap, 0)
        val client = BarcodeScanning.getClient(
            BarcodeScannerOptions.Builder().setBarcodeFormats(Barcode.FORMAT_QR_CODE).build()
        )
        // Turns the Task callbacks into a suspension. The success listener resumes the
        // continuation with the first code's text, and the failure listener with the error, both
        // on the main-thread executor.
        val result = suspendCancellableCoroutine<Any?> { continuation ->
            val task = client.process(image)
            val executor = TaskExecutors.MAIN_THREAD
            task.addOnSuccessListener(executor) { codes -> continuation.resume(codes.firstNotNullOfOrNull { it.rawValue }) }
            task.addOnFailureListener(executor) { error -> continuation.resumeWithException(error) }
        }
        // Only non-null text reaches setBytes; otherwise the error toast is shown and its return
        // value becomes the result of invoke.
        val text = result as String?
        if (text != null) {
            setBytes(text)
            return Unit
        }
        return AppSettings.toast.error(
            "\u041d\u0435 \u0443\u0434\u0430\u043b\u043e\u0441\u044c \u0441\u0447\u0438\u0442\u0430\u0442\u044c QR \u043a\u043e\u0434 \u0441 \u044d\u0442\u043e\u0433\u043e \u0438\u0437\u043e\u0431\u0440\u0430\u0436\u0435\u043d\u0438\u044f."
        )
    }
}
