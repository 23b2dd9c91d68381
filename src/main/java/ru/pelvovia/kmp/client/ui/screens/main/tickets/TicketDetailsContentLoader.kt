/*
 * Suspend function object whose argument is ignored. With classId 0 it loads ticket data without
 * the reload flag. It then calls doRequests on the model's screen scope to load the ticket itself
 * into the ticket store. Any other classId marks async work as running.
 */
package ru.pelvovia.kmp.client.ui.screens.main.tickets

import common.ui.scopes.doRequests

import io.github.melmerex.vortex.model.screenModelScope

class TicketDetailsContentLoader(
    private val screenModel: TicketDetailsModel,
    private val classId: Int
) : suspend (Any?) -> Unit {
    // classId 0 performs the initial load, any other value marks async calls as running.
    override suspend fun invoke(value: Any?) {
        when(this.classId) {
            0 -> {
                this.screenModel.load(false)
                this.screenModel.screenModelScope.doRequests { this.screenModel.loadTicket() }
            }
            else -> {
                // runningAsyncCalls is called as a function with true to set the running flag.
                this.screenModel.state.runningAsyncCalls(true)
            }
        }
    }
}
