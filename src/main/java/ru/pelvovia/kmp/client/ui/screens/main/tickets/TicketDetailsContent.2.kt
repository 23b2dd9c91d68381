/*
 * Suspend helpers for the ticket details model that reload its ticket by id and refresh its
 * comments.
 */
package ru.pelvovia.kmp.client.ui.screens.main.tickets

import ru.pelvovia.kmp.client.di.di
import ru.pelvovia.kmp.client.stores.getTicketStore

/**
 * Does nothing unless the add-comment form is shown; then animates the list to item index 2.
 */
private suspend fun TicketDetailsModel.scrollToAddCommentForm() {
    if (this.showAddCommentForm.value) {
        this@scrollToAddCommentForm.scrollState.animateScrollToItem(2)
    }
}

private suspend fun TicketDetailsModel.loadTicket() =
    di.getTicketStore().load(this@loadTicket.id)

private suspend fun TicketDetailsModel.refreshComments() =
    this@refreshComments.comments.refresh()
