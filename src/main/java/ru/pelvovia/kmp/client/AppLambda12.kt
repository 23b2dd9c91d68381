/*
 * On each resume, asks the chat and ticket services to reconnect when their sessionReady value is
 * false; every other event and the source owner are ignored.
 */
package ru.pelvovia.kmp.client

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import services.chat.ws.ChatWS
import services.ticket.ws.TicketWS

class AppLambda12 : androidx.lifecycle.LifecycleEventObserver {
    override fun onStateChanged(
        source: androidx.lifecycle.LifecycleOwner,
        event: Lifecycle.Event
    ) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                // Each service is checked on its own, so one can reconnect while the other is left
                // alone.
                if (!ChatWS.sessionReady.value) ChatWS.forceReconnect()
                if (!TicketWS.sessionReady.value) TicketWS.forceReconnect()
            }
            else -> Unit
        }
    }
}
