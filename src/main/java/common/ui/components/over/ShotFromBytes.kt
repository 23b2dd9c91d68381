/*
 * Turns raw camera JPEG bytes into a Shot. It reads the EXIF orientation, re-encodes the image
 * only when needed, and passes the final bytes to saveToGallery. It then writes the same bytes to
 * a temp file and returns that path with the given thumbnail. After each stage it calls lap with
 * timings, mark, clock and a label.
 */
package common.ui.components.over

import android.graphics.Bitmap
import android.media.ExifInterface
import androidx.compose.ui.graphics.ImageBitmap
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import kotlin.jvm.internal.Ref
import kotlin.time.ExperimentalTime
import kotlin.time.Instant

@OptIn(ExperimentalTime::class)
public suspend fun shotFromBytes(
  bytes: ByteArray,
  stamp: String?,
  saveToGallery: (ByteArray) -> Unit,
  thumbnail: ImageBitmap,
  timings: MutableList<PhotoTiming>,
  mark: Ref.LongRef,
  clock: Instant.Companion,
): Shot? {
  // Ориентация берётся из EXIF. Если поворот не нужен и штампа нет, кадр уходит ровно тем,
  // что дал драйвер (без перекодирования). Иначе декодируем в `Bitmap` (поворот / штамп)
  // и пересобираем JPEG с качеством 100.
  val track = runCatching {
    // Any failure while reading EXIF falls back to ORIENTATION_NORMAL instead of aborting the
    // shot.
    ExifInterface(bytes.inputStream())
      .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
  }.getOrDefault(ExifInterface.ORIENTATION_NORMAL)
  val orientationMatrix = uprightMatrix(track)
  val uprightBytes: ByteArray? =
    if (orientationMatrix == null && stamp == null) {
      bytes
    } else {
      val bitmap = try {
        decodeUpright(bytes, orientationMatrix, sampleSize = 1)
      } catch (e: OutOfMemoryError) {
        // Only the first OutOfMemoryError is caught: a failure at sampleSize 2 propagates to the
        // caller.
        decodeUpright(bytes, orientationMatrix, sampleSize = 2)
      }
      // A null bitmap makes uprightBytes null, so the function returns null before anything is
      // saved or written.
      if (bitmap == null) null
      else try {
        if (stamp != null) drawPhotoStamp(bitmap, stamp)
        ByteArrayOutputStream().apply {
          bitmap.compress(Bitmap.CompressFormat.JPEG, 100, this)
        }.toByteArray()
      } finally {
        // Recycling in finally frees the bitmap even if stamping or compression throws; the JPEG
        // bytes are already copied out by then.
        bitmap.recycle()
      }
    }
  val image = uprightBytes ?: return null
  lap(timings, mark, clock, if (stamp != null) "штамп и JPEG" else "поворот")
  // Копия в общую медиатеку.
  saveToGallery(image)
  lap(timings, mark, clock, "галерея")
  // If saveToGallery throws, this file is never created; nothing here deletes it afterwards, so
  // the returned path stays valid.
  val transcodedFile = File.createTempFile("shot_", ".jpg")
  FileOutputStream(transcodedFile).use { output ->
    output.write(image)
  }
  val path = transcodedFile.absolutePath
  lap(timings, mark, clock, "файл")
  return Shot(path = path, thumbnail = thumbnail)
}
