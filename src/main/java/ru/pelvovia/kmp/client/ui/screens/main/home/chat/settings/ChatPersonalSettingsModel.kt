/*
 * Loads the session user's chat profile with all its relations, marks the async call as running
 * before the request, and drives the shared loading flag while it runs.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.chat.settings

import common.ui.models.PelvoviaScreenModel
import common.ui.scopes.doRequests
import io.github.melmerex.vortex.model.screenModelScope
import ru.pelvovia.kmp.client.AppSettings

class ChatPersonalSettingsModel() : PelvoviaScreenModel() {

    override fun load(force: Boolean) = screenModelScope.doRequests(
        isLoading = setIsLoading,
        onBefore = { state.runningAsyncCalls(true) }
    ) {
        ChatProfileService.allRelationsOne(AppSettings.sessionOrThrow.me.id)
    }
}
