/*
 * Runs one picker flow and delivers its result through setBytes. Modes 0 to 2 pick files through
 * withFilePickerErrors with an AppSettingsLogin4 request and convert each PlatformFile with
 * toUploadFile; mode 0 wraps its single file in a one-element list. Any other mode lets the user
 * choose one image and reads its bytes on the IO dispatcher. It then scans the image with ML Kit
 * barcode scanning and passes on the decoded text, or shows an error toast when no text comes
 * back.
 */
package common.ui.components.form

import android.graphics.BitmapFactory
import android.os.SystemClock

import com.google.android.gms.tasks.TaskExecutors
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.common.InputImage

import common.ui.components.toast.error
import common.ui.utilities.help.withFilePickerErrors

import io.github.vinceglb.filekit.PlatformFile
import io.github.vinceglb.filekit.dialogs.FileKitMode
import io.github.vinceglb.filekit.dialogs.FileKitType
import io.github.vinceglb.filekit.dialogs.openFilePicker
import io.ktor.events.Events

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

import okhttp3.ConnectionPool

import org.hildan.krossbow.stomp.`BaseStompSession$1$1`

import ru.pelvovia.kmp.client.AppSettings
import ru.pelvovia.kmp.client.AppSettingsLogin4
import ru.pelvovia.kmp.client.expect.NativeActionsDecodeQrFromImage2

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
                    val file = withFilePickerErrors(AppSettingsLogin4(1, null, 3)) as PlatformFile?
                    setBytes(if (file != null) listOf(file.toUploadFile()) else null)
                    return Unit
                }
                1 -> {
                    val files = withFilePickerErrors(AppSettingsLogin4(1, null, 1)) as List<PlatformFile>?
                    setBytes(files?.map { it.toUploadFile() })
                    return Unit
                }
                2 -> {
                    val files = withFilePickerErrors(AppSettingsLogin4(1, null, 2)) as List<PlatformFile>?
                    setBytes(files?.map { it.toUploadFile() })
                    return Unit
                }
            }
        // Pick an image and read a QR code from it.
        val file = openFilePicker(FileKitType.Image, FileKitMode.Single) as PlatformFile?
        if (file == null) {
            // Unlike modes 0 to 2, cancelling this picker returns null without calling setBytes.
            return null
        }
        // File reading runs on Dispatchers.IO so the bytes are not loaded on the caller's thread.
        val bytes = withContext(Dispatchers.IO, `BaseStompSession$1$1`(file, null, 14)) as ByteArray
        val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val image = InputImage(bitmap)
        InputImage.zzc(-1, 1, elapsedRealtime, bitmap.height, bitmap.width,
            bitmap.allocationByteCount, 0)
        val client = BarcodeScanning.getClient(BarcodeScannerOptions(256))
        // Turns the Task callbacks into a suspension. The success listener resumes the
        // continuation through NativeActionsDecodeQrFromImage2, and the failure listener receives
        // it through ConnectionPool, both on the main-thread executor.
        val result = suspendCancellableCoroutine<Any?> { continuation ->
            val task = client.process(image)
            val onSuccess = NativeActionsDecodeQrFromImage2(0, continuation)
            val executor = TaskExecutors.MAIN_THREAD
            task.addOnSuccessListener(executor, Events(28, onSuccess))
            task.addOnFailureListener(executor, ConnectionPool(continuation))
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
