/*
 * Holds the state of a multi-step CRM registration screen: the payload being filled in, the
 * current step, the error text, the bottom sheet choice and a pin countdown exposed as flows.
 * register() sends the payload to CrmApi.registerV2 and then logs in through AppSettings with the
 * returned id. sendPin() asks the CRM to send a pin to the payload phone and, on success, starts a
 * fresh 300-second countdown on screenModelScope. The RegisterModelNext handler classes share
 * countdown, isPinRequested, step, error and policyHtml with this class.
 */
package ru.pelvovia.kmp.client.ui.screens.authorization.registration

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import common.network.TokenProvider.PrivateUserCredentials
import common.ui.models.PelvoviaScreenModel
import common.ui.scopes.doRequests

import io.github.melmerex.vortex.model.screenModelScope

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

import ru.pelvovia.kmp.client.AppFlavor
import ru.pelvovia.kmp.client.AppSettings

import services.crm.CrmApi
import services.crm.registration.v2.RegisterInCrmV2ClientPayload

class RegisterModel : PelvoviaScreenModel() {

    // Company id is prefilled only when the flavor has exactly one company.
    private val payloadState = mutableStateOf(
        CrmRegistrationRequestPayload2(
            null, false, false, AppFlavor.flavorCompanyIds.singleOrNull() ?: 0L, "", "", "", "", "", "", ""
        )
    )

    /**
     * Starts at RegisterStep.one; only the handler classes move it to two or three.
     */
    var step by mutableStateOf(RegisterStep.one)
    val error = mutableStateOf<String?>(null)
    val bottomSheetType = mutableStateOf<RegisterBottomSheetType?>(null)
    /**
     * Seconds left on the pin countdown, from 300 down to 0, one step per second.
     */
    val remainingTime = MutableStateFlow(0)
    val isPolicyLoading = MutableStateFlow(false)
    val policyHtml = MutableStateFlow<String?>(null)

    /**
     * Lets RegisterModelNext2 variant 1 request the pin only once; the shown code only ever sets
     * it to true.
     */
    var isPinRequested = false
    /**
     * Kept so that starting a new countdown can cancel the old job.
     */
    var countdown: kotlinx.coroutines.Job? = null

    /**
     * The form's values; every field edit replaces it with a changed copy.
     */
    var payload: CrmRegistrationRequestPayload2
        get() = payloadState.value
        set(value) {
            payloadState.value = value
        }

    fun setBottomSheetType(type: RegisterBottomSheetType?) {
        bottomSheetType.value = type
    }

    override fun load(force: Boolean): Job? {
        // Only marks the screen as busy; nothing is loaded here.
        state.runningAsyncCalls(true)
        // Returns null, so callers get no job to await or cancel.
        return null
    }

    suspend fun register() {
        val response = CrmApi.registerV2(
            registerInCrmV2ClientPayload = RegisterInCrmV2ClientPayload(
                companyId = payload.companyId,
                accountNumber = payload.accountNumber,
                surname = payload.surname,
                email = payload.email,
                phone = payload.phone,
                password = payload.password,
                marketingConsent = payload.marketingConsent,
                pin = payload.pin
            )
        )

        // Runs only if registerV2 returned without throwing, because it needs response.id as the
        // client id; the login is the payload email.
        AppSettings.login(
            PrivateUserCredentials(
                login = payload.email,
                password = payload.password,
                profileId = response.id
            )
        )
    }

    fun sendPin() {
        screenModelScope.doRequests(
            setIsLoading = setIsLoading,
            showToastOnError = false,
            onError = { error.value = it.message },
            onSuccess = {
                countdown?.cancel()
                remainingTime.value = 300

                countdown = screenModelScope.launch {
                    while (true) {
                        // Waiting before the check means 300 reaches 0 after about 300 seconds,
                        // and the next tick sees 0 and ends the job.
                        delay(1000)
                        if (remainingTime.value > 0) {
                            remainingTime.value--
                        } else {
                            break
                        }
                    }
                }
            },
            block = {
                CrmApi.sendPinToPhone(
                    phone = payload.phone,
                    companyId = payload.companyId
                )
            }
        )
    }

    /**
     * Moves the form on from the current step: step one checks the company, account and surname
     * (RegisterModelNext3 0) and goes to step two; step two checks the passwords and asks whether
     * the account can register (RegisterModelNext3 1: registers at once or goes to the SMS step),
     * then requests the SMS code once (RegisterModelNext2 1); step three registers with the code
     * (RegisterModelNext3 2). A failure's message becomes the error (RegisterModelNext1 0).
     */
    fun next() {
        error.value = null
        when (step) {
            RegisterStep.one -> screenModelScope.doRequests(
                setIsLoading = setIsLoading,
                showToastOnError = false,
                onError = RegisterModelNext1(this, 0),
                onSuccess = RegisterModelNext2(this, 0),
                block = RegisterModelNext3(this, 0),
            )
            RegisterStep.two -> screenModelScope.doRequests(
                setIsLoading = setIsLoading,
                showToastOnError = false,
                onError = RegisterModelNext1(this, 0),
                onSuccess = RegisterModelNext2(this, 1),
                block = RegisterModelNext3(this, 1),
            )
            RegisterStep.three -> screenModelScope.doRequests(
                setIsLoading = setIsLoading,
                showToastOnError = false,
                onError = RegisterModelNext1(this, 0),
                block = RegisterModelNext3(this, 2),
            )
        }
    }

    /**
     * Starts the resend countdown anew (RegisterModelNext2's restart).
     */
    suspend fun startTimer() {
        RegisterModelNext2(this, 2).invoke(null)
    }

    /**
     * Sends the SMS code again (RegisterModelNext3 3) and restarts the countdown on success.
     */
    fun resendCode() {
        error.value = null
        screenModelScope.doRequests(
            setIsLoading = setIsLoading,
            showToastOnError = false,
            onError = RegisterModelNext1(this, 0),
            onSuccess = RegisterModelNext2(this, 2),
            block = RegisterModelNext3(this, 3),
        )
    }
}
