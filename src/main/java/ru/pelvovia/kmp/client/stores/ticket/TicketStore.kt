/*
 * Holds ticket payloads in the given shared map flow, keyed by ticket id, and loads tickets
 * matching a REST filter through the ticket API's find call.
 */
package ru.pelvovia.kmp.client.stores.ticket

import common.payloads.RestFilter

import kotlinx.coroutines.flow.MutableStateFlow

import ru.pelvovia.kmp.client.stores.EntityStore

import services.ticket.TicketApi
import services.ticket.TicketPayload

class TicketStore(flow: MutableStateFlow<Map<Any?, TicketPayload>>) : EntityStore<TicketPayload>(flow) {
    override fun idOf(payload: TicketPayload) = payload.id

    override suspend fun fetchByFilter(filter: RestFilter) = TicketApi.find(filter)
}
