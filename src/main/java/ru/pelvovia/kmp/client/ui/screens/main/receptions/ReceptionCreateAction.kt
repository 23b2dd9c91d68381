/*
 * Acts as a no-argument callback whose behavior on a ReceptionCreateModel is fixed when it is
 * built, by classId. With 0 it clears the created reception. With 1 it acts on the current
 * creation step by loading, validating or submitting. Any other value builds the record payload
 * from the model's fields and moves the step to twoValid.
 */
package ru.pelvovia.kmp.client.ui.screens.main.receptions

import common.support.extensions.ToDashDateTimeWithSeconds
import common.ui.scopes.doRequests
import io.github.melmerex.vortex.model.screenModelScope
import services.crm.reception.CrmCreateReceptionRecordPayload

class ReceptionCreateAction(
    private val model: ReceptionCreateModel,
    private val classId: Int
) : () -> Unit {

    override fun invoke() {
        when (classId) {
            0 -> model.createdReception.value = null
            1 -> model.apply {
                // Dispatches on the position of the current step in ReceptionCreateStep
                when (createStep.value.ordinal) {
                    // Loading runs only when an office is selected; with no office this branch
                    // does nothing. The page load runs inside doRequests with setIsLoading.
                    1 -> selectedOffice.value?.let { office ->
                        screenModelScope.doRequests(setIsLoading) {
                            loadPageAction(office, model)
                        }
                    }
                    // Each empty or blank field gets its own error message, so every problem shows
                    // at once. This branch never clears errors and never changes the step.
                    2 -> {
                        if (selectedDay.value == null) {
                            dayError.value = "Выберите дату"
                        }
                        if (start.value == null) {
                            // With no day and no time, the time error asks for a date first, since
                            // a time cannot be picked before a day.
                            timeError.value = if (selectedDay.value == null) {
                                "Сначала выберите дату"
                            } else {
                                "Выберите время"
                            }
                        }
                        if (themeId.value == null) {
                            themeError.value = "Выберите тему"
                        }
                        if (text.value.isBlank()) {
                            textError.value = "Опишите вопрос"
                        }
                        if (visitorName.value.isBlank()) {
                            visitorNameError.value = "Укажите ФИО"
                        }
                        if (visitorPhone.value.isBlank()) {
                            visitorPhoneError.value = "Укажите номер телефона"
                        }
                        if (visitorAddress.value.isBlank()) {
                            visitorAddressError.value = "Укажите адрес"
                        }
                    }
                    // onCreateFinished runs only through onSuccess, so a failed loadAction leaves
                    // the flow on this step.
                    3 -> screenModelScope.doRequests(setIsLoading, onSuccess = { onCreateFinished() }) {
                        loadAction()
                    }
                }
            }
            else -> model.apply {
                // Requires selectedOffice, themeId, start and end to be set, or the !! throws
                // NullPointerException. Both times are formatted with ToDashDateTimeWithSeconds.
                createdReceptionRecordPayload.value = CrmCreateReceptionRecordPayload(
                    officeId = selectedOffice.value!!.id,
                    themeId = themeId.value!!,
                    visitorName = visitorName.value,
                    visitorAddress = visitorAddress.value,
                    visitorPhone = visitorPhone.value,
                    text = text.value,
                    start = start.value!!.ToDashDateTimeWithSeconds,
                    end = end.value!!.ToDashDateTimeWithSeconds
                )
                // The step changes only after the payload is stored, so anything reacting to
                // twoValid finds the payload already filled.
                createStep.value = ReceptionCreateModel.ReceptionCreateStep.twoValid
            }
        }
    }
}
