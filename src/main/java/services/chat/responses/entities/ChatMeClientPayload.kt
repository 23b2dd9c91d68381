/*
 * Carries a chat user's profile as serializable data: account, company and profile identifiers,
 * roles, authorities, time zone, and the namespace questions attached to that user.
 */
package services.chat.responses.entities

import kotlinx.serialization.Serializable
import services.chat.enums.ChatNamespaceQuestionType

/**
 * None of these properties has a default, so decoding fails if any field is missing from the
 * input.
 */
@Serializable
data class ChatMeClientPayload(
    val authorities: List<String>,
    val companyLocked: Boolean,
    val username: String,
    val companyId: Long,
    val roles: List<String>,
    val profileId: Long,
    val accountId: Long,
    val userType: String,
    val timeZone: String,
    val questionType: String,
    val questions: List<Question>
) {
    /**
     * Only avatar may be null, and type must decode to a ChatNamespaceQuestionType entry.
     */
    @Serializable
    data class Question(
        val id: String,
        val question: String,
        val namespaceId: String,
        val type: ChatNamespaceQuestionType,
        val avatar: String?
    )
}
