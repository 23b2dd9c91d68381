/*
 * Captures Long as a Kodein type token through this subclass's generic supertype.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package ru.pelvovia.kmp.client.utilities.listeners

import org.kodein.type.TypeReference

class TicketWSListenerHandleCommentPutLongTypeRef : TypeReference<Long>() {
}
