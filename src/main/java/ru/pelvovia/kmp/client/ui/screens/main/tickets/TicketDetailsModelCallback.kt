/*
 * Adapts a TicketDetailsModel to a single untyped (Any?) -> Any function, and the kind fixed at
 * construction picks which action each call performs.
 */
package ru.pelvovia.kmp.client.ui.screens.main.tickets

import services.ticket.TicketCommentPayload

/** Callbacks bound to a [TicketDetailsModel]; [kind] selects which one is run. */
class TicketDetailsModelCallback(
    private val model: TicketDetailsModel,
    private val kind: Int,
) : (Any?) -> Any {

    /**
     * Kinds 0 to 2 cast the argument to Boolean, write one model flag and return Unit. Any other
     * kind returns whether the comment's ticketId equals model.id. A wrongly typed argument
     * throws.
     */
    override fun invoke(value: Any?): Any = when (kind) {
        0 -> {
            model.showChatLockedDialog.value = value as Boolean
            Unit
        }
        1 -> {
            model.isCanceling.value = value as Boolean
            Unit
        }
        2 -> {
            model.isNewCommentSaving.value = value as Boolean
            Unit
        }
        // keeps only the comments of this ticket
        else -> (value as TicketCommentPayload).ticketId == model.id
    }
}
