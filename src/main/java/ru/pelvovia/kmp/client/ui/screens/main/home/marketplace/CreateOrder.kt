/*
 * Shows an order form for one marketplace product. The screen reads the product from its store by
 * id, then reads the performer for that product's company, and renders a comment field above the
 * order form (the product card, its performer and the order button, which sends the order). The
 * comment text lives in CreateOrderModel. The form shows once both lookups have produced values.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.marketplace

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import common.ui.components.custom.ScreenScaffold
import common.ui.components.dialogs.TimeDialogLambda2
import common.ui.navigation.firstNonTabNavigator
import io.github.melmerex.vortex.model.rememberScreenModel
import io.github.melmerex.vortex.navigator.LocalNavigator
import io.github.melmerex.vortex.screen.Screen
import io.github.melmerex.vortex.util.currentOrThrow
import ru.pelvovia.kmp.client.di.di
import ru.pelvovia.kmp.client.stores.marketplace.MarketplaceProductStore
import ru.pelvovia.kmp.client.stores.marketplacePerformerStore
import ru.pelvovia.kmp.client.stores.marketplaceProductStore
import ru.pelvovia.kmp.client.ui.views.common.TopAppBar
import ru.pelvovia.kmp.client.utilities.theme.AppColors
import services.marketplace.MarketplacePerformerPayload
import services.marketplace.MarketplaceProductPayload

data class CreateOrder(
    val productId: Long,
) : Screen {

    @Composable
    override fun Content() {
        // rememberScreenModel keeps one CreateOrderModel for this screen, so the typed comment is
        // not lost when Content recomposes.
        val model = rememberScreenModel { CreateOrderModel() }

        // Navigation goes through the first navigator that is not a tab navigator, so pop acts on
        // that stack rather than on a tab.
        val navigator = LocalNavigator.currentOrThrow.firstNonTabNavigator

        val getProduct = di.marketplaceProductStore
        val allRelations = MarketplaceProductStore.allRelations

        // This stays null until the store has the product. Every value derived from it falls back
        // to an empty string or a disabled button.
        val product: MarketplaceProductPayload? = getProduct.collect(productId).value

        // The performer is looked up by the product's company once the product is known
        val company: MarketplacePerformerPayload? = di.marketplacePerformerStore.collect(
            product?.companyId
        ).value

        ScreenScaffold(
            containerColor = AppColors.scheme.background,
            topBar = {
                TopAppBar(
                    title = product?.name ?: "",
                )
            },
            content = {
                Column(
                    modifier = Modifier.fillMaxSize(),
                ) {
                    OutlinedTextField(
                        value = model.comment,
                        onValueChange = { model.comment = it },
                        modifier = Modifier.fillMaxWidth(),
                    )
                    // The form's body is TimeDialogLambda2 case 10 (invokeCreateOrder): the product
                    // card with its performer and the order button, once both are loaded.
                    if (company != null) {
                        (TimeDialogLambda2(product, model, company, navigator, 10) as @Composable (Any?) -> Unit)(null)
                    }
                }
            }
        )
    }
}
