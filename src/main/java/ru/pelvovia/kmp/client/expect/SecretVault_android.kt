/*
 * Opens the app's encrypted key-value store and saves client login data in it. It also turns a
 * base64-encoded PDF into one bitmap per page and shows those pages in Compose. A document with
 * several pages goes into a pannable, pinch- and double-tap-zoomable column. It also provides a
 * comment-bubble vector icon, which is built on first access and then cached. PDF decoding and
 * rendering run on the IO dispatcher, and their result is published through Compose state, so the
 * loading indicator stays up until every page is ready.
 */
package ru.pelvovia.kmp.client.expect

import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import android.content.Context
import android.util.Base64
import com.liftric.kvault.KVault
import common.ui.components.toast.error
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.pelvovia.kmp.client.AppSettings

/**
 * Never returns null despite its return type: when no context can be obtained it throws
 * RuntimeException. When the vault can't be opened, it recreates the store once.
 */
internal fun createKVaultOrNull(): KVault {
    // If either AppContext.value or its get() yields null, the let block is skipped and the elvis
    // branch throws.
    return AppContext.value?.get()?.let { app ->
        try {
            KVault(app, "secure-shared-preferences")
        } catch (e: Throwable) {
            // The stored preferences can't be decrypted: drop them and start over
            AppSettings.toast.error(
                "Произошла ошибка при получении и расшифровке хранилища, в котором приложение хранило ваши данные для входа. \n\n" +
                        "Скорее всего, проблема связана с переустановкой приложения. Мы уже приняли меры по устранению проблемы. \n\n" +
                        "Хранилище будет пересоздано, и вам потребуется выполнить повторный вход."
            )
            // Deleting the named preferences wipes every stored entry, so the second KVault starts
            // empty. That call sits outside the try, so a second failure propagates to the caller.
            app.deleteSharedPreferences("secure-shared-preferences")
            KVault(app, "secure-shared-preferences")
        }
    } ?: throw RuntimeException("No AppContext Error")
}

/**
 * Each call opens a fresh vault through createKVaultOrNull, so it throws when no context is
 * available.
 */
fun storeClientLogin(profileId: Long?, login: String) {
    val vault = createKVaultOrNull()
    vault.set("PrivateUserCredentials.CLIENT_LOGIN", login)
    // The saved password is always removed when a login is stored, so a password from an earlier
    // login never stays paired with the new one.
    vault.deleteObject("PrivateUserCredentials.CLIENT_PASSWORD")
    // A null profileId removes any earlier profile id instead of leaving it in place.
    if (profileId != null) {
        vault.set("PrivateUserCredentials.CLIENT_PROFILE_ID", profileId)
    } else {
        vault.deleteObject("PrivateUserCredentials.CLIENT_PROFILE_ID")
    }
}

