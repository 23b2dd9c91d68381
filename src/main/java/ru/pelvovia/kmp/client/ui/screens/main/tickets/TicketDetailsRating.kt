/*
 * Rates a ticket by sending its id and the given value to the DI-provided ticket actions.
 */
package ru.pelvovia.kmp.client.ui.screens.main.tickets

import ru.pelvovia.kmp.client.di.di
import ru.pelvovia.kmp.client.stores.ticketActions
import services.ticket.TicketPayload

private suspend fun TicketPayload.rateTicket(value: Long) {
    val actions = di.ticketActions

    actions.rate(id, value)
}
