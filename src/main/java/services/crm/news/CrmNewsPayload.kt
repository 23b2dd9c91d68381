/*
 * Maps a JSON news record onto properties through kotlinx.serialization, renaming snake_case keys
 * and parsing the creation time with a dedicated date serializer.
 */
package services.crm.news

import common.payloads.PelvoviaDateSerializer
import common.payloads.PelvoviaDateTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import services.crm.CrmFile

/**
 * Only slides has a default and may be absent; its elements are CRM file records.
 */
@Serializable
data class CrmNewsPayload(
    val id: Long,

    @SerialName("company_id")
    val companyId: Long?,

    @SerialName("preview_text")
    val previewText: String?,

    @SerialName("created_at")
    @Serializable(with = PelvoviaDateSerializer::class)
    val createdAt: PelvoviaDateTime?,

    val title: String?,

    val content: String?,

    val slides: List<CrmFile>? = null
)
