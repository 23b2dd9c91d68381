package services.crm.receipts

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 *     "id": 2,
 *     "year": 2015,
 *     "month": 3,
 *     "houseId": 1,
 *     "accountId": 1,
 *     "companyId": 2,
 *     "settlementAccount": "123",
 *     "sum": 9.9,
 *     "path": "/print.php",
 *     "publish": true
 */
@Serializable
data class CrmReceiptPayload(
    val id: Long,
    val year: Long,
    val month: Long,
    val houseId: Long,
    val accountId: Long,
    val companyId: Long,
    @SerialName("settlementAccount")
    val settlementAccountId: String,
    val sum: Double?,
    val path: String,
    val publish: Boolean,
)