@Composable
fun PdfDocumentContent(b64: String) {
    val context = LocalContext.current
    BoxWithConstraints(Modifier.fillMaxSize()) {
        // The page bitmaps are rendered at the container's full pixel width, so they need no
        // upscaling when drawn at fillMaxWidth.
        val targetWidthPx = with(LocalDensity.current) { maxWidth.roundToPx() }
        // Keyed on b64, so new document data resets the state to null and the loading indicator
        // shows again.
        val pages by remember(b64) {
                mutableStateOf<List<androidx.compose.ui.graphics.ImageBitmap>?>(null)
            }
            .apply {
                // Starts at -1 for each document data, so the first run always renders. For
                // example, with a width of 1080 px, -1 < 1080 passes and the value becomes 1080.
                var localTargetWidth by remember(b64) { mutableIntStateOf(-1) }
                // Restarts only when b64 changes. It then renders only if the current width is
                // larger than the width last rendered.
                LaunchedEffect(b64) {
                    if (b64 == "" || localTargetWidth < targetWidthPx) {
                        localTargetWidth = targetWidthPx
                        // Empty data has no pages, and the renderer can't open an empty file.
                        // Decoding to a temporary file and rendering happen off the main thread.
                        // Assigning the resulting list triggers recomposition with the pages.
                        value = if (b64 == "") emptyList() else withContext(Dispatchers.IO) {
                            renderPdf(b64.decodeBase64ToTempFile(context), targetWidthPx)
                        }
                    }
                }
            }
        // Null means rendering hasn't finished yet.
        if (pages == null) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center,
            ) {
                CircularProgressIndicator(color = LoadingIndicatorColor)
            }
        } else {
            // The page count picks the layout: an empty message, a single static page, or the
            // zoomable column.
            when (pages!!.size) {
                0 -> {
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.Center,
                    ) {
                        Text(
                            text = "Документ пуст",
                            color = Color.White,
                            style = MaterialTheme.typography.bodyLarge,
                            modifier = Modifier.padding(16.dp),
                        )
                    }
                }

                1 -> {
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.Center,
                    ) {
                        // The aspect ratio is taken from the bitmap itself. A 1080×1397 page gives
                        // about 0.773, so the height follows the available width.
                        Image(
                            bitmap = pages!![0],
                            contentDescription = null,
                            modifier =
                                Modifier.fillMaxWidth().aspectRatio(
                                    pages!![0].width.toFloat() / pages!![0].height.toFloat(),
                                ),
                            contentScale = ContentScale.Fit,
                        )
                    }
                }

                else -> {
                    // Only documents with two or more pages get pan and zoom.
                    ZoomablePages(pages!!)
                }
            }
        }
    }
}

@Composable
fun ZoomablePages(pages: List<ImageBitmap>) {
    // Measured from the outer Box. Together with contentSize it sets how far the content may be
    // translated.
    var containerSize by remember { mutableStateOf(IntSize.Zero) }
    // The Column's full unscaled size, which can be taller than the container because of the
    // unbounded wrapContentHeight.
    var contentSize by remember { mutableStateOf(IntSize.Zero) }
    // Always kept within 1 to 4. At 1 the offset is reset to zero.
    var scale by remember { mutableFloatStateOf(1f) }
    var offset by remember { mutableStateOf(Offset.Zero) }

    // Keeps the scaled content from being dragged past the container edges. The layer scales
    // around its centre, so each edge moves out by half the growth: the offset may reach that far
    // either way, and content shorter than the container stays at its top.
    fun clamp(scaleFactor: Float, offsetRaw: Offset): Offset {
        val scaledWidth = containerSize.width.toFloat() * scaleFactor
        val scaledHeight = contentSize.height.toFloat() * scaleFactor

        val maxX = (scaledWidth - containerSize.width.toFloat()) / 2f
        val maxY = (scaledHeight - contentSize.height.toFloat()) / 2f
        val minY = minOf(maxY, containerSize.height.toFloat() - contentSize.height.toFloat() - maxY)

        return Offset(
            x = offsetRaw.x.coerceIn(-maxX, maxX),
            y = offsetRaw.y.coerceIn(minY, maxY),
        )
    }

    val zoomModifier =
        Modifier
            .fillMaxSize()
            .onSizeChanged { containerSize = it }
            .pointerInput(Unit) {
                // The new scale is clamped before the zoom factor is derived. For example, at
                // scale 2 a pinch zoom of 3 gives 6, which is coerced to 4, so zoomFactor is 2 and
                // not 3.
                detectTransformGestures { centroid, pan, zoom, _ ->
                    val newScale = (scale * zoom).coerceIn(1f, 4f)
                    val zoomFactor = newScale / scale

                    // The centroid is expressed relative to the container centre, which is the
                    // point the scaling is computed around.
                    val centered =
                        Offset(
                            centroid.x - containerSize.width / 2f,
                            centroid.y - containerSize.height / 2f,
                        )
                    // Scaling the old offset and subtracting centered·(zoomFactor − 1) keeps the
                    // point under the fingers in place, and pan then adds the drag.
                    val scaledOffset =
                        offset * zoomFactor + (centered * -(zoomFactor - 1f)) + pan
                    scale = newScale

                    // Returning to scale 1 recentres the content, so no drift remains after
                    // zooming out fully.
                    if (newScale <= 1f) {
                        offset = Offset.Zero
                    } else {
                        offset = clamp(newScale, scaledOffset)
                    }
                }
            }
            .pointerInput(Unit) {
                // A double tap toggles between 1 and 2. Any scale above 1, such as 3 after
                // pinching, goes straight back to 1.
                detectTapGestures(
                    onDoubleTap = { tapOffset ->
                        val targetScale = if (scale > 1f) 1f else 2f
                        val zoomFactor = targetScale / scale
                        val centered =
                            Offset(
                                tapOffset.x - containerSize.width / 2f,
                                tapOffset.y - containerSize.height / 2f,
                            )
                        val scaledOffset =
                            offset * zoomFactor + (centered * -(zoomFactor - 1f))
                        scale = targetScale
                        offset = if (targetScale <= 1f) {
                            Offset.Zero
                        } else {
                            clamp(targetScale, scaledOffset)
                        }
                    },
                )
            }

    Box(
        modifier = zoomModifier,
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(align = Alignment.Top, unbounded = true)
                    .onSizeChanged {
                        contentSize = it
                    }
                    .graphicsLayer {
                        scaleX = scale
                        scaleY = scale
                        translationX = offset.x
                        translationY = offset.y
                    }
                    .padding(12.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Each page keeps its own aspect ratio, so pages of mixed sizes are not stretched.
            pages.forEach { page ->
                Image(
                    bitmap = page,
                    contentDescription = null,
                    modifier =
                        Modifier.fillMaxWidth().aspectRatio(
                            page.width.toFloat() / page.height.toFloat(),
                        ).shadow(2.dp, RoundedCornerShape(2.dp)),
                    contentScale = ContentScale.FillWidth,
                )
            }
        }
    }
}

