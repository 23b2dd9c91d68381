/*
 * Holds the profile screen's state: the login email, an optional password form, an optional phone
 * form and the autopayment section flag. load either marks the screen loaded at once or runs a
 * doRequests block that sets showAutopayments (the autopayment data itself is loaded by
 * AutopaymentSettingsModel). The phone
 * form is used in two steps: sendPin requests an SMS code and starts a 300-second countdown, then
 * confirm submits the phone with that code and logs in again. The forms are inner classes, so
 * their requests run in this model's screenModelScope.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.profile

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import common.network.TokenProvider
import common.ui.models.PelvoviaScreenModel
import common.ui.scopes.doRequests

import io.github.melmerex.vortex.model.screenModelScope

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow

import org.kodein.di.direct
import org.kodein.di.instance
import org.kodein.di.on

import ru.pelvovia.kmp.client.AppSettings
import ru.pelvovia.kmp.client.di.di

import services.crm.CrmApi
import services.crm.profiles.CrmUpdateLoginPayload
import services.crm.qr.CrmQrCrmInfoPayload

class ProfileModel : PelvoviaScreenModel() {

    /**
     * Read once when the model is built, so later login changes do not update it; a null
     * loginEmail becomes an empty string.
     */
    var email by mutableStateOf(AppSettings.getSessionOrThrow().me.loginEmail ?: "")
    var passwordForm by mutableStateOf<PasswordForm?>(null)
    var phoneForm by mutableStateOf<PhoneForm?>(null)

    override fun load(refresh: Boolean): Job? {
        // Without autopayments there is nothing to load
        if (!AppSettings.getSessionOrThrow().featuresToBeReleased.isAutopaymentsReleased) {
            state.setIsLoaded(true)
            return null
        }
        return screenModelScope.doRequests(
            setIsLoading,
            onDone = { state.setIsLoaded(true) }
        ) {
            // This is set only when the feature is released, so after the early return above
            // showAutopayments keeps its initial false.
            showAutopayments.value =
                AppSettings.getSessionOrThrow().featuresToBeReleased.isAutopaymentsReleased
            // The recovered code then collected EntityStore.autopayment.loadPageFlow(); no such
            // store or flow exists in the tree, so the autopayment data (terminals and cards) is
            // left to AutopaymentSettingsModel, which loads it when its screen opens.
        }
    }

    val showAutopayments = MutableStateFlow(false)

    val isEmailLoading = MutableStateFlow(false)

    //---------------------------------------------------------------------------------
    // Password and phone forms
    //---------------------------------------------------------------------------------

    inner class PasswordForm {
        var currentPassword by mutableStateOf("")
        var newPassword by mutableStateOf("")
        var repeatedNewPassword by mutableStateOf("")
        var isDone by mutableStateOf(false)
        // Kept as a plain MutableState and written through .value, unlike the delegated fields
        // above.
        val error = mutableStateOf<String?>(null)
        val isLoading = MutableStateFlow(false)

        /**
         * The sheet's "Сохранить": checks the current password by signing in with it, then sets
         * the new one (the server compares it with its confirmation) and marks the form done.
         */
        fun save() {
            screenModelScope.doRequests(
                { isLoading.value = it },
                showToastOnError = false,
                onError = { error.value = it.message },
            ) {
                val me = AppSettings.getSessionOrThrow().me
                val login = me.loginPhone ?: me.loginEmail ?: ""
                if (!TokenProvider.checkPassword(
                        TokenProvider.PrivateUserCredentials(login, currentPassword, me.id)
                    )
                ) {
                    error.value = "Неверный текущий пароль"
                    return@doRequests Unit
                }
                CrmApi.updateMyLogin(
                    CrmUpdateLoginPayload(
                        password = newPassword,
                        passwordConfirm = repeatedNewPassword
                    )
                )
                isDone = true
            }
        }
    }

    inner class PhoneForm {
        var newPhone by mutableStateOf("")
        var pinFromSms by mutableStateOf("")
        var isPinSent by mutableStateOf(false)
        var isDone by mutableStateOf(false)
        val error = mutableStateOf<String?>(null)
        val isLoading = MutableStateFlow(false)

        /**
         * Seconds left on the resend timer; it stays 0 until the first PIN request succeeds.
         */
        val remainingTime = MutableStateFlow(0)
        var countdown: Job? = null

        fun sendPin() {
            // An empty phone only sets the error and sends no request.
            if (newPhone.isEmpty()) {
                error.value = "Введите номер телефона"
                return
            }
            // isPinSent becomes true on both failure and success, but only the success path starts
            // the countdown.
            screenModelScope.doRequests(
                { isLoading.value = it },
                showToastOnError = false,
                onError = {
                    error.value = it.message
                    isPinSent = true
                },
                onSuccess = {
                    isPinSent = true
                    countdown?.cancel()
                    remainingTime.value = 300
                    // Counts the resend timeout down once per second
                    countdown = screenModelScope.launch {
                        // Starting from 300, the value drops by one each second and reaches 0
                        // after 300 ticks, about five minutes. Any earlier countdown was cancelled
                        // first, so two timers never decrement the same value.
                        while (remainingTime.value > 0) {
                            delay(1000L)
                            remainingTime.value = remainingTime.value - 1
                        }
                    }
                }
            ) {
                CrmApi.sendPinToPhone(newPhone, AppSettings.getSessionOrThrow().company.id)
            }
        }

        fun confirm() {
            screenModelScope.doRequests(
                { isLoading.value = it },
                onError = { error.value = it.message },
                onSuccess = { isDone = true }
            ) {
                CrmApi.updateMyLogin(
                    CrmUpdateLoginPayload(
                        phone = newPhone,
                        code = pinFromSms
                    )
                )
                // The phone is the login now, so log in again with it
                TokenProvider.credentials?.let {
                    // Nothing happens here when TokenProvider.credentials is null. Otherwise the
                    // stored credentials are reused with only the login replaced.
                    AppSettings.login(it.copy(login = newPhone))
                }
            }
        }
    }

    /**
     * A plain field, so changing it does not trigger recomposition, unlike crmQrInfo below.
     */
    var crmQrUuid: String? = null
    var crmQrInfo: CrmQrCrmInfoPayload? by mutableStateOf(null)

    /**
     * Takes the uuid read from a CRM sign-in QR code and loads what the confirmation dialog shows;
     * setting crmQrInfo opens that dialog.
     */
    fun openCrmQr(uuid: String) {
        crmQrUuid = uuid
        screenModelScope.doRequests(setIsLoading) {
            crmQrInfo = CrmApi.qrCrmInfo(uuid)
        }
    }

    /**
     * Deletes the signed-in profile and logs out, through the profiles model of this login.
     */
    fun deleteProfile() {
        screenModelScope.doRequests(setIsLoading) {
            di.direct.on(AppSettings.getSessionOrThrow().me.loginId!!)
                .instance<ProfilesModel>()
                .deleteProfileAndLogout()
        }
    }

    /**
     * Saves the typed email as the login's email, showing the email field's loading flag.
     */
    fun saveAddress() {
        screenModelScope.doRequests({ isEmailLoading.value = it }) {
            CrmApi.updateMyLogin(CrmUpdateLoginPayload(email = email))
        }
    }

    /**
     * Confirms the CRM sign-in of the scanned QR code; the dialog closes once the request ends.
     */
    fun confirmCrmLogin() {
        val uuid = crmQrUuid ?: return
        screenModelScope.doRequests(setIsLoading, onDone = { crmQrInfo = null }) {
            CrmApi.qrLoginCrm(uuid)
        }
    }
}
