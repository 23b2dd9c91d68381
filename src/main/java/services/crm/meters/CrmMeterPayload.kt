/*
 * Holds one meter record decoded from JSON, with readings for up to three tariffs, each current
 * reading paired with a previous one used as a fallback. The display helpers choose which reading
 * goes in the first and second place and which label it gets, based on the metric and tariff
 * count. isValueAvailable uses the same fallbacks to tell whether the meter has any reading to
 * show.
 */
package services.crm.meters

import common.payloads.PelvoviaDateSerializer
import common.payloads.PelvoviaDateTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import services.core.MeterMetric

@Serializable
data class CrmMeterPayload(
    val id: Long,
    @SerialName("tariff_type") val tariffCount: Long,
    @SerialName("object_id") val houseId: Long?,
    @SerialName("actual_value") val valueT1: Double?,
    @SerialName("actual_value_t2") val valueT2: Double?,
    @SerialName("actual_value_t3") val valueT3: Double?,
    @SerialName("prev_value") val prevValueT1: Double?,
    @SerialName("prev_value_t2") val prevValueT2: Double?,
    @SerialName("prev_value_t3") val prevValueT3: Double?,
    @SerialName("account_id") val accountId: Long?,
    @SerialName("metric_name") val metric: MeterMetric,
    @SerialName("meter_location") val location: String?,
    @SerialName("next_verify_date") @Serializable(with = PelvoviaDateSerializer::class) val nextVerifyDate: PelvoviaDateTime?,
    val number: String
) {
    // Current reading, falling back to the previous one when absent.
    fun getLastValueT1() = valueT1 ?: prevValueT1
    fun getLastValueT2() = valueT2 ?: prevValueT2

    @Serializable
    enum class MeterValueName {
        value1, value1_thermal, value2_thermal,
        value1_t2_electricity, value2_t2_electricity,
        value1_t3_electricity, value2_t3_electricity, value3_t3_electricity,
    }

    // Thermal meters show the second value first.
    fun getPlace1(): Pair<String, Double?> = when (metric) {
        MeterMetric.thermal -> getValueT2Title() to getLastValueT2()
        else -> getValueT1Title() to getLastValueT1()
    }

    fun getPlace2(): Pair<String, Double?> = when (metric) {
        MeterMetric.thermal -> getValueT1Title() to getLastValueT1()
        else -> getValueT2Title() to getLastValueT2()
    }

    /**
     * The label depends on tariffCount only for electricity; any other count falls back to the
     * generic label.
     */
    fun getValueT1Title() = when (metric) {
        MeterMetric.electricity -> when (tariffCount) {
            1L -> "Значение"
            2L -> "День, Т1"
            3L -> "Пик, Т1"
            else -> "Значение"
        }

        else -> "Значение"
    }

    /**
     * Thermal meters get their own label whatever their tariff count.
     */
    fun getValueT2Title() = when (metric) {
        MeterMetric.electricity -> when (tariffCount) {
            2L -> "Ночь, Т2"
            3L -> "Льготное, Т2"
            else -> "Значение"
        }

        MeterMetric.thermal -> "ТЭ"
        else -> "Значение"
    }

    /**
     * Any tariffCount other than 1 to 3, such as 0, always reports no value.
     */
    fun isValueAvailable() = when (tariffCount) {
        1L -> when (metric) {
            // A single-tariff thermal meter is checked on T2 because getPlace1 shows T2 first for
            // thermal meters.
            MeterMetric.thermal -> getLastValueT2() != null
            else -> getLastValueT1() != null
        }

        2L -> getLastValueT1() != null || getLastValueT2() != null
        3L -> when {
            // Elvis binds tighter than !=, so this tests whether either T3 reading exists. T3 is
            // consulted only when both T1 and T2 are missing.
            getLastValueT1() == null && getLastValueT2() == null -> valueT3 ?: prevValueT3 != null
            else -> true
        }

        else -> false
    }
}
