/*
 * Writes a value into ChatGroupSearchModel: kind 0 sets the search text, and any other kind sets
 * searchArchivedSupportGroups.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.chat.group

class ChatGroupSearchSetter(
    private val model: ChatGroupSearchModel,
    private val kind: Int
): Function1<Any, Unit> {

    override fun invoke(value: Any) {
        when (kind) {
            0 -> model.search.value = value as String;
            else -> model.searchArchivedSupportGroups.value = value as Boolean;
        }
    }
}
