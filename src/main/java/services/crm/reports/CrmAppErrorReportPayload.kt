/*
 * Holds one app error report as a kotlinx.serialization record. Only fingerprint, app name, app
 * version and kind must be given; every other field defaults to null, and occurrences defaults to
 * 1. SerialName maps the multi-word properties to snake_case keys, so renaming a Kotlin property
 * leaves the wire format unchanged.
 */
package services.crm.reports

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When decoding, a missing key takes its default, but a missing fingerprint, app_name, app_version
 * or kind makes decoding fail.
 */
@Serializable
data class CrmAppErrorReportPayload(
    val fingerprint: String,
    @SerialName("app_name") val appName: String,
    @SerialName("app_version") val appVersion: String,
    val kind: CrmAppErrorKind,
    @SerialName("app_build") val appBuild: Long? = null,
    val flavor: String? = null,
    val platform: String? = null,
    @SerialName("os_version") val osVersion: String? = null,
    @SerialName("device_model") val deviceModel: String? = null,
    @SerialName("error_class") val errorClass: String? = null,
    val message: String? = null,
    val stacktrace: String? = null,
    @SerialName("http_method") val httpMethod: String? = null,
    @SerialName("http_url") val httpUrl: String? = null,
    @SerialName("http_status") val httpStatus: Int? = null,
    @SerialName("http_response") val httpResponse: String? = null,
    @SerialName("network_mode") val networkMode: String? = null,
    val screen: String? = null,
    val context: String? = null,
    @SerialName("user_comment") val userComment: String? = null,
    val occurrences: Int = 1,
    @SerialName("first_happened_at") val firstHappenedAt: String? = null,
    @SerialName("last_happened_at") val lastHappenedAt: String? = null,
)
