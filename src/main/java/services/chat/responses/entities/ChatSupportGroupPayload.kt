/*
 * Serializable support chat group: its members, the user who asked the question, the namespace it
 * belongs to, an optional name and the deletion time that marks a removed group.
 */
package services.chat.responses.entities

import common.payloads.PelvoviaDateSerializer
import common.payloads.PelvoviaDateTime
import kotlinx.serialization.Serializable

/**
 * id, users, queryUser and namespaceId must be present when decoding; a missing name or deletedAt
 * decodes to null.
 */
@Serializable
data class ChatSupportGroupPayload(
    val id: String,
    val users: List<SupportChatUser>,
    val queryUser: SupportChatUser,
    val namespaceId: String,
    val name: String? = null,
    @Serializable(with = PelvoviaDateSerializer::class)
    val deletedAt: PelvoviaDateTime? = null,
) {
    /**
     * A member of the support group, shaped like ChatGroupPayload.ChatUser: lastActivity is required.
     */
    @Serializable
    data class SupportChatUser(
        val profileId: Long,
        @Serializable(with = PelvoviaDateSerializer::class)
        val lastActivity: PelvoviaDateTime,
    )
}
