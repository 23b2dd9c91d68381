/*
 * Client object for the calculation service, reached via its own subdomain. Its one call searches
 * the company's settlement accounts with a RestFilter sent as the POST body and returns the page
 * of accounts as the server sent it.
 */
package services.calculation

import common.network.Api
import common.network.Api.Companion.ServiceConnectionType
import common.network.defaultSettings
import common.network.withTokenAuth
import common.payloads.RestFilter
import common.payloads.RestPage
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.http.HttpMethod

object CalculationApi : Api("calculation", ServiceConnectionType.serviceViaSubdomain) {
    private val tokenClient = HttpClient(OkHttp) {
        defaultSettings(name, defaultServiceConnectionType, 30_000L, false) { withTokenAuth() }
    }

    /**
     * Search uses POST so the filter can travel as the request body, like the other services'
     * find calls; the terminals are attached to the accounts later by the caller.
     */
    suspend fun findSettlementAccounts(filter: RestFilter): RestPage<SettlementAccountPayload> {
        return tokenClient.request(HttpMethod.Post, "settlement_accounts/find", filter)
    }
}
