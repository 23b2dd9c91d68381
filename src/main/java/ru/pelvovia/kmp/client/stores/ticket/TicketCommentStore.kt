/*
 * Stores ticket comments in the root store's ticketComments flow, keyed by comment id. It declares
 * an authors relation that matches each comment's authorId to an author's id and loads the authors
 * in one batch call.
 */
package ru.pelvovia.kmp.client.stores.ticket

import ru.pelvovia.kmp.client.stores.core.ProfileStore
import ru.pelvovia.kmp.client.stores.EntityStore
import ru.pelvovia.kmp.client.stores.RootStore

import services.ticket.TicketCommentPayload

class TicketCommentStore(store: RootStore) : EntityStore<TicketCommentPayload>(store.ticketComments) {
    override fun idOf(payload: TicketCommentPayload) = payload.id

    override val relationLoaders = mapOf(
        TicketCommentRelation.authors to relation(
            { ProfileStore(store.profiles) },
            { it.authorId },
        )
    )
}

/** Relation names of [TicketCommentStore]. */
object TicketCommentRelation {
    const val authors = "authors"
}
