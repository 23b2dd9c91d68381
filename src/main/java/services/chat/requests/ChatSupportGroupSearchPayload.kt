/*
 * Serializable paged search request for support groups by text; inIds defaults to empty and active
 * to true, so serialized input may omit both.
 */
package services.chat.requests

import kotlinx.serialization.Serializable

@Serializable
data class ChatSupportGroupSearchPayload(
    val count: Long,
    val page: Long,
    val text: String,
    val inIds: List<String> = listOf(),
    val active: Boolean = true
) {
    // First page of up to 500 groups matching the text, with no id filter.
    constructor(text: String, active: Boolean) : this(500, 0, text, listOf(), active)
}
