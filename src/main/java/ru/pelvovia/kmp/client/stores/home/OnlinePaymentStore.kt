/*
 * Backs an EntityStore with CRM payments, all fetched from CrmApi in one call.
 */
package ru.pelvovia.kmp.client.stores.home

import kotlinx.coroutines.flow.MutableStateFlow

import ru.pelvovia.kmp.client.stores.EntityStore

import services.crm.CrmApi
import services.crm.payments.CrmPaymentPayload

class OnlinePaymentStore(flow: MutableStateFlow<Map<Any?, CrmPaymentPayload>>) : EntityStore<CrmPaymentPayload>(flow) {
	override suspend fun fetchAll(): List<CrmPaymentPayload> {
		return CrmApi.findPayments()
	}

	/**
	 * Each payment's own id field serves as its key in the store.
	 */
	override fun idOf(entity: CrmPaymentPayload): Long {
		return entity.id
	}
}
