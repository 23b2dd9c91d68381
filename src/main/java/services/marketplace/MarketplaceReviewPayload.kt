/*
 * Models one marketplace review as JSON with snake_case keys, reading both timestamps through
 * PelvoviaDateSerializer.
 */
package services.marketplace

import common.payloads.PelvoviaDateSerializer
import common.payloads.PelvoviaDateTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Decoding fails if any field without a default is missing, from id through reviewer_type; absent
 * optional keys fall back to product, empty lists, null content, false and a rate of 0, while
 * attachments and answers stay raw JsonElement trees.
 */
@Serializable
data class MarketplaceReviewPayload(
    val id: Long,
    @SerialName("author_id")
    val authorId: Long,
    @SerialName("company_id")
    val companyId: Long,
    @SerialName("entity_id")
    val entityId: Long,
    @SerialName("created_at")
    @Serializable(with = PelvoviaDateSerializer::class)
    val createdAt: PelvoviaDateTime,
    @SerialName("updated_at")
    @Serializable(with = PelvoviaDateSerializer::class)
    val updatedAt: PelvoviaDateTime,
    @SerialName("reviewer_type")
    val reviewerType: ReviewerType,
    @SerialName("entity_type")
    val entityType: EntityType = EntityType.product,
    val attachments: List<JsonElement> = emptyList(),
    val content: String? = null,
    val cleaned: Boolean = false,
    val rate: Long = 0,
    val answers: List<JsonElement> = emptyList()
)
