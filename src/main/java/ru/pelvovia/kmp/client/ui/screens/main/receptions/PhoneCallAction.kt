/*
 * Click handler that clears keyboard focus first, then starts a phone call to the stored number.
 */
package ru.pelvovia.kmp.client.ui.screens.main.receptions

import androidx.compose.ui.focus.FocusManager
import common.ui.components.over.makePhoneCall

class PhoneCallAction(
    private val focusManager: FocusManager,
    private val phone: String
) : () -> Unit {
    override fun invoke() {
        focusManager.clearFocus()
        makePhoneCall(phone)
    }
}
