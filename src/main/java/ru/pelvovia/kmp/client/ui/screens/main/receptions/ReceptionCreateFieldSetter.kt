/*
 * Routes a value from an edit callback to one observable field of the model, chosen by `kind`. It
 * casts the value to that field's type, so a null or wrongly typed value makes the cast throw.
 */
package ru.pelvovia.kmp.client.ui.screens.main.receptions

import kotlin.jvm.functions.Function1

import services.crm.reception.CrmReceptionThemePayload

/** Writes an edited value into the field of [model] selected by [kind]. */
class ReceptionCreateFieldSetter(
    private val model: ReceptionCreateModel,
    private val kind: Int,
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        when (kind) {
            // Only the payload's id is stored, not the payload itself.
            0 -> model.themeId.value = (value as CrmReceptionThemePayload).id
            1 -> model.text.value = value as String
            2 -> model.visitorName.value = value as String
            3 -> model.visitorPhone.value = value as String
            // Kinds outside 0 to 4 set the dialog flag, which needs a Boolean.
            4 -> model.visitorAddress.value = value as String
            else -> model.officeNotAvailOkDialog.value = value as Boolean
        }
    }
}
