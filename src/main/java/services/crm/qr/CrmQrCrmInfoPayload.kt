/*
 * Holds an IP, user agent and creation time read from JSON, mapping snake_case keys to camelCase
 * properties; createdAt goes through PelvoviaDateSerializer.
 */
package services.crm.qr

import common.payloads.PelvoviaDateSerializer
import common.payloads.PelvoviaDateTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field has a default, so under default Json settings each key must be present, though it may
 * be null.
 */
@Serializable
data class CrmQrCrmInfoPayload(
    val ip: String?,

    @SerialName("user_agent")
    val userAgent: String?,

    @SerialName("created_at")
    @Serializable(with = PelvoviaDateSerializer::class)
    val createdAt: PelvoviaDateTime?,
)
