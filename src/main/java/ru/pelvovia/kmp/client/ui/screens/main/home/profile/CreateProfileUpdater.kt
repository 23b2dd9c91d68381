/*
 * Function object that writes one field of a registration payload into CreateProfileModel. Every
 * call copies the payload captured at construction, not the model's current one. So two updaters
 * built from the same snapshot each replace the whole payload and drop the other's change.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.profile

import ru.pelvovia.kmp.client.ui.screens.authorization.registration.CrmRegistrationRequestPayload2

import services.crm.companies.CrmCompanyAutocompleteItemPayload

// kind selects the updated field: 0 - company, 1 - phone, otherwise - email
class CreateProfileUpdater(
    private val model: CreateProfileModel,
    private val payload: CrmRegistrationRequestPayload2,
    private val kind: Int
) : (Any) -> Unit {

    override fun invoke(p1: Any) {
        model.payload =
            when (kind) {
                0 -> {
                    // An argument of the wrong type throws ClassCastException; the company's id is
                    // also copied into companyId.
                    val company = p1 as CrmCompanyAutocompleteItemPayload
                    payload.copy(
                        companyId = company.id,
                        company = company
                    )
                }
                1 -> payload.copy(
                    phone = p1 as String
                )
                else -> payload.copy(
                    email = p1 as String
                )
            }
    }
}
