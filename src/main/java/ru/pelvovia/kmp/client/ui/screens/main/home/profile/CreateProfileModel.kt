/*
 * Screen model that keeps the draft registration payload for a new profile as Compose state, so
 * readers recompose whenever an updater replaces it. It also holds an error state and resolves a
 * ProfilesModel from the DI container when constructed. Construction throws if the session's login
 * id is null.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.profile

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import common.ui.models.PelvoviaScreenModel
import common.ui.scopes.doRequests

import io.github.melmerex.vortex.model.screenModelScope

import kotlinx.coroutines.Job

import org.kodein.di.direct
import org.kodein.di.instance
import org.kodein.di.on

import ru.pelvovia.kmp.client.AppFlavor
import ru.pelvovia.kmp.client.AppSettings
import ru.pelvovia.kmp.client.di.di
import ru.pelvovia.kmp.client.ui.screens.authorization.registration.CrmRegistrationRequestPayload2

import services.crm.CrmApi

class CreateProfileModel : PelvoviaScreenModel() {

    /**
     * The company id starts as the flavor's only id when exactly one exists, otherwise 0; every
     * string field starts empty.
     */
    var payload by mutableStateOf(
        CrmRegistrationRequestPayload2(
            null,
            false,
            false,
            AppFlavor.flavorCompanyIds.singleOrNull() ?: 0L,
            "",
            "",
            "",
            "",
            "",
            "",
            ""
        )
    )

    /**
     * Starts as null and is exposed as raw MutableState, so callers set it directly.
     */
    val error = mutableStateOf<Throwable?>(null)

    // ProfilesModel resolved in the context of the current session's login id
    val profilesModel: ProfilesModel = di.direct
        .on(AppSettings.getSessionOrThrow().me.loginId!!)
        .instance()

    /**
     * Adds the entered account to the login's profiles, refreshes the profiles list and then
     * calls onAdded; a failure is kept in error for the form's error tip.
     */
    fun add(onAdded: () -> Unit) {
        screenModelScope.doRequests(
            setIsLoading,
            showToastOnError = false,
            onError = { error.value = it },
        ) {
            CrmApi.addAccountToMyProfiles(payload.companyId, payload.accountNumber, payload.surname)
            profilesModel.load(true)
            onAdded()
        }
    }

    /**
     * Only calls state.runningAsyncCalls(true) and starts no coroutine, so forceReload is ignored
     * and null is returned.
     */
    override fun load(forceReload: Boolean): Job? {
        state.runningAsyncCalls(true)
        return null
    }
}
