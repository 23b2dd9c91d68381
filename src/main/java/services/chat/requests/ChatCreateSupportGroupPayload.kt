/*
 * Serializable request body for creating a support group; every field is required, so decoding
 * fails if any is absent.
 */
package services.chat.requests

import kotlinx.serialization.Serializable

@Serializable
data class ChatCreateSupportGroupPayload(
    val title: String,
    val question: String,
    val namespaceId: String,
    val questionId: String,
    val files: List<String>,
)
