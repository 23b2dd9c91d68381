/*
 * Holds one reception record as decoded from or encoded to a serialized payload. @SerialName maps
 * snake_case keys onto camelCase properties, and PelvoviaDateSerializer converts the four
 * timestamp fields. Account, office and theme references, their display names, the canceler and
 * the end and closing times may be null.
 */
package services.crm.reception

import common.payloads.PelvoviaDateSerializer
import common.payloads.PelvoviaDateTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * shortReason is computed once, at construction, from reason. A 200-character reason becomes 153
 * characters (the first 150 plus "..."), while a reason of exactly 150 stays unchanged.
 */
@Serializable
data class CrmReceptionRecordPayload(
    val id: Long,
    val status: CrmReceptionRecordStatus,
    val number: String,
    val reason: String,
    val result: String,
    @SerialName("person_name") val visitorName: String,
    @SerialName("person_phone") val visitorPhone: String,
    @SerialName("person_address") val visitorAddress: String,
    @SerialName("company_id") val companyId: Long,

    @SerialName("account_id") val accountId: Long?,
    @SerialName("office_id") val officeId: Long?,
    @SerialName("theme_id") val themeId: Long?,


    @SerialName("office_address") val officeAddress: String?,
    @SerialName("office_name") val officeName: String?,
    @SerialName("theme_name") val themeName: String?,


    @SerialName("canceler_user_name") val cancelerUserName: String?,


    @SerialName("created_at")
    @Serializable(PelvoviaDateSerializer::class)
    val createdAt: PelvoviaDateTime,


    @SerialName("date_start")
    @Serializable(PelvoviaDateSerializer::class)
    val dateStart: PelvoviaDateTime,

    @SerialName("date_end")
    @Serializable(PelvoviaDateSerializer::class)
    val dateEnd: PelvoviaDateTime?,

    @SerialName("closed_at")
    @Serializable(PelvoviaDateSerializer::class)
    val closedAt: PelvoviaDateTime?
) {
    // Reason cut to 150 characters with an ellipsis; not part of equals, hashCode or toString.
    val shortReason: String = if (reason.length > 150) reason.substring(0 until 150).plus("...") else reason
}
