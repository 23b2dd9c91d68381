/*
 * Serializable company office record whose snake_case JSON keys map to camelCase properties
 * through SerialName, with two fields decoded by custom serializers.
 */
package services.crm.companies

import common.payloads.PelvoviaDateSerializer
import common.payloads.PelvoviaDateTime
import common.support.serializers.CrmLong1Or0AsBooleanSerializer

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Under default Json settings, phone, worktime and deletedAt have no defaults, so their keys must
 * be present even when null.
 */
@Serializable
data class CrmOfficePayload(
    val id: Long,
    @SerialName("company_id")
    val companyId: Long,
    val name: String,
    val address: String,
    val phone: String?,
    val worktime: String?,
    @SerialName("need_record")
    @Serializable(CrmLong1Or0AsBooleanSerializer::class)
    val needRecord: Boolean,
    @SerialName("deleted_at")
    @Serializable(PelvoviaDateSerializer::class)
    val deletedAt: PelvoviaDateTime?,
)
