/*
 * Captures Long as a Kodein type token for typed lookups.
 */
package ru.pelvovia.kmp.client.ui.screens.main.tickets

import org.kodein.type.TypeReference

class TicketDetailsProfileIdType : TypeReference<Long>()
