/*
 * Type token that keeps TicketTabModel's full type for Kodein lookups.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package ru.pelvovia.kmp.client.ui.screens.main.tickets

import org.kodein.type.TypeReference

class TicketTabModelRef : TypeReference<TicketTabModel>()
