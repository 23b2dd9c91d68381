/*
 * A Kodein `TypeReference` that captures the full type `ChatGroupDetailsModel` for dependency
 * lookup.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package ru.pelvovia.kmp.client.ui.views.core.chat

import org.kodein.type.TypeReference
import ru.pelvovia.kmp.client.ui.screens.main.home.chat.group.ChatGroupDetailsModel

class StarOnSideProfileTypeChatGroupDetailsModel : TypeReference<ChatGroupDetailsModel>() {}
