/*
 * Captures the model's type as a Kodein type reference for DI lookup.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package ru.pelvovia.kmp.client.ui.screens.main.home.chat.support

import org.kodein.type.TypeReference

class ChatSupportFavoriteMessagesModelTypeReference : TypeReference<ChatSupportFavoriteMessagesModel>()
