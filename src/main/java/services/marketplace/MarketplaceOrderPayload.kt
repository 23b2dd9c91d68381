/*
 * Carries one marketplace order between JSON and Kotlin, mapping snake_case keys to properties and
 * reading the three timestamps through PelvoviaDateSerializer.
 */
package services.marketplace

import common.payloads.PelvoviaDateSerializer
import common.payloads.PelvoviaDateTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * If the comment or objects keys are missing, they decode to null and an empty list. Under default
 * Json settings, every other key must be present, even the nullable ones. Each entry in objects
 * stays as raw JSON.
 */
@Serializable
data class MarketplaceOrderPayload(
    val id: Long,
    @SerialName("manager_id")
    val managerId: Long?,
    @SerialName("profile_id")
    val profileId: Long,
    @SerialName("account_id")
    val accountId: Long?,
    @SerialName("company_id")
    val companyId: Long,
    @SerialName("created_at")
    @Serializable(with = PelvoviaDateSerializer::class)
    val createdAt: PelvoviaDateTime?,
    @SerialName("updated_at")
    @Serializable(with = PelvoviaDateSerializer::class)
    val updatedAt: PelvoviaDateTime?,
    @SerialName("closed_at")
    @Serializable(with = PelvoviaDateSerializer::class)
    val closedAt: PelvoviaDateTime?,
    val status: MarketplaceOrderStatus,
    val sum: Double,
    val comment: String? = null,
    val objects: List<JsonElement> = emptyList(),
)
