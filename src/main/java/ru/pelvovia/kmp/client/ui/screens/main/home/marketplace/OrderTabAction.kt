/*
 * Click handler that runs one of two order operations, chosen by n.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.marketplace

import common.ui.scopes.doRequests
import io.github.melmerex.vortex.model.screenModelScope

import ru.pelvovia.kmp.client.di.di
import ru.pelvovia.kmp.client.stores.marketplaceOrderStore

import services.marketplace.MarketplaceOrderPayload

// n = 0: request on the order, any other value: delete the order
class OrderTabAction(
    private val model: OrderTabModel, private val payload: MarketplaceOrderPayload,
    private val n: Int
) : Function0<Unit> {
    override fun invoke() {
        when (n) {
            0 -> {
                // Cancel goes straight to the store under the model's loading flag; errors are
                // dropped by the empty onError.
                model.screenModelScope.doRequests(model.setIsLoading, onError = {}) { di.marketplaceOrderStore.cancel(payload) }
            }

            else -> {
                val id = payload.id
                // Deletion goes through the model, so the list and the store change only after the
                // request succeeds.
                model.delete(id)
            }
        }
    }
}
