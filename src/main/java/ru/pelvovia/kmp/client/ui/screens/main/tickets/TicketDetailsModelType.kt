/*
 * Kodein type token that carries TicketDetailsModel for typed dependency lookups.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package ru.pelvovia.kmp.client.ui.screens.main.tickets

import org.kodein.type.TypeReference

class TicketDetailsModelType : TypeReference<TicketDetailsModel>()
