/*
 * Serializable chat group response carrying its members, group type, caller-independent admin flag
 * and optional company, name, avatar and creation or deletion timestamps.
 */
package services.chat.responses.entities

import common.payloads.PelvoviaDateTime
import kotlinx.serialization.Serializable
import services.chat.enums.ChatGroupType

/**
 * Fields defaulting to null may be missing when decoding, while id, users, type and admin must be
 * present.
 */
@Serializable
data class ChatGroupPayload(
    val id: String,
    val companyId: Long? = null,
    val users: List<ChatUser>,
    val type: ChatGroupType,
    val name: String? = null,
    val avatar: String? = null,
    val admin: Boolean,
    val createdAt: PelvoviaDateTime? = null,
    val deletedAt: PelvoviaDateTime? = null,
) {
    /**
     * A group member, whose lastActivity is required, unlike the group's own timestamps.
     */
    @Serializable
    data class ChatUser(
        val profileId: Long,
        val lastActivity: PelvoviaDateTime,
        val admin: Boolean
    )
}
