/*
 * Lists meter kinds, each carrying a human-readable label in translate. The compiled serializer
 * (SerializerLambda id 17) gives wire names that differ from the constant names only for the two
 * water kinds, and the @SerialName names below carry that mapping.
 */
package services.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class MeterMetric(
    /**
     * A display label supplied per constant; it is never part of the encoded form, which uses only
     * the constant or wire name.
     */
    @JvmField val translate: String,
) {
    // waterCold is written as water_cold, while gas is written as gas.
    @SerialName("water_hot")
    waterHot("Горячее водоснабжение"),
    @SerialName("water_cold")
    waterCold("Холодное водоснабжение"),
    electricity("Электроэнергия"),
    thermal("Отопление"),
    gas("Газ");
}
