/*
 * Checks that every required booking field is filled before submitting. A null or empty value
 * sends the form back to step two and drops any prepared payload; only a complete form is handed
 * to the submit step (ReceptionCreateAction with classId 2).
 */
package ru.pelvovia.kmp.client.ui.screens.main.receptions

class ReceptionCreateValidation(
    private val model: ReceptionCreateModel
) {
    operator fun invoke() {

        val arr = arrayOf(
            model.selectedOffice.value,
            model.themeId.value,
            model.visitorName.value,
            model.visitorAddress.value,
            model.visitorPhone.value,
            model.text.value,
            model.start.value,
            model.end.value
        )

        // Any missing or blank field keeps the form on step two and drops the pending payload
        arr.forEach {
            // Only the exact empty string counts as missing; a string of spaces passes this check.
            if (it == null || it == "") {
                model.createStep.value = ReceptionCreateModel.ReceptionCreateStep.two
                model.createdReceptionRecordPayload.value = null
                return
            }
        }

        ReceptionCreateAction(model, 2).invoke()
    }

}
