/*
 * Sends the prepared reception payload to the CRM API; throws if no payload has been set.
 */
package ru.pelvovia.kmp.client.ui.screens.main.receptions

import services.crm.CrmApi

class ReceptionCreateRequest(
    private val model: ReceptionCreateModel
) {
    suspend operator fun invoke() = CrmApi.createReception(
        payload = model.createdReceptionRecordPayload.value!!
    )
}
