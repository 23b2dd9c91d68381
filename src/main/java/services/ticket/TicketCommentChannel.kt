/*
 * Serializable enum of comment channels. The compiled serializer (safety provider id 27) maps
 * privateChannel and publicChannel to private_channel and public_channel on the wire, and the
 * @SerialName names below carry that mapping.
 */
package services.ticket

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class TicketCommentChannel {
    @SerialName("private_channel")
    privateChannel,
    @SerialName("public_channel")
    publicChannel;
}
