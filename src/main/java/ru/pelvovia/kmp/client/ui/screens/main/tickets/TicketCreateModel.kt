/*
 * Holds the draft ticket and the accidents count as Compose state, so the form recomposes when
 * they change. Loading marks async calls as running. It then requests the current accidents count
 * only if the session's accidents info menu is enabled. Otherwise it returns null and the count
 * stays 0, which hides the notice.
 */
package ru.pelvovia.kmp.client.ui.screens.main.tickets

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import common.ui.models.PelvoviaScreenModel
import common.ui.scopes.doRequests

import io.github.melmerex.vortex.model.screenModelScope

import kotlinx.coroutines.Job

import ru.pelvovia.kmp.client.AppSettings
import ru.pelvovia.kmp.client.ui.screens.main.home.accidents.actualAccidentsFilter

import services.ticket.TicketApi
import services.ticket.TicketPayload

class TicketCreateModel : PelvoviaScreenModel() {

    override fun load(force: Boolean): Job? {
        state.runningAsyncCalls(true)
        // The accidents count is only requested when the accidents menu is enabled
        if (!AppSettings.getSessionOrThrow().mobileAppSettings.servicesSettings.accidents.showInfoMenu) {
            return null
        }
        return screenModelScope.doRequests {
            // Only the total is read, so no page of accidents is requested
            accidentsCount = TicketApi.findAccidents(actualAccidentsFilter().apply { pageCount = 0L }).totalElements
        }
    }

    var text by mutableStateOf("")
    var files: List<String>? by mutableStateOf(null)
    /**
     * Kept as a MutableState rather than a delegated property, so the file picker can write to it
     * and the send button can read .value.
     */
    val isStorageFilesUploading = mutableStateOf(false)
    var createdTicket: TicketPayload? by mutableStateOf(null)
    var accidentsCount by mutableStateOf(0L)
}
