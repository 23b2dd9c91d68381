/*
 * Declares the rtmp service, reached via subdomain, and gives it a separate OkHttp client built
 * with the same service name and connection type.
 */
package services.rtmp

import common.network.Api
import common.network.Api.Companion.ServiceConnectionType
import common.network.defaultSettings
import common.network.withTokenAuth
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp

object RtmpApi: Api("rtmp", ServiceConnectionType.serviceViaSubdomain) {
    val tokenClient = HttpClient(OkHttp) {
        defaultSettings("rtmp", ServiceConnectionType.serviceViaSubdomain, 30_000L, false) { withTokenAuth() }
    }
}
