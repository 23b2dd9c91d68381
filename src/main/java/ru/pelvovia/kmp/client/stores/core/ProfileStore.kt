/*
 * Profiles of other users (ticket comment authors and the like) from the auth service, keyed by
 * id and fetched by filter through TicketApi.findProfiles.
 */
package ru.pelvovia.kmp.client.stores.core

import common.payloads.RestFilter
import common.payloads.RestPage
import kotlinx.coroutines.flow.MutableStateFlow
import ru.pelvovia.kmp.client.stores.EntityStore
import services.auth.ProfilePayload
import services.ticket.TicketApi

class ProfileStore(flow: MutableStateFlow<Map<Any?, ProfilePayload>>) : EntityStore<ProfilePayload>(flow) {

    override fun idOf(entity: ProfilePayload): Long = entity.id

    override suspend fun fetchByFilter(filter: RestFilter): RestPage<ProfilePayload> = TicketApi.findProfiles(filter)
}
