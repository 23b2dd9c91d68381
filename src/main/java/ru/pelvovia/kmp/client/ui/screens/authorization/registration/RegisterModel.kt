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

    fun getPayload() = payloadState.value

    fun setBottomSheetType(type: RegisterBottomSheetType) {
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
                companyId = getPayload().companyId,
                accountNumber = getPayload().accountNumber,
                surname = getPayload().surname,
                email = getPayload().email,
                phone = getPayload().phone,
                password = getPayload().password,
                marketingConsent = getPayload().marketingConsent,
                pin = getPayload().pin
            )
        )

        // Runs only if registerV2 returned without throwing, because it needs response.id as the
        // client id; the login is the payload email.
        AppSettings.login(
            PrivateUserCredentials(
                login = getPayload().email,
                password = getPayload().password,
                clientId = response.id
            )
        )
    }

    fun sendPin() {
        screenModelScope.doRequests(
            state = setIsLoading,
            updateState = false,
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
            doRequest = {
                CrmApi.sendPinToPhone(
                    phone = getPayload().phone,
                    companyId = getPayload().companyId
                )
            }
        )
    }
}
