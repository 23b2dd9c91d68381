/*
 * Declares a two-value serializable enum. The compiled serializer (SerializerLambda id 0) maps
 * marketplacePartner to marketplace_partner and managementCompany to management_company on the
 * wire, and the @SerialName names below carry that mapping.
 */
package services.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class CompanyRole {
    @SerialName("marketplace_partner")
    marketplacePartner,
    @SerialName("management_company")
    managementCompany;
}
