/*
 * Describes one chat message for kotlinx.serialization: the text, files and quoted message are
 * optional, and the creation, update and deletion times are converted through
 * PelvoviaDateSerializer.
 */
package services.chat.responses.entities

import common.payloads.PelvoviaDateSerializer
import common.payloads.PelvoviaDateTime
import kotlinx.serialization.Serializable
import services.chat.enums.ChatMessageType
import services.chat.enums.ChatType

/**
 * Fields with defaults may be absent when decoding. The fields id, groupId, profileId,
 * favoriteFor, type, chatType and createdAt have no default, so decoding fails if any of them is
 * missing.
 */
@Serializable
data class ChatMessagePayload(
    val id: String,
    val groupId: String,
    val profileId: Long,
    val favoriteFor: List<String>,
    val text: String? = null,
    val files: List<String>? = null,
    val quoteMessage: String? = null,
    val type: ChatMessageType,
    val chatType: ChatType,
    val updateBy: Long? = null,
    val deleteBy: Long? = null,
    @Serializable(with = PelvoviaDateSerializer::class)
    val createdAt: PelvoviaDateTime,
    @Serializable(with = PelvoviaDateSerializer::class)
    val updatedAt: PelvoviaDateTime? = null,
    @Serializable(with = PelvoviaDateSerializer::class)
    val deletedAt: PelvoviaDateTime? = null,
    val empty: Boolean? = null,
)