/**
 * The document viewer sits on a dark background (the empty-document text is white too), so the
 * loading indicator is white.
 */
private val LoadingIndicatorColor = Color.White

/**
 * Decodes this base64 text into a new temporary .pdf file in the app cache, for PdfRenderer, which
 * reads only from a file descriptor.
 */
@Throws(IOException::class)
internal fun String.decodeBase64ToTempFile(context: Context): File =
    File.createTempFile("document", ".pdf", context.cacheDir).also {
        it.writeBytes(Base64.decode(this, Base64.DEFAULT))
    }

// Renders every page of the PDF into a white bitmap of the given width
@Throws(IOException::class)
fun renderPdf(file: File, targetWidthPx: Int): List<ImageBitmap> =
    ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY).use { descriptor ->
        PdfRenderer(descriptor).use { renderer ->
            (0 until renderer.pageCount).map { index ->
                renderer.openPage(index).use { page ->
                    val targetHeightPx =
                        (targetWidthPx.toFloat() * page.height / page.width).toInt().coerceAtLeast(1)
                    // The height follows the page's proportions. For example, a 612×792 page at a
                    // width of 1080 gives 1080·792/612 ≈ 1397.6, truncated to 1397. coerceAtLeast
                    // keeps it at 1 or more so createBitmap gets a valid size.
                    val bitmap = Bitmap.createBitmap(targetWidthPx, targetHeightPx, Bitmap.Config.ARGB_8888)
                    // The bitmap is filled with white first so that areas the page leaves
                    // unpainted don't come out transparent.
                    bitmap.eraseColor(android.graphics.Color.WHITE)
                    // With null clip and null transform, the page is scaled to fill the whole
                    // bitmap.
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                    // use closes each page before the next openPage, because PdfRenderer keeps
                    // only one page open at a time.
                    bitmap.asImageBitmap()
                }
            }
        }
    }

