/*
 * Decodes one meter reading, pairing current and previous values for T1 to T3 with the metric name
 * and creation time. The created_at value goes through PelvoviaDateSerializer to become a
 * PelvoviaDateTime.
 */
package services.crm.meters

import common.payloads.PelvoviaDateSerializer
import common.payloads.PelvoviaDateTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import services.core.MeterMetric

/**
 * The unsuffixed JSON keys value and prev_value fill the T1 fields, and the T2 and T3 values come
 * from keys with a suffix.
 */
@Serializable
data class CrmMeterVolumePayload(
    val id: Long,
    @SerialName("meter")
    val meterId: Long,
    @SerialName("value")
    val valueT1: Double?,
    @SerialName("value_t2")
    val valueT2: Double?,
    @SerialName("value_t3")
    val valueT3: Double?,
    @SerialName("prev_value")
    val prevValueT1: Double?,
    @SerialName("prev_value_t2")
    val prevValueT2: Double?,
    @SerialName("prev_value_t3")
    val prevValueT3: Double?,
    @SerialName("metric_name")
    val metric: MeterMetric?,
    @Serializable(with = PelvoviaDateSerializer::class)
    @SerialName("created_at")
    val createdAt: PelvoviaDateTime,
)
