/*
 * Links a user to a favorited marketplace product for serialization.
 */
package services.marketplace

import common.payloads.PelvoviaDateSerializer
import common.payloads.PelvoviaDateTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * deletedAt keeps its camelCase key, uses PelvoviaDateSerializer, and is null when absent.
 */
@Serializable
data class MarketplaceFavoritePayload(
  val id: Long,
  @SerialName("product_id")
  val productId: Long,
  @SerialName("user_id")
  val userId: Long,
  @Serializable(PelvoviaDateSerializer::class)
  val deletedAt: PelvoviaDateTime? = null,
)
