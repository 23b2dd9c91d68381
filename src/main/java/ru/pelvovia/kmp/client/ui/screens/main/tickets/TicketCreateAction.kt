/*
 * Sends the model's current text and files as a new ticket on the model's scope, with the model's
 * loading setter, and stores the returned ticket in the model, which opens the result sheet.
 */
package ru.pelvovia.kmp.client.ui.screens.main.tickets

import common.ui.scopes.doRequests

import io.github.melmerex.vortex.model.screenModelScope

import ru.pelvovia.kmp.client.di.di
import ru.pelvovia.kmp.client.stores.ticketActions
import ru.pelvovia.kmp.client.ui.screens.main.home.HomeTabModelLoadData2

import services.ticket.CreateTicketClientPayload

class TicketCreateAction(private val model: TicketCreateModel) : () -> Unit {
    override fun invoke() {
        // Sends the ticket and keeps the created one for the result dialog
        model.screenModelScope.doRequests(
            model.setIsLoading,
            // Keeps the created ticket for the result sheet and brings the ticket list back to its
            // top (HomeTabModelLoadData2 case 7)
            onSuccess = { HomeTabModelLoadData2(7, model, it)() }
        ) {
            di.ticketActions.create(CreateTicketClientPayload(text = model.text, files = model.files))
        }
    }
}
