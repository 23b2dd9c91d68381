/*
 * Type token that keeps TicketTabModel's full type for Kodein lookups.
 */
package ru.pelvovia.kmp.client.ui.screens.main.tickets

import org.kodein.type.TypeReference

class TicketTabModelRef : TypeReference<TicketTabModel>()
