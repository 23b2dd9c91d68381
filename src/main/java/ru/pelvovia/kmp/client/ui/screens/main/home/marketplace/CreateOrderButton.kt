/*
 * The order form's button (TimeDialogLambda2.invokeCreateOrder calls it under the model's loading
 * wrapper): it sends an order for the product with the comment typed into CreateOrderModel.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.marketplace

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import common.ui.components.form.buttons.PrimaryButton
import common.ui.scopes.doRequests
import common.ui.utilities.extensions.mediumTopPadding
import io.github.melmerex.vortex.model.screenModelScope
import io.github.melmerex.vortex.navigator.Navigator
import services.marketplace.CreateMarketplaceOrderPayload
import services.marketplace.MarketplaceApi
import services.marketplace.MarketplaceProductPayload

/**
 * The request toggles the model's isLoading, which the caller's progress wrapper shows. Once the
 * order is created, the orders tab reloads its list so the new order appears there, and the form
 * is left.
 */
@Composable
fun CreateOrderModel.OrderButton(product: MarketplaceProductPayload, navigator: Navigator) {
    PrimaryButton(
        "Заказать",
        modifier = Modifier.fillMaxWidth().mediumTopPadding(),
        onClick = {
            screenModelScope.doRequests(
                setIsLoading,
                onSuccess = {
                    orderTabModel.refreshAction()
                    navigator.pop()
                },
            ) {
                MarketplaceApi.createOrder(CreateMarketplaceOrderPayload(listOf(product.id.toString()), comment))
            }
        },
    )
}
