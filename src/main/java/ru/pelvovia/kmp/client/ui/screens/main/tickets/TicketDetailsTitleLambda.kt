/*
 * Works as a no-argument composable (callers call invoke), and the public constructor that was used sets
 * the private classId. That value chooses between a top app bar titled with the ticket number and
 * the result block for the same payload.
 */
package ru.pelvovia.kmp.client.ui.screens.main.tickets

import androidx.compose.runtime.Composable

import common.support.extensions.toStringOrEmpty
import common.ui.components.items.TicketDetailResultMiddle

import ru.pelvovia.kmp.client.ui.views.common.TopAppBar

import services.ticket.TicketPayload

class TicketDetailsTitleLambda private constructor(
    private val classId: Int,
    private val payload: TicketPayload?
) {
    // Shows the top bar title.
    constructor(payload: TicketPayload?) : this(0, payload)

    // Shows the ticket result block; the second argument is not used.
    constructor(payload: TicketPayload?, @Suppress("UNUSED_PARAMETER") i: Int) : this(1, payload)

    @Composable
    fun invoke() {
        // Only the two constructors set classId, to 0 or 1, so the else branch is reached only for
        // the result variant.
        when(this.classId) {
            0 -> {
                // With a null payload the safe call yields null before toStringOrEmpty is applied,
                // so the title still starts with its fixed prefix.
                TopAppBar(
                    title = run {
                        "Заявка № " + this.payload?.number.toStringOrEmpty()
                    }
                )
            }
            else -> {
                // The result variant is built only over a loaded ticket.
                TicketDetailResultMiddle(this.payload!!)
            }
        }
    }
}
