/*
 * Models chat list rows as either a message or a day header.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.chat.group

import kotlinx.datetime.LocalDate
import services.chat.responses.entities.ChatMessagePayload

/**
 * Sealed, so a `when` over both cases is exhaustive.
 */
sealed interface DeclaredItem {
    data class Msg(val message: ChatMessagePayload) : DeclaredItem
    data class DayHeader(val date: LocalDate) : DeclaredItem
}
