/*
 * Serves settlement accounts to an EntityStore, fetched from CalculationApi a page at a time for a
 * given filter and keyed by id.
 */
package ru.pelvovia.kmp.client.stores.home

import common.payloads.RestFilter
import common.payloads.RestPage

import kotlinx.coroutines.flow.MutableStateFlow

import ru.pelvovia.kmp.client.stores.EntityStore

import services.calculation.CalculationApi
import services.crm.CrmApi
import services.calculation.SettlementAccountPayload

class SettlementAccountStore(flow: MutableStateFlow<Map<Any?, SettlementAccountPayload>>) : EntityStore<SettlementAccountPayload>(
	flow
) {
	override suspend fun fetchByFilter(filter: RestFilter): RestPage<SettlementAccountPayload> {
		val page = CalculationApi.findSettlementAccounts(filter)
		return withTerminals(page)
	}

	/**
	 * Each account is keyed in the store by its own id field.
	 */
	override fun idOf(entity: SettlementAccountPayload): String {
		return entity.id
	}
}

/**
 * Attaches to each account of [page] the payment terminal that CRM lists for that bank account
 * (terminal.bankAccountId == account.id); accounts without one keep terminalPayload null.
 */
private suspend fun withTerminals(page: RestPage<SettlementAccountPayload>): RestPage<SettlementAccountPayload> {
	val terminals = CrmApi.findTerminalsAndCommission().terminals
	page.content.forEach { account ->
		account.terminalPayload = terminals.firstOrNull { it.bankAccountId == account.id }
	}
	return page
}
