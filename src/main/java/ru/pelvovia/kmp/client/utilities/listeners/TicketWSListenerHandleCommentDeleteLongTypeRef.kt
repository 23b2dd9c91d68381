/*
 * Captures Long as a Kodein type token through this subclass's generic supertype.
 */
package ru.pelvovia.kmp.client.utilities.listeners

import org.kodein.type.TypeReference

class TicketWSListenerHandleCommentDeleteLongTypeRef : TypeReference<Long>() {
}
