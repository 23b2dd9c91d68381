/*
 * Kodein type token that carries TicketDetailsModel for typed dependency lookups.
 */
package ru.pelvovia.kmp.client.ui.screens.main.tickets

import org.kodein.type.TypeReference

class TicketDetailsModelType : TypeReference<TicketDetailsModel>()
