/*
 * Client object for the appeals service: each method sends an HTTP method, path and body through
 * the shared tokenClient's request and returns the typed payload it yields.
 */
package services.appeal

import common.network.Api
import common.network.Api.Companion.ServiceConnectionType
import common.network.defaultSettings
import common.network.withTokenAuth
import common.payloads.RestFilter
import common.payloads.RestPage
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.http.HttpMethod

object AppealApi : Api("appeals", ServiceConnectionType.serviceViaSubdomain) {
	/**
	 * All four requests below go through this client, built with a 30_000L value where the other
	 * client uses 60_000L.
	 */
	private val tokenClient = HttpClient(OkHttp) {
		defaultSettings(name, defaultServiceConnectionType, 30_000L, false) { withTokenAuth() }
	}

	// Longer timeout; not used by any request below.
	private val client = HttpClient(OkHttp) {
		defaultSettings(name, defaultServiceConnectionType, 60_000L, false) {}
	}

	suspend fun create(appeal: CreateAppealClientPayload): AppealPayload {
		return tokenClient.request(
			HttpMethod.Post,
			"appeals/create",
			appeal
		)
	}

	/**
	 * Search uses POST so the filter can travel as the request body, and results come back paged.
	 */
	suspend fun find(filter: RestFilter): RestPage<AppealPayload> {
		return tokenClient.request(HttpMethod.Post, "appeals/find", filter)
	}

	suspend fun findTypes(filter: RestFilter): RestPage<AppealTypePayload> {
		return tokenClient.request(HttpMethod.Post, "appeals/types/find", filter)
	}

	suspend fun rate(userId: Long, appealId: Long): AppealPayload {
		// Both ids go in the path and Unit is passed as the body for this GET.
		return tokenClient.request(HttpMethod.Get, "appeals/rate/$userId/$appealId", Unit)
	}
}
