package services.chat.responses.entities

import common.payloads.PelvoviaDateSerializer
import common.payloads.PelvoviaDateTime
import kotlinx.serialization.Serializable
import services.chat.enums.ChatProfileStatus

/**
 * Only id is required when decoding, since every other field defaults to null, and the two
 * timestamps are read and written through PelvoviaDateSerializer.
 */
@Serializable
data class ChatProfilePayload(
    val id: Long,
    val avatar: String? = null,
    val name: String? = null,
    val patronymic: String? = null,
    val surname: String? = null,
    val status: ChatProfileStatus? = null,
    @Serializable(with = PelvoviaDateSerializer::class)
    val archivedAt: PelvoviaDateTime? = null,
    @Serializable(with = PelvoviaDateSerializer::class)
    val deletedAt: PelvoviaDateTime? = null
) {
    /**
     * Has no backing field, so it is computed on each access and not serialized. It skips null
     * parts in surname, name, patronymic order, so surname "S", name "N" and no patronymic give "S
     * N", and all null gives "".
     */
    val fullName: String
        get() = listOf(surname, name, patronymic).filterNotNull().joinToString(" ")
}
