/*
 * Describes a stream's id and URL for kotlinx.serialization; heart_beat_url and heart_beat may be
 * absent and then decode as null.
 */
package services.safety

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SafetyStreamDataPayload(
    val id: String,
    val url: String,
    @SerialName("heart_beat_url")
    val heartBeatUrl: String? = null,
    @SerialName("heart_beat")
    val heartBeatIntervalInMills: Long? = null
)
