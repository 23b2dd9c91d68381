/*
 * Loads the session user's chat profile with all its relations, marks the async call as running
 * before the request, and drives the shared loading flag while it runs. Saving the avatar or the
 * status sends it to the chat API and puts the changed profile into the chat profile store, which
 * the screen reads.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.chat.settings

import androidx.compose.runtime.MutableState
import common.ui.models.PelvoviaScreenModel
import common.ui.scopes.doRequests
import io.github.melmerex.vortex.model.screenModelScope
import ru.pelvovia.kmp.client.AppSettingsLogin4Lambda
import ru.pelvovia.kmp.client.di.di
import ru.pelvovia.kmp.client.stores.chatProfileStore
import services.chat.ChatApi
import services.chat.enums.ChatStatus
import services.chat.responses.entities.ChatProfilePayload
import services.storage.StorageFilePayload

class ChatPersonalSettingsModel() : PelvoviaScreenModel() {

    override fun load(force: Boolean) = screenModelScope.doRequests(
        setIsLoading = setIsLoading,
    ) {
        state.runningAsyncCalls(true)
        // The session user's chat profile with all its relations
        AppSettingsLogin4Lambda(8).run()
    }

    /**
     * Makes the uploaded file the profile's avatar; the picker's own loading flag runs meanwhile.
     */
    fun savePersonalSettings(profile: ChatProfilePayload, isLoading: MutableState<Boolean>, file: StorageFilePayload) =
        screenModelScope.doRequests(
            setIsLoading = { isLoading.value = it },
        ) {
            ChatApi.updateAvatar(file.id)
            di.chatProfileStore.put(profile.copy(avatar = file.id))
        }

    /** Switched on means active, off means busy; the stored profile takes the status the server returns. */
    fun saveStatus(profile: ChatProfilePayload, active: Boolean) = screenModelScope.doRequests(
        setIsLoading = setIsLoading,
    ) {
        val updated = ChatApi.updateStatus(if (active) ChatStatus.active else ChatStatus.busy)
        di.chatProfileStore.put(profile.copy(status = updated.status))
    }
}
