/*
 * Opens a support chat: pushes the chat screen of the given support group onto this navigator
 * (the support dialogue list calls it on the tab host's navigator).
 */
package common.ui.navigation

import io.github.melmerex.vortex.navigator.Navigator

import ru.pelvovia.kmp.client.ui.screens.main.home.chat.group.ChatGroupDetails

import services.chat.responses.entities.ChatSupportGroupPayload

fun Navigator.toChat(item: ChatSupportGroupPayload) {
   push(ChatGroupDetails(groupId = item.id, isSupportGroup = true))
}
