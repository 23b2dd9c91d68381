/*
 * Sends the model's current text and files as a new ticket on the model's scope, with the model's
 * loading setter, and stores the returned ticket in the model.
 */
package ru.pelvovia.kmp.client.ui.screens.main.tickets

import common.ui.scopes.doRequests

import io.github.melmerex.vortex.model.screenModelScope

class TicketCreateAction(private val model: TicketCreateModel) : () -> Unit {
    override fun invoke() {
        // Sends the ticket and keeps the created one for the result dialog
        doRequests(
            model.screenModelScope,
            model.setIsLoading,
            onSuccess = {
                model.createdTicket = it
            }
        ) {
            model.api.createTicket(text = model.text, files = model.files)
        }
    }
}
