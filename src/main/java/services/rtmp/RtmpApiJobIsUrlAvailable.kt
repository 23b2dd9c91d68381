/*
 * Suspends until a GET on a URL succeeds, retrying every five seconds after each 404, which is
 * reported through the callback.
 */
package services.rtmp

import common.network.ApiError
import io.ktor.http.HttpMethod
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay

// Polls the URL until it stops answering 404, calling onEachFail after every miss.
suspend fun RtmpApi.jobIsUrlAvailable(
    url: String,
    onEachFail: () -> Unit,
): Boolean {
    // There is no retry limit, and the function only ever returns true; any error other than a 404
    // leaves the loop by propagating.
    while (true) {
        try {
            tokenClient.request<Unit, Unit>(HttpMethod.Get, url, Unit)
            return true
        } catch (_: ApiError.Error404) {
            onEachFail.invoke()
        }
        // Reached only after a 404, so a success returns without waiting.
        delay(5.seconds)
    }
}