/**
 * The first access builds the vector and stores it in _Comment, and later accesses return that
 * same instance.
 */
val Comment: ImageVector
    get() {
        val current = _Comment
        if (current != null) {
            return current
        }
        return ImageVector.Builder(
            name = "Comment",
            defaultWidth = 12.dp,
            defaultHeight = 14.dp,
            viewportWidth = 12f,
            viewportHeight = 14f,
        ).apply {
            // The even-odd fill turns the three small circles drawn later into holes in the
            // bubble, whatever direction each is drawn in.
            path(
                fill = SolidColor(Color(0xFFBAC3CF)),
                pathFillType = PathFillType.EvenOdd,
            ) {
                // This outline is a 12×10 rounded rectangle with corner radius about 1, plus a
                // tail from (6,10) down to near (2,13) on the left.
                moveTo(0f, 1f)
                curveTo(0f, 0.448f, 0.448f, 0f, 1f, 0f)
                horizontalLineTo(11f)
                curveTo(11.552f, 0f, 12f, 0.448f, 12f, 1f)
                verticalLineTo(9f)
                curveTo(12f, 9.552f, 11.552f, 10f, 11f, 10f)
                horizontalLineTo(6f)
                lineTo(2.854f, 13.146f)
                curveTo(2.539f, 13.461f, 2f, 13.238f, 2f, 12.793f)
                verticalLineTo(10f)
                horizontalLineTo(1f)
                curveTo(0.448f, 10f, 0f, 9.552f, 0f, 9f)
                verticalLineTo(1f)
                close()
                // Three circles of radius 1 centred at x = 3, 6 and 9 on y = 5, which the fill
                // rule cuts out of the bubble.
                moveTo(2f, 5f)
                curveTo(2f, 4.448f, 2.448f, 4f, 3f, 4f)
                curveTo(3.552f, 4f, 4f, 4.448f, 4f, 5f)
                curveTo(4f, 5.552f, 3.552f, 6f, 3f, 6f)
                curveTo(2.448f, 6f, 2f, 5.552f, 2f, 5f)
                close()
                moveTo(6f, 4f)
                curveTo(5.448f, 4f, 5f, 4.448f, 5f, 5f)
                curveTo(5f, 5.552f, 5.448f, 6f, 6f, 6f)
                curveTo(6.552f, 6f, 7f, 5.552f, 7f, 5f)
                curveTo(7f, 4.448f, 6.552f, 4f, 6f, 4f)
                close()
                moveTo(8f, 5f)
                curveTo(8f, 4.448f, 8.448f, 4f, 9f, 4f)
                curveTo(9.552f, 4f, 10f, 4.448f, 10f, 5f)
                curveTo(10f, 5.552f, 9.552f, 6f, 9f, 6f)
                curveTo(8.448f, 6f, 8f, 5.552f, 8f, 5f)
                close()
            }
        }.build().also { _Comment = it }
    }

/**
 * Null until the Comment getter first runs, then holds the cached vector.
 */
private var _Comment: ImageVector? = null

/**
 * Saves or clears the client QR refresh token in the vault, and always removes the stored device
 * secret entry first.
 */
private const val clientQRDeviceSecretKey = "PrivateUserCredentials.CLIENT_QR_DEVICE_SECRET"
private const val clientQRRefreshTokenKey = "PrivateUserCredentials.CLIENT_QR_REFRESH_TOKEN"

fun storeClientRefreshToken(clientQRRefreshToken: String?) {
  val store = createKVaultOrNull()
  store.deleteObject(clientQRDeviceSecretKey)
  // A null token deletes the stored refresh token entry.
  if (clientQRRefreshToken != null) {
    store.set(clientQRRefreshTokenKey, clientQRRefreshToken)
  } else {
    store.deleteObject(clientQRRefreshTokenKey)
  }
}
