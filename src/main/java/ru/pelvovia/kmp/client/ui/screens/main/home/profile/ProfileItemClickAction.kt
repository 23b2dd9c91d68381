/*
 * Handles a tap on a profile row: it clears focus, then either opens the own profile screen or
 * switches the session to the tapped profile.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.profile

import androidx.compose.ui.focus.FocusManager

import common.ui.scopes.doRequests

import io.github.melmerex.vortex.navigator.Navigator

import ru.pelvovia.kmp.client.AppSettings
import ru.pelvovia.kmp.client.utilities.scopes.appScope

import services.crm.profiles.CrmProfilePayload

/**
 * Implements a function type, so an instance can be passed directly as the onClick callback.
 */
internal class ProfileItemClickAction(
    private val focusManager: FocusManager,
    private val isMe: Boolean,
    private val navigator: Navigator,
    private val setIsLoading: (Boolean) -> Unit,
    private val profile: CrmProfilePayload
) : () -> Unit {
    override fun invoke() {
        focusManager.clearFocus()
        when {
            isMe -> navigator.push(Profile)
            else -> appScope.doRequests(setIsLoading) {
                AppSettings.switchProfile(profile)
            }
        }
    }
}
