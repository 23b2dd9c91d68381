/*
 * Describes a CRM profile as read from or written to JSON by kotlinx.serialization. Snake_case
 * keys map to camelCase properties, and the four timestamp fields go through
 * PelvoviaDateSerializer. The class also derives a display name from the person's name parts.
 */
package services.crm.profiles

import common.payloads.PelvoviaDateSerializer
import common.payloads.PelvoviaDateTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import services.crm.CrmFile

/**
 * shortName keeps the surname whole and shortens each non-null name part to its first letter and a
 * dot, e.g. "Ivanov", "Petr", "Sergeevich" gives "Ivanov P. S.". With a null surname the result
 * starts with a space. With both name parts null, joinToString still adds its prefix, so the
 * result ends with a space.
 */
@Serializable
data class CrmProfilePayload(
        val id: Long,
        @SerialName("login_phone") val loginPhone: String?,
        @SerialName("login_email") val loginEmail: String?,
        @SerialName("login_id") val loginId: Long?,
        @SerialName("company_id") val companyId: Long,
        @SerialName("company_name") val companyName: String,
        val surname: String?,
        val name: String?,
        val patronymic: String?,
        @SerialName("account_id") val accountId: Long,
        @SerialName("account_balance") val accountBalance: Double,
        @SerialName("account_balances") val accountBalances: List<AccountRsBalance>?,
        @SerialName("account_number") val accountNumber: String,
        @SerialName("account_address") val accountAddress: String,
        @SerialName("account_archived_at") @Serializable(with = PelvoviaDateSerializer::class) val accountArchivedAt: PelvoviaDateTime?,
        @SerialName("account_deleted_at") @Serializable(with = PelvoviaDateSerializer::class) val accountDeletedAt: PelvoviaDateTime?,
        val avatar: CrmFile?,
        @SerialName("deleted_at") @Serializable(with = PelvoviaDateSerializer::class) val deletedAt: PelvoviaDateTime?,
        @SerialName("archived_at") @Serializable(with = PelvoviaDateSerializer::class) val archivedAt: PelvoviaDateTime?,
        @SerialName("marketing_consent") val marketingConsent: Boolean?,
) {
    @Serializable
    data class AccountRsBalance(
            val settlementAccountId: String,
            val sum: Double)

    // Surname followed by the initials of the name and patronymic
    val shortName: String
        get() = (surname ?: "").plus(listOfNotNull(name, patronymic).joinToString(prefix = " ", separator = " ") { it.take(1) + "." })
}
