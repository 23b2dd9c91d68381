/*
 * Holds the receptions tab's state: the full list from the reception store, the list's scroll
 * position and the ids whose cancellation is in progress. load() reloads the list from the start
 * and empties that set; cancel() sends a reception's cancellation and then reloads.
 */
package ru.pelvovia.kmp.client.ui.screens.main.receptions

import androidx.compose.foundation.lazy.LazyListState

import common.ui.models.PelvoviaScreenModel
import common.ui.models.PelvoviaScreenModel.ListScreenState
import common.ui.scopes.doRequests

import io.github.melmerex.vortex.model.screenModelScope

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

import ru.pelvovia.kmp.client.di.di
import ru.pelvovia.kmp.client.stores.fullList
import ru.pelvovia.kmp.client.stores.receptionStore

import services.crm.CrmApi
import services.crm.reception.CrmReceptionRecordPayload
import services.crm.reception.CrmReceptionRecordStatus

class ReceptionTabModel: PelvoviaScreenModel() {

    val receptions = fullList(di.receptionStore)

    val scrollState = LazyListState()

    override val state = ListScreenState(receptions)

    //Отменяющиеся записи
    val cancelingIds = MutableStateFlow(setOf<Long>())

    /**
     * A refresh drives the refreshing signal and any other load drives the loading signal, which
     * the tab reads to show its spinners.
     */
    override fun load(isRefresh: Boolean) = screenModelScope.doRequests(
        if(isRefresh) {
            setIsRefreshing
        } else {
            setIsLoading
        },
        onDone = { cancelingIds.value = emptySet() },
    ) { receptions.refresh() }

    /**
     * Cancels a reception (the confirm action of its card): its id shows progress while the status
     * is sent, then the list reloads, which empties cancelingIds again.
     */
    fun cancel(payload: CrmReceptionRecordPayload) {
        cancelingIds.update { it + payload.id }
        screenModelScope.doRequests(onDone = { load(false) }) {
            CrmApi.updateReceptionStatus(payload.id, CrmReceptionRecordStatus.canceled)
        }
    }

}
