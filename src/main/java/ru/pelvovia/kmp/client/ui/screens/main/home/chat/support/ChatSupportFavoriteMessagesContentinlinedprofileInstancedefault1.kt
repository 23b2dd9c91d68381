/*
 * Captures the model's type as a Kodein type reference for DI lookup.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.chat.support

import org.kodein.type.TypeReference

class ChatSupportFavoriteMessagesModelTypeReference : TypeReference<ChatSupportFavoriteMessagesModel>()
