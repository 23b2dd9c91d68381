/*
 * Extension functions that fetch data for TicketDetailsModel. loadDetails starts the comment load
 * and the read marking as two concurrent child jobs. coroutineScope returns only after both
 * finish, and a failure in one cancels the other.
 */
package ru.pelvovia.kmp.client.ui.screens.main.tickets

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

import ru.pelvovia.kmp.client.di.di
import ru.pelvovia.kmp.client.stores.RelationBuilder
import ru.pelvovia.kmp.client.stores.ticketActions
import ru.pelvovia.kmp.client.stores.ticketCommentStore
import ru.pelvovia.kmp.client.stores.ticket.TicketCommentRelation

import services.ticket.TicketApi
import services.ticket.TicketCommentFindPayload
import services.ticket.TicketCommentPayload

// Loads the ticket screen data in parallel.
internal suspend fun TicketDetailsModel.loadDetails() = coroutineScope {
    launch { comments.refresh() }
    launch { readComments() }
}

internal suspend fun TicketDetailsModel.cancelTicket() = di.ticketActions.cancel(id)

// Loads the public comments of this ticket together with their authors.
internal suspend fun TicketDetailsModel.loadComments(): List<TicketCommentPayload> {
    // Sends the public filter with this ticket's id as a one-element list, and asks for the
    // authors relation so comments arrive with their authors.
    val payload = TicketCommentFindPayload(publicFilter, listOf(id))
    val relations = linkedMapOf(TicketCommentRelation.authors to RelationBuilder())
    return di.ticketCommentStore.loadList(relations) { TicketApi.findComments(payload).content }
}

internal suspend fun TicketDetailsModel.readComments() {
    di.ticketActions.readComments(id)
}
