/*
 * Captures String as a Kodein TypeReference, giving a concrete type token.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package ru.pelvovia.kmp.client.ui.screens.main.home.chat.group

import org.kodein.type.TypeReference

class ChatGroupDetailsContentProfileMultitonDefault1 : TypeReference<String>()
