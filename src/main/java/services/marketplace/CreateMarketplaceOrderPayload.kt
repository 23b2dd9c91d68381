/*
 * Serializable order payload with a required list of product strings and an optional comment that
 * defaults to null.
 */
package services.marketplace

import kotlinx.serialization.Serializable

@Serializable
data class CreateMarketplaceOrderPayload(
    val products: List<String>,
    val comment: String? = null
)
