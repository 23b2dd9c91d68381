/*
 * Exposes the crm service's HTTP endpoints as suspend functions. Each one hands Api.requestUntyped
 * a shared client, HTTP method, path, body and request/response type info, then casts the untyped
 * result to its declared return type. The companion builds three OkHttp-backed Ktor clients once
 * and shares them across all calls. The class keeps no state of its own, so the methods can be
 * called in any order.
 */
package services.crm

import common.network.Api
import common.network.Api.Companion.ServiceConnectionType
import common.network.defaultSettings
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.http.HttpMethod
import io.ktor.util.reflect.typeInfo
import services.auth.CreatePushableDevicePayload
import services.crm.meters.CrmCreateMeterVolumePayload
import services.crm.payments.CrmInitializedPaymentPayload
import services.crm.payments.tinkoff.CrmTinkoffAddCardPayload
import services.crm.payments.tinkoff.CrmTinkoffCustomerPayload
import services.crm.registration.v2.CanRegisterInCrmV2ClientPayload
import services.crm.registration.v2.CanRegisterInCrmV2Response

/**
 * Every method passes the inherited name as the first argument to Api.requestUntyped.
 */
class CrmApi(serviceName: String, type: ServiceConnectionType) : Api(serviceName, type)
{
	companion object
	{
		// JvmField exposes this single shared instance as a static field for Java callers.
		@JvmField
		val INSTANCE = CrmApi("crm", ServiceConnectionType.crmApi)

		@JvmField
		val tokenClient = HttpClient(OkHttp) {
			defaultSettings("crm", ServiceConnectionType.crmApi, 30000L, false) {}
		}

		// Same as tokenClient, but with a doubled timeout
		@JvmField
		val longTimeoutTokenClient = HttpClient(OkHttp) {
			defaultSettings("crm", ServiceConnectionType.crmApi, 60000L, false) {}
		}

		@JvmField
		val unauthorizedClient = HttpClient(OkHttp) {
			// Settings match tokenClient, but this is a separate HttpClient instance, and only
			// canRegisterV2 uses it.
			defaultSettings("crm", ServiceConnectionType.crmApi, 30000L, false) {}
		}
	}

	/**
	 * company is converted to a String so that the body matches the declared Map<String, String>
	 * type info.
	 */
	suspend fun addAccountToMyProfiles(
		company: Long,
		account: String,
		surname: String,
	): Unit = Api.requestUntyped(
		name,
		tokenClient,
		HttpMethod.Post,
		"api/users/add",
		mapOf(
			"company" to company.toString(),
			"account" to account,
			"surname" to surname,
		),
		typeInfo<Map<String, String>>(),
		typeInfo<Unit>(),
		{},
	) as Unit

	/**
	 * A GET with Unit as its body; instanceId is placed directly into the path.
	 */
	suspend fun addCard(instanceId: String): CrmTinkoffAddCardPayload = Api.requestUntyped(
		name,
		tokenClient,
		HttpMethod.Get,
		"api/payments/cards/add/$instanceId",
		Unit,
		typeInfo<Unit>(),
		typeInfo<CrmTinkoffAddCardPayload>(),
		{},
	) as CrmTinkoffAddCardPayload

	suspend fun addCustomer(instanceId: String): CrmTinkoffCustomerPayload = Api.requestUntyped(
		name,
		tokenClient,
		HttpMethod.Get,
		"api/payments/customers/add/$instanceId",
		Unit,
		typeInfo<Unit>(),
		typeInfo<CrmTinkoffCustomerPayload>(),
		{},
	) as CrmTinkoffCustomerPayload

	/**
	 * The payload is wrapped under the key "params". Unlike the other endpoints, this path has no
	 * "api/" prefix.
	 */
	suspend fun addDeviceToPushableDevices(params: CreatePushableDevicePayload): Unit = Api.requestUntyped(
		name,
		tokenClient,
		HttpMethod.Post,
		"pushParams",
		mapOf("params" to params),
		typeInfo<Map<String, CreatePushableDevicePayload>>(),
		typeInfo<Unit>(),
		{},
	) as Unit

	suspend fun canRegisterV2(value: CanRegisterInCrmV2ClientPayload): CanRegisterInCrmV2Response = Api.requestUntyped(
		name,
		unauthorizedClient,
		HttpMethod.Post,
		"api/registration/v2/can_register",
		value,
		typeInfo<CanRegisterInCrmV2ClientPayload>(),
		typeInfo<String>(),
		{},
	).let {
		// Enum valueOf needs an exact, case-sensitive match with a constant name. Any other
		// response text throws IllegalArgumentException here.
		CanRegisterInCrmV2Response.valueOf(it as String)
	}

	suspend fun createMeterVolume(params: CrmCreateMeterVolumePayload): Unit = Api.requestUntyped(
		name,
		tokenClient,
		HttpMethod.Post,
		"api/meters/add_meter_values",
		params,
		typeInfo<CrmCreateMeterVolumePayload>(),
		typeInfo<Unit>(),
		{},
	) as Unit

	/**
	 * Unit is sent as the POST body, so the request carries no caller data.
	 */
	suspend fun createPayment(): CrmInitializedPaymentPayload = Api.requestUntyped(
		name,
		tokenClient,
		HttpMethod.Post,
		"api/payments/register",
		Unit,
		typeInfo<Unit>(),
		typeInfo<CrmInitializedPaymentPayload>(),
		{},
	) as CrmInitializedPaymentPayload

}
