/*
 * Sends appeal creation and rating requests inside the profile scope's detached block, then puts
 * each returned appeal into the appeal store looked up from di.
 */
package ru.pelvovia.kmp.client.stores.appeal

import ru.pelvovia.kmp.client.di.di
import ru.pelvovia.kmp.client.stores.appealStore
import ru.pelvovia.kmp.client.utilities.scopes.ProfileCoroutineScope

import services.appeal.AppealApi
import services.appeal.CreateAppealClientPayload

class AppealActions(
    val scope: ProfileCoroutineScope,
) {
    suspend fun create(payload: CreateAppealClientPayload) = scope.detached {
        AppealApi.create(payload)
    }.also { result ->
        di.appealStore.put(result)
        // Only creation also records the result; rate only puts it.
        di.appealStore.record(result)
    }

    suspend fun rate(id: Long, rate: Long) = scope.detached {
        AppealApi.rate(id, rate)
    }.also { result ->
        di.appealStore.put(result)
    }
}
