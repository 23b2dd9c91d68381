/*
 * Screen model for one appeal: load fetches the appeal with the given id and all its relations
 * into the shared appeal store, toggling the loading flag and reporting errors through showError.
 */
package ru.pelvovia.kmp.client.ui.screens.main.appeals

import common.ui.models.PelvoviaScreenModel
import common.ui.scopes.doRequests
import io.github.melmerex.vortex.model.screenModelScope
import kotlinx.coroutines.Job
import ru.pelvovia.kmp.client.di.di
import ru.pelvovia.kmp.client.stores.appeal.AppealStore
import ru.pelvovia.kmp.client.stores.appealStore

class AppealDetailsModel(val id: Long) : PelvoviaScreenModel() {
    override fun load(isRefresh: Boolean): Job = screenModelScope.doRequests(
        setIsLoading,
        showToastOnError = false,
        onError = { showError(it) },
    ) {
        di.appealStore.load(id, deep = AppealStore.allRelations)
    }
}
