/*
 * Sends ticket and comment changes to the ticket API inside the profile scope's detached block,
 * then mirrors the server's result into the matching store taken from the DI container. Local
 * stores are touched only after the detached block returns, so each update reflects what the
 * server sent back.
 */
package ru.pelvovia.kmp.client.stores.ticket

import kotlinx.coroutines.flow.update

import ru.pelvovia.kmp.client.di.di
import ru.pelvovia.kmp.client.di.rootStore
import ru.pelvovia.kmp.client.stores.ticketCommentStore
import ru.pelvovia.kmp.client.stores.ticketStore
import ru.pelvovia.kmp.client.utilities.scopes.ProfileCoroutineScope

import services.ticket.CreateTicketClientPayload
import services.ticket.TicketApi
import services.ticket.TicketCommentSavePayload

class TicketActions(val scope: ProfileCoroutineScope) {

    suspend fun cancel(ticketId: Long) = scope.detached {
        TicketApi.cancel(ticketId)
    }.also { di.ticketStore.put(it) }

    suspend fun create(ticketPayload: CreateTicketClientPayload) = scope.detached {
        TicketApi.create(ticketPayload)
    }.also { 
        di.ticketStore.put(it)
        // Only a newly created ticket is also recorded; cancel and rate just put the updated
        // ticket.
        di.ticketStore.record(it)
    }

    suspend fun rate(ticketId: Long, rating: Long) = scope.detached {
        TicketApi.rate(ticketId, rating)
    }.also { di.ticketStore.put(it) }

    suspend fun saveComment(commentSavePayload: TicketCommentSavePayload) = scope.detached {
        TicketApi.saveComment(commentSavePayload)
    }.also {
        di.ticketCommentStore.put(it)
        // Only newly created comments (no id yet) are recorded as new entries
        if(commentSavePayload.id == null) {
            di.ticketCommentStore.record(it)
        }
    }

    suspend fun deleteComment(comment: Long) {
        scope.detached {
            TicketApi.deleteComment(comment)
        }
        // The comment is removed from the store by id only after the server delete returns; that
        // call's result is not used.
        di.ticketCommentStore.remove(comment)
    }

    suspend fun readComments(ticketId: Long) {
        val total = scope.detached { 
            TicketApi.readComments(ticketId)
        }
        // The server replies with the new overall unread count, which replaces the root store's
        // total.
        di.rootStore.unreadTicketCommentsTotal.value = total
        
        // The ticket has no unread comments left
        di.rootStore.unreadTicketComments.update {
            // A new map is built rather than mutating the old one, so the state flow sees a
            // changed value. For example, {5=3, 7=1} with ticketId 7 becomes {5=3, 7=0}, keeping
            // insertion order.
            if(it.isEmpty()) mapOf(ticketId to 0L) else LinkedHashMap(it).also { map -> map[ticketId] = 0L }
        }
    }
}
