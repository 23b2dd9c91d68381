/*
 * Kodein TypeReference subclass carrying the TicketAccidentsModel type at runtime.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package ru.pelvovia.kmp.client.ui.screens.main.home.accidents

import org.kodein.type.TypeReference

class TicketAccidentsModelTypeRef : TypeReference<TicketAccidentsModel>() {}
