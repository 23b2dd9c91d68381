/*
 * Holds optional notice search criteria for kotlinx.serialization, each defaulting to null.
 */
package services.crm.notices

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only typeNotice is renamed to a snake_case key, while sendTimeFrom and sendTimeTo keep their
 * camelCase names.
 */
@Serializable
data class CrmFindNoticeRequest(
    @SerialName("type_notice")
    val typeNotice: CrmFindNoticeEnum? = null,
    val title:String? = null,
    val text:String? = null,
    val sendTimeFrom: String? = null,
    val sendTimeTo: String? = null
)
