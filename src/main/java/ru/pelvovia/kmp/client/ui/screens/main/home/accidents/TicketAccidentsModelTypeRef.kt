/*
 * Kodein TypeReference subclass carrying the TicketAccidentsModel type at runtime.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.accidents

import org.kodein.type.TypeReference

class TicketAccidentsModelTypeRef : TypeReference<TicketAccidentsModel>() {}
