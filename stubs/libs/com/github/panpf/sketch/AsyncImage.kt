// Stand-in for the unserved Sketch 4 compose API (com.github.panpf.sketch): only what the splash
// screen calls. AsyncImage decodes the image at uri off the main thread (asset, file, content or
// http(s) uri) and draws it; the state's onClick, when set, makes the image clickable.
package com.github.panpf.sketch

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import android.content.Context
import java.io.InputStream
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** What one AsyncImage does beside loading: its click action. */
class AsyncImageState {
    var clickAction: (() -> Unit)? = null
        private set

    fun onClick(action: () -> Unit) {
        clickAction = action
    }
}

@Composable
fun rememberAsyncImageState(configure: AsyncImageState.() -> Unit = {}): AsyncImageState =
    remember { AsyncImageState().apply(configure) }

@Composable
fun AsyncImage(
    uri: String?,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    state: AsyncImageState = rememberAsyncImageState(),
    contentScale: ContentScale = ContentScale.Fit,
) {
    val context = LocalContext.current
    val bitmap by produceState<Bitmap?>(null, uri) {
        value = uri?.let { withContext(Dispatchers.IO) { runCatching { decode(context, it) }.getOrNull() } }
    }
    val onClick = state.clickAction
    val clickModifier = if (onClick != null) modifier.clickable { onClick() } else modifier
    val image = bitmap
    if (image != null) {
        Image(image.asImageBitmap(), contentDescription, clickModifier, contentScale = contentScale)
    } else {
        Box(clickModifier)
    }
}

private const val ASSET_PREFIX = "file:///android_asset/"

private fun decode(context: Context, uri: String): Bitmap? = open(context, uri).use { BitmapFactory.decodeStream(it) }

private fun open(context: Context, uri: String): InputStream = when {
    uri.startsWith(ASSET_PREFIX) -> context.assets.open(uri.removePrefix(ASSET_PREFIX))
    uri.startsWith("http://") || uri.startsWith("https://") -> URL(uri).openStream()
    uri.startsWith("content://") || uri.startsWith("file://") -> context.contentResolver.openInputStream(Uri.parse(uri))!!
    else -> java.io.File(uri).inputStream()
}
