/*
 * Backs an EntityStore with CRM receipts, all loaded from CrmApi in one call.
 */
package ru.pelvovia.kmp.client.stores.home

import kotlinx.coroutines.flow.MutableStateFlow

import ru.pelvovia.kmp.client.stores.EntityStore

import services.crm.CrmApi
import services.crm.receipts.CrmReceiptPayload

class ReceiptStore(flow: MutableStateFlow<Map<Any?, CrmReceiptPayload>>) : EntityStore<CrmReceiptPayload>(flow) {
	override suspend fun fetchAll(): List<CrmReceiptPayload> {
		return CrmApi.findReceipts()
	}

	/**
	 * Each receipt is keyed in the store by its own id field.
	 */
	override fun idOf(entity: CrmReceiptPayload): Long {
		return entity.id
	}
}
