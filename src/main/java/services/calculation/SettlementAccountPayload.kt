/*
 * Describes a company's bank settlement account as a kotlinx-serializable value, with the owning
 * company's details nested inside and an optional terminal payload that can be attached after
 * construction.
 */
package services.calculation

import common.payloads.PelvoviaDateSerializer
import common.payloads.PelvoviaDateTime
import kotlinx.serialization.Serializable
import services.crm.payments.CrmTerminalPayload

/**
 * Only terminalPayload is a var defaulting to null, so input may omit it and callers may set it
 * later; deletedAt is encoded through PelvoviaDateSerializer.
 */
@Serializable
data class SettlementAccountPayload(
    val id: String,
    val name: String,
    val abbreviation: String?,
    val companyId: Int,
    val number: String,
    val bankName: String,
    val bik: String,
    val idInBank: String?,
    val corrAccount: String,
    val company: SettlementAccountCompanyDTO,
    val bankType: String?,
    val receiptComment: String?,
    @Serializable(with = PelvoviaDateSerializer::class)
    val deletedAt: PelvoviaDateTime?,
    var terminalPayload: CrmTerminalPayload? = null
) {
    /**
     * Every company field is nullable, so any detail may be null.
     */
    @Serializable
    data class SettlementAccountCompanyDTO(
        val name: String?,
        val address: String?,
        val inn: String?,
        val kpp: String?,
        val phone: String?,
        val workTime: String?,
        val site: String?
    )
}
