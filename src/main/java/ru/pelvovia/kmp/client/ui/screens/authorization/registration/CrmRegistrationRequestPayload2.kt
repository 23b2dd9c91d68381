/*
 * Holds account-form values immutably, so callers compare states or change single fields through
 * the generated equals and copy.
 */
package ru.pelvovia.kmp.client.ui.screens.authorization.registration

import services.crm.companies.CrmCompanyAutocompleteItemPayload

/**
 * The nullable company and the non-null companyId are separate fields, and nothing here ties them
 * together.
 */
data class CrmRegistrationRequestPayload2(
    val company: CrmCompanyAutocompleteItemPayload?,
    val userAgreement: Boolean,
    val marketingConsent: Boolean,
    val companyId: Long,
    val accountNumber: String,
    val surname: String,
    val email: String,
    val password: String,
    val passwordRepeat: String,
    val phone: String,
    val pin: String,
)
