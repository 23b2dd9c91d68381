/*
 * Turns one form field of ChatCreateSupportGroupModel, picked by index, into a (Any?) -> Unit
 * callback, so a component can write its new value straight into the matching state.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.chat.support

import services.chat.responses.entities.ChatMeClientPayload

// field: 0 - question, 1 - title, 2 - description, anything else - files
class ChatCreateSupportGroupFieldUpdater(
    private val model: ChatCreateSupportGroupModel,
    private val field: Int,
) : (Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        // Indices 0 to 2 need a non-null value of the exact type, otherwise the cast throws.
        when (field) {
            0 -> model.question.value = value as ChatMeClientPayload.Question
            1 -> model.title.value = value as String
            2 -> model.description.value = value as String
            else -> model.files.value = (value as List<Any>?) ?: emptyList()
        }
    }
}
