/*
 * Writes a value into the search model: kind 0 sets the search text, and any other kind sets
 * withAdditional.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.chat.group

class ChatGroupMessagesSearchSetter(
    private val model: ChatGroupMessagesSearchModel,
    private val kind: Int
): Function1<Any, Unit> {

    override fun invoke(value: Any) {
        when (kind) {
            0 -> model.search.value = value as String;
            else -> model.withAdditional.value = value as Boolean;
        }
    }
}
