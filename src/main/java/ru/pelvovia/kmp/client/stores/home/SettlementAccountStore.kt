/*
 * Serves settlement accounts to an EntityStore, fetched from CalculationApi a page at a time for a
 * given filter and keyed by id.
 */
package ru.pelvovia.kmp.client.stores.home

import common.payloads.RestFilter
import common.payloads.RestPage

import io.ktor.util.StringValuesImpl

import kotlinx.coroutines.flow.MutableStateFlow

import ru.pelvovia.kmp.client.stores.EntityStore

import services.calculation.CalculationApi
import services.calculation.SettlementAccountPayload

class SettlementAccountStore(flow: MutableStateFlow<*>) : EntityStore<SettlementAccountPayload>(
	flow
) {
	override suspend fun fetchByFilter(filter: RestFilter): RestPage<SettlementAccountPayload> {
		val page = CalculationApi.findSettlementAccounts(filter)
		return StringValuesImpl.withTerminals(page)
	}

	/**
	 * Each account is keyed in the store by its own id field.
	 */
	override fun idOf(entity: SettlementAccountPayload): Long {
		return entity.id
	}
}
