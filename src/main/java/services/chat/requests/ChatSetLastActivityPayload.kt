/*
 * Serializable payload holding one required date, kept as a plain String rather than a parsed date
 * type.
 */
package services.chat.requests

import kotlinx.serialization.Serializable

@Serializable
data class ChatSetLastActivityPayload(
    val date: String,
)
