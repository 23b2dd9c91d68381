/*
 * Performs the network call that classId selects, using the current payload; every exception,
 * including the local password check, propagates to the caller. Variant 1 checks the passwords,
 * asks canRegisterV2, and then either registers through model.register or moves to step three.
 * Variant 2 registers directly. Any other id sends the pin like RegisterModel.sendPin but starts
 * no countdown.
 */
package ru.pelvovia.kmp.client.ui.screens.authorization.registration

import common.network.ApiError

import services.crm.CrmApi
import services.crm.registration.v2.CanRegisterInCrmV2ClientPayload

/**
 * Requests of the registration screen; [classId] selects the request.
 * 0 checks the account, 1 validates and registers, 2 registers, others send the pin.
 */
class RegisterModelNext3(private val model: RegisterModel, private val classId: Int) : suspend () -> Unit {

    override suspend fun invoke() {
        when (classId) {
            0 -> {
                // The result is discarded, so the caller only sees whether the call threw.
                CrmApi.isAccountValidForRegister(
                    model.payload.companyId,
                    model.payload.accountNumber,
                    model.payload.surname
                )
            }
            1 -> {
                // The comparison runs before any request, so mismatched passwords are never sent;
                // the failure is raised as ApiError.Error404Id.
                if (model.payload.password != model.payload.passwordRepeat) {
                    throw ApiError.Error404Id("Пароли не совпадают!")
                }
                val response = CrmApi.canRegisterV2(
                    CanRegisterInCrmV2ClientPayload(
                        companyId = model.payload.companyId,
                        accountNumber = model.payload.accountNumber,
                        surname = model.payload.surname,
                        email = model.payload.email,
                        phone = model.payload.phone,
                        password = model.payload.password
                    )
                )
                // The first outcome allows registering right away, the second needs step three.
                when (response.ordinal) {
                    0 -> model.register()
                    1 -> model.step = RegisterStep.three
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            2 -> {
                // This skips both the password comparison and canRegisterV2 and registers with
                // whatever the payload currently holds.
                model.register()
            }
            else -> {
                CrmApi.sendPinToPhone(
                    model.payload.phone,
                    model.payload.companyId
                )
            }
        }
    }
}
