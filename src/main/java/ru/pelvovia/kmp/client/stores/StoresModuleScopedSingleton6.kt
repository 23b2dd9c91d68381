/*
 * Captures TicketStore as a Kodein type token through its supertype.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package ru.pelvovia.kmp.client.stores

import org.kodein.type.TypeReference

import ru.pelvovia.kmp.client.stores.ticket.TicketStore

internal class StoresModuleScopedSingleton6 : TypeReference<TicketStore>()
