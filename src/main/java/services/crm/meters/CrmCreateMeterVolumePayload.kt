package services.crm.meters

import kotlinx.datetime.LocalDate
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Данные показаний счётчика для создания в CRM.
 */
@Serializable
data class CrmCreateMeterVolumePayload(
    /** Идентификатор счётчика (обязательное поле). */
    val id: Long,

    /** Показание Т1 (ключ `value` в JSON). */
    @SerialName("value") val valueT1: Double? = null,

    /** Показание Т2 (ключ `value_t2` в JSON). */
    @SerialName("value_t2") val valueT2: Double? = null,

    /** Показание Т3 (ключ `value_t3` в JSON). */
    @SerialName("value_t3") val valueT3: Double? = null,

    /**
     * Дата создания.
     * При `null` сериализация удаляет поле из JSON.
     */
    @SerialName("created_at") val createdAt: LocalDate? = null
)
