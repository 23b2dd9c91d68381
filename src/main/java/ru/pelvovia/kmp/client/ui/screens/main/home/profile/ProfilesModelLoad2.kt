/*
 * Deletes the signed-in profile on the server, clears the cached list, then logs out.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.profile

import ru.pelvovia.kmp.client.AppSettings

import services.crm.CrmApi

internal suspend fun ProfilesModel.deleteProfileAndLogout() {
    CrmApi.deleteProfile(AppSettings.getSessionOrThrow().me.id)
    profiles.clear()
    AppSettings.logout()
}
