/*
 * Keeps ticket accident payloads in the shared state map given to it, identifies each by its id,
 * and loads accidents matching a REST filter through the ticket API.
 */
package ru.pelvovia.kmp.client.stores.ticket

import common.payloads.RestFilter

import kotlinx.coroutines.flow.MutableStateFlow

import ru.pelvovia.kmp.client.stores.EntityStore

import services.ticket.TicketAccidentPayload
import services.ticket.TicketApi

class TicketAccidentStore(flow: MutableStateFlow<Map<Any?, TicketAccidentPayload>>) : EntityStore<TicketAccidentPayload>(flow) {
    override fun idOf(payload: TicketAccidentPayload) = payload.id

    override suspend fun fetchByFilter(filter: RestFilter) = TicketApi.findAccidents(filter)
}
