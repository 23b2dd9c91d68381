/*
 * Lists the states an appeal can be in, serialized by kotlinx.serialization under their snake_case
 * SerialName strings.
 */
package services.appeal

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class AppealGisStatus {
    @SerialName("not_loaded")
    notLoaded,
    @SerialName("answer_sent")
    answerSent,
    @SerialName("answer_delivered")
    answerDelivered,
    @SerialName("answer_not_delivered")
    answerNotDelivered
}
