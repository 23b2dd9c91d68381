/*
 * Holds the form state for creating an appeal and loads the data the form needs. The form fields
 * are Compose snapshot state, so composables that read them recompose when they change. load
 * always fetches the appeal types into the types flow. It fetches the accident count only when the
 * session's settings enable the accidents info menu, and AppSettings.sessionOrThrow means a
 * session must already exist when load runs.
 */
package ru.pelvovia.kmp.client.ui.screens.main.appeals

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import common.ui.models.PelvoviaScreenModel
import common.ui.scopes.doRequests
import io.github.melmerex.vortex.model.screenModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import ru.pelvovia.kmp.client.AppSettings
import ru.pelvovia.kmp.client.di.di
import ru.pelvovia.kmp.client.stores.appealTypeStore
import ru.pelvovia.kmp.client.ui.screens.main.home.accidents.actualAccidentsFilter
import services.appeal.AppealPayload
import services.appeal.AppealTypePayload
import common.payloads.RestFilter
import services.ticket.TicketApi

class AppealCreateModel : PelvoviaScreenModel() {
    var typeId by mutableStateOf<Long?>(null)
    var text by mutableStateOf("")
    var questionFiles by mutableStateOf<List<String>?>(null)
    var isAnswerNotNeeded by mutableStateOf(value = false)
    /**
     * Kept as the state object rather than a delegated property, so it can be passed on to code
     * that reads and sets its value directly.
     */
    val isStorageFilesUploading = mutableStateOf(value = false)
    var createdAppeal by mutableStateOf<AppealPayload?>(null)
    val types = MutableStateFlow(emptyList<AppealTypePayload>())
    var accidentsCount by mutableStateOf(0L)

    /** Closes the created-appeal sheet (AppealCreateAction kind 0). */
    fun clearCreatedAppeal() = AppealCreateAction(this, 0)()
    override fun load(isRefresh: Boolean): Job {
        // The accidents counter is only requested when the accidents info menu is enabled
        if (AppSettings.getSessionOrThrow().mobileAppSettings.servicesSettings.accidents.showInfoMenu) {
            // Launched as its own request with no loading setter or onError, unlike the types
            // request below, and it is not part of the Job that load returns.
            screenModelScope.doRequests {
                // Only the total is read, so no page of accidents is requested
                accidentsCount = TicketApi.findAccidents(actualAccidentsFilter().apply { pageCount = 0L }).totalElements
            }
        }
        // The returned Job covers only the types request, so callers waiting on it do not wait for
        // the accident count.
        return screenModelScope.doRequests(
            setIsLoading,
            showToastOnError = false,
            onError = { showError(it) },
        ) {
            types.value = di.appealTypeStore.loadPage(RestFilter())
        }
    }
}
