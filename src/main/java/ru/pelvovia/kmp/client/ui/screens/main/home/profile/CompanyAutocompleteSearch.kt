/*
 * Suspending company search. It sends the query and the app flavor's company ids to CrmApi's
 * autocomplete call, then passes the returned list to handleResult. An empty id list is sent as
 * null, and if the call throws, handleResult is never invoked.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.profile

import ru.pelvovia.kmp.client.AppFlavor

import services.crm.CrmApi
import services.crm.companies.CrmCompanyAutocompleteItemPayload
import services.crm.companies.CrmSearchCompanyPayload

suspend fun searchCompanies(
    query: String,
    handleResult: (List<CrmCompanyAutocompleteItemPayload>) -> Unit
) {
    val flavorCompanyIds = AppFlavor.flavorCompanyIds
    handleResult(
        CrmApi.findCompaniesAutocomplete(
            CrmSearchCompanyPayload(
                query,
                flavorCompanyIds.ifEmpty { null }
            )
        )
    )
}
