/*
 * Loads one news item by its id (through the news store) into the news state flow, which starts
 * as null before any load.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.news

import common.ui.models.PelvoviaScreenModel
import common.ui.scopes.doRequests
import io.github.melmerex.vortex.model.screenModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import ru.pelvovia.kmp.client.di.di
import ru.pelvovia.kmp.client.stores.newsStore
import services.crm.news.CrmNewsPayload

class NewsDetailsModel(
    val id: Long
) : PelvoviaScreenModel() {

    val news = MutableStateFlow<CrmNewsPayload?>(null)

    // Always shows the plain loading state, also on refresh
    override fun load(reload: Boolean): Job = screenModelScope.doRequests(
        setIsLoading,
        onSuccess = { state.runningAsyncCalls(true) },
    ) {
        // The news store keeps the item, so the list and the details see the same object.
        news.value = di.newsStore.load(id)
    }
}
