/*
 * The image loader of the kit's async images. Coil's own network fetchers are not on the class
 * path here, so http and https addresses are fetched with OkHttp, the engine the app's Ktor
 * clients use: the response body becomes the image source, and a failed response throws, which
 * the image shows as its error state. One loader serves the whole process.
 */
package common.ui.components.other

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import coil3.ImageLoader
import coil3.Uri
import coil3.decode.DataSource
import coil3.decode.ImageSource
import coil3.fetch.FetchResult
import coil3.fetch.Fetcher
import coil3.fetch.SourceFetchResult
import coil3.request.Options
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import okio.Buffer
import okio.FileSystem

object NetworkImages {
    private val client by lazy { OkHttpClient() }

    @Volatile
    private var loader: ImageLoader? = null

    /** The process-wide loader, built on first use from the application context. */
    fun loader(context: Context): ImageLoader =
        loader ?: synchronized(this) {
            loader ?: ImageLoader.Builder(context.applicationContext)
                .components { add(HttpFetcher.Factory(client)) }
                .build()
                .also { loader = it }
        }

    /** Fetches an http or https address with OkHttp. */
    private class HttpFetcher(private val url: String, private val client: OkHttpClient) : Fetcher {
        override suspend fun fetch(): FetchResult = withContext(Dispatchers.IO) {
            client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                if (!response.isSuccessful) throw IOException("HTTP ${response.code} for $url")
                val body = Buffer().apply { writeAll(response.body.source()) }
                SourceFetchResult(
                    source = ImageSource(body, FileSystem.SYSTEM),
                    mimeType = response.header("Content-Type")?.substringBefore(';'),
                    dataSource = DataSource.NETWORK,
                )
            }
        }

        class Factory(private val client: OkHttpClient) : Fetcher.Factory<Uri> {
            override fun create(data: Uri, options: Options, imageLoader: ImageLoader): Fetcher? =
                if (data.scheme == "http" || data.scheme == "https") HttpFetcher(data.toString(), client) else null
        }
    }
}

/** The kit's image loader for the current context. */
@Composable
fun rememberNetworkImageLoader(): ImageLoader {
    val context = LocalContext.current
    return remember(context) { NetworkImages.loader(context) }
}
