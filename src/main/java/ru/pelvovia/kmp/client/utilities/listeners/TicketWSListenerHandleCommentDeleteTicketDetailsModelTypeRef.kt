/*
 * Captures TicketDetailsModel as a Kodein type token, read at runtime from this subclass's generic
 * supertype.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package ru.pelvovia.kmp.client.utilities.listeners

import org.kodein.type.TypeReference
import ru.pelvovia.kmp.client.ui.screens.main.tickets.TicketDetailsModel

class TicketWSListenerHandleCommentDeleteTicketDetailsModelTypeRef : TypeReference<TicketDetailsModel>() {
}
