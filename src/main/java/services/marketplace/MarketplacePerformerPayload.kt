/*
 * Holds a performer record decoded with kotlinx.serialization; its rating fields let it serve as a
 * MarketplaceReviewable.
 */
package services.marketplace

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MarketplacePerformerPayload(
    val id: Long,
    @SerialName("rate_count") override val rateCount: Long = 0L,
    @SerialName("average_rate") override val averageRate: Double? = null,
    val phones: List<String> = emptyList(),
    val reviews: List<MarketplaceReviewPayload> = emptyList(),
    val preview: String? = null,
    val name: String? = null,
    val description: String? = null,
    val address: String? = null,
    val site: String? = null,
    val inn: String? = null,
) : MarketplaceReviewable
