/*
 * Loads one news item by its id into the news state flow, which starts as null before any load.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.news

import common.ui.models.PelvoviaScreenModel
import common.ui.scopes.doRequests
import io.github.melmerex.vortex.model.screenModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow

class NewsDetailsModel(
    val id: Long
) : PelvoviaScreenModel() {

    val news = MutableStateFlow<News?>(null)

    // Always shows the plain loading state, also on refresh
    override fun load(reload: Boolean): Job = screenModelScope.doRequests(
        loadingState = setIsLoading,
        onNotify = {},
        block = {
            news intentSuspend { repo.news.news(id) }
        },
    )
}
