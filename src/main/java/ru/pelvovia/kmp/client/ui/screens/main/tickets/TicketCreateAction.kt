/*
 * Sends the model's current text and files as a new ticket on the model's scope, with the model's
 * loading setter, and stores the returned ticket in the model.
 */
package ru.pelvovia.kmp.client.ui.screens.main.tickets

import common.ui.scopes.doRequests

import io.github.melmerex.vortex.model.screenModelScope

import ru.pelvovia.kmp.client.di.di
import ru.pelvovia.kmp.client.stores.ticketActions

import services.ticket.CreateTicketClientPayload
import services.ticket.TicketPayload

class TicketCreateAction(private val model: TicketCreateModel) : () -> Unit {
    override fun invoke() {
        // Sends the ticket and keeps the created one for the result dialog
        model.screenModelScope.doRequests(
            model.setIsLoading,
            onSuccess = {
                model.createdTicket = it as TicketPayload
            }
        ) {
            di.ticketActions.create(CreateTicketClientPayload(text = model.text, files = model.files))
        }
    }
}
