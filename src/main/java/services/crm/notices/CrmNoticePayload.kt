/*
 * Describes a notice as a serializable record with snake_case JSON keys, and both timestamps go
 * through PelvoviaDateSerializer. accountId, companyId, sendTime and content are nullable but have
 * no defaults, so their keys must be present, even as null.
 */
package services.crm.notices

import common.payloads.PelvoviaDateSerializer
import common.payloads.PelvoviaDateTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only isNew and fromService default to null, so payloads may leave those keys out entirely.
 */
@Serializable
data class CrmNoticePayload(
    val id: Long,
    @SerialName("account_id")
    val accountId: Long?,
    @SerialName("company_id")
    val companyId: Long?,
    @SerialName("created_at")
    @Serializable(PelvoviaDateSerializer::class)
    val createdAt: PelvoviaDateTime,
    @SerialName("send_time")
    @Serializable(PelvoviaDateSerializer::class)
    val sendTime: PelvoviaDateTime?,
    val title: String,
    val content: String?,
    @SerialName("is_new")
    val isNew: Boolean? = null,
    @SerialName("from_service")
    val fromService: Boolean? = null
)
