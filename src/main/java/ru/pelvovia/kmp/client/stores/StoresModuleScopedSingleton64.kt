/*
 * Captures ChatNamespaceStore as a Kodein type token through its supertype.
 */
package ru.pelvovia.kmp.client.stores

import org.kodein.type.TypeReference

import ru.pelvovia.kmp.client.stores.chat.ChatNamespaceStore

internal class StoresModuleScopedSingleton64 : TypeReference<ChatNamespaceStore>()
