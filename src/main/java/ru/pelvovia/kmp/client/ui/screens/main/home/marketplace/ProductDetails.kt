/*
 * Shows one marketplace product, chosen by id, as a navigation screen. Content reads the product
 * from the product store, then reads the performer using the product's company id. Both values may
 * be null, and both go into a scaffold together with the first non-tab navigator. CreateOrder
 * draws the top bar and ProductDetailsScreenModel draws the body.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.marketplace

import androidx.compose.runtime.Composable

import common.ui.components.custom.ScreenScaffold
import common.ui.navigation.getFirstNonTabNavigator

import io.github.melmerex.vortex.navigator.LocalNavigator
import io.github.melmerex.vortex.screen.Screen
import io.github.melmerex.vortex.util.currentOrThrow

import ru.pelvovia.kmp.client.di.di
import ru.pelvovia.kmp.client.stores.getMarketplacePerformerStore
import ru.pelvovia.kmp.client.stores.getMarketplaceProductStore
import ru.pelvovia.kmp.client.utilities.theme.AppColors

import services.marketplace.MarketplacePerformerPayload
import services.marketplace.MarketplaceProductPayload

/**
 * Because this is a data class, two screens with the same id compare equal.
 */
data class ProductDetails(
    val id: Long
) : Screen {
    /**
     * Needs a navigator in the composition, because currentOrThrow fails when there is none.
     */
    @Composable
    override fun Content() {
        /* Data */
        val navigator = LocalNavigator.currentOrThrow.getFirstNonTabNavigator()
        val productId = id
        val productStore = getMarketplaceProductStore(di)
        // The product may be null, and it is passed on unchanged to both the top bar and the body.
        val product: MarketplaceProductPayload? = productStore.collect(productId).value
        // The performer is looked up by the product's company once the product is loaded
        val performer: MarketplacePerformerPayload? = getMarketplacePerformerStore(di).collect(product?.companyId).value
        /* View */
        ScreenScaffold(
            backgroundColor = AppColors.scheme.background,
            topBar = { CreateOrder(product) },
            content = { ProductDetailsScreenModel(product, navigator, performer) }
        )
    }
}
