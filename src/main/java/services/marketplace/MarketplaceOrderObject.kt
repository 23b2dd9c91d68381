/*
 * Serializable item of a marketplace order that links the order and product and carries amounts
 * and an optional embedded review.
 */
package services.marketplace

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Missing amounts decode as 0.0 and a missing review as null, while categoryId and reviewId have
 * no defaults and so stay required.
 */
@Serializable
data class MarketplaceOrderObject(
    val id: Long,
    @SerialName("order_id") val orderId: Long,
    @SerialName("product_id") val productId: Long,
    @SerialName("category_id") val categoryId: Long?,
    @SerialName("final_sum") val finalSum: Double = 0.0,
    val cost: Double = 0.0,
    val sum: Double = 0.0,
    @SerialName("review_id") val reviewId: Long?,
    val name: String,
    val count: Long,
    val type: ProductType,
    val review: MarketplaceReviewPayload? = null
)
