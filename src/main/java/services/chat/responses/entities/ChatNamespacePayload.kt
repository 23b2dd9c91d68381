/*
 * Serializable chat namespace record holding nested questions, member user ids and a company id,
 * with both timestamps encoded through PelvoviaDateSerializer.
 */
package services.chat.responses.entities

import common.payloads.PelvoviaDateSerializer
import common.payloads.PelvoviaDateTime
import kotlinx.serialization.Serializable

/**
 * Missing questions or deletedAt keys decode to an empty list and null; avatar has no default, so
 * its key must be present even when null.
 */
@Serializable
data class ChatNamespacePayload(
	val id: String,
	val name: String,
	val questions: List<ChatNamespaceQuestion> = emptyList(),
	val companyId: Long,
	val avatar: String?,
	val users: List<Long>,
	@Serializable(PelvoviaDateSerializer::class)
	val createdAt: PelvoviaDateTime,
	@Serializable(PelvoviaDateSerializer::class)
	val deletedAt: PelvoviaDateTime? = null
) {
	/**
	 * A missing types key decodes to an empty list.
	 */
	@Serializable
	data class ChatNamespaceQuestion(
		val id: String,
		val question: String,
		val types: List<String> = emptyList()
	)
}
