/*
 * Carries the optional fields of a pass, mapped by kotlinx.serialization to a JSON body.
 */
package services.safety

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field may be null; three use snake_case JSON keys, and the dates stay unparsed strings.
 */
@Serializable
data class CreateUpdatePassPayload(

    val note: String?,

    val mark: String?,
    val plate: String?,

    val type: PassType?,
    @SerialName("car_type") val carType: CarType?,

    @SerialName("active_from") val activeFrom: String?,
    @SerialName("active_to") val activeTo: String?
) {

}
