/*
 * Defines a serializable notice record with snake_case JSON keys. createdAt is parsed through
 * PelvoviaDateSerializer, while id and userId default to null when their keys are absent.
 */
package services.crm.notices

import common.payloads.PelvoviaDateSerializer
import common.payloads.PelvoviaDateTime
import kotlinx.datetime.TimeZone
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CrmMomentNoticePayload(
    val id: Long? = null,
    @SerialName("created_at")
    @Serializable(PelvoviaDateSerializer::class)
    val createdAt: PelvoviaDateTime,
    @SerialName("route_params")
    val routeParams: Map<String, Long>,
    @SerialName("user_id")
    val userId: Long? = null
) {
    companion object {
        @JvmField
        val CRM_TIME_ZONE: TimeZone = TimeZone.of("Europe/Moscow")
    }
}
