/*
 * Holds one company record from the CRM, read and written with kotlinx.serialization, where
 * @SerialName maps the snake_case keys to Kotlin properties. Three kinds of fields need custom
 * serializers: payment_permission is turned into a Boolean, and the dates become PelvoviaDateTime
 * values, with date_block handled by a different serializer from created_at and deleted_at.
 */
package services.crm.companies

import common.payloads.PelvoviaDateSerializer
import common.payloads.PelvoviaDateTime
import common.payloads.StupidPelvoviaDateSerializer
import common.support.serializers.CrmString1AsBooleanSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import services.core.CompanyLocked
import services.core.CompanyRole
import services.crm.CrmFile

/**
 * No property has a default value, so under default Json settings every key must be present, even
 * the nullable ones. A missing key fails decoding instead of falling back to null.
 */
@Serializable
data class CrmCompanyPayload(
    val id: Long,

    @SerialName("timezone_id")
    val timezoneId: String,

    val name: String,

    val address: String?,

    val orgguid: String?,

    val balance: Double,

    val phones: String?,

    val ogrn: String?,

    val kpp: String?,

    val bik: String?,

    val inn: String?,

    val domain: String?,

    @SerialName("leader_name")
    val leaderName: String?,

    @SerialName("leader_position")
    val leaderPosition: String?,

    @SerialName("main_phone")
    val mainPhone: String?,

    @SerialName("bank_name")
    val bankName: String?,

    @SerialName("check_account")
    val checkAccount: String?,

    @SerialName("corr_account")
    val corrAccount: String?,

    @SerialName("site_addr")
    val siteAddr: String?,

    val locked: CompanyLocked?,

    @SerialName("payment_permission")
    @Serializable(with = CrmString1AsBooleanSerializer::class)
    val paymentPermission: Boolean,

    val role: CompanyRole,

    @SerialName("created_at")
    @Serializable(with = PelvoviaDateSerializer::class)
    val createdAt: PelvoviaDateTime,

    @SerialName("date_block")
    @Serializable(with = StupidPelvoviaDateSerializer::class)
    val dateBlock: PelvoviaDateTime?,

    @SerialName("deleted_at")
    @Serializable(with = PelvoviaDateSerializer::class)
    val deletedAt: PelvoviaDateTime?,

    val logo: CrmFile?,
)
