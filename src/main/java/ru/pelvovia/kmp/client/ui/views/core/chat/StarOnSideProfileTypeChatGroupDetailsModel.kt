/*
 * A Kodein `TypeReference` that captures the full type `ChatGroupDetailsModel` for dependency
 * lookup.
 */
package ru.pelvovia.kmp.client.ui.views.core.chat

import org.kodein.type.TypeReference
import ru.pelvovia.kmp.client.ui.screens.main.home.chat.group.ChatGroupDetailsModel

class StarOnSideProfileTypeChatGroupDetailsModel : TypeReference<ChatGroupDetailsModel>() {}
