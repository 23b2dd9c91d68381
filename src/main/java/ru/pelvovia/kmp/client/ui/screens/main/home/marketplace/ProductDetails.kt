/*
 * Shows one marketplace product, chosen by id, as a navigation screen. Content reads the product
 * from the product store, then reads the performer using the product's company id. Both values may
 * be null, and both go into a scaffold together with the first non-tab navigator. The app's top
 * bar, titled with the product's name as CreateOrder titles its own, sits on top and
 * ProductDetailsScreenModel draws the body.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.marketplace

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import common.ui.components.custom.CustomHorizontalDivider
import common.ui.components.custom.ScreenScaffold
import common.ui.components.custom.h2
import common.ui.components.custom.paragraph
import common.ui.components.form.buttons.PrimaryButton
import common.ui.theme.pelvoviaTypography
import common.ui.utilities.extensions.defaultCard
import common.ui.utilities.extensions.mediumTopPadding
import common.ui.utilities.extensions.mediumVerticalPadding
import common.ui.utilities.extensions.smallHorizontalPadding
import common.ui.utilities.extensions.smallTopPadding
import common.ui.navigation.firstNonTabNavigator

import io.github.melmerex.vortex.navigator.LocalNavigator
import io.github.melmerex.vortex.navigator.Navigator
import io.github.melmerex.vortex.screen.Screen
import io.github.melmerex.vortex.util.currentOrThrow

import ru.pelvovia.kmp.client.di.di
import ru.pelvovia.kmp.client.stores.marketplacePerformerStore
import ru.pelvovia.kmp.client.stores.marketplaceProductStore
import ru.pelvovia.kmp.client.ui.views.common.MarketplaceAverageRate
import ru.pelvovia.kmp.client.ui.views.common.MarketplacePerformer
import ru.pelvovia.kmp.client.ui.views.common.TopAppBar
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
        val navigator = LocalNavigator.currentOrThrow.firstNonTabNavigator
        val productId = id
        val productStore = di.marketplaceProductStore
        // The product may be null, and it is passed on unchanged to both the top bar and the body.
        val product: MarketplaceProductPayload? = productStore.collect(productId).value
        // The performer is looked up by the product's company once the product is loaded
        val performer: MarketplacePerformerPayload? = di.marketplacePerformerStore.collect(product?.companyId).value
        /* View */
        ScreenScaffold(
            containerColor = AppColors.scheme.background,
            topBar = { TopAppBar(title = product?.name ?: "") },
            content = { ProductDetailsScreenModel(product, navigator, performer) }
        )
    }
}

/**
 * The product page's body, which no file declared, laid out as the order form's compiled body
 * (TimeDialogLambda2.invokeCreateOrder) lays out its card: name and price, a divider, then the
 * description, the rating with the favourite heart and the performer. The button below opens the
 * order form for the product. Nothing is drawn while the product is still null.
 */
@Composable
fun ProductDetailsScreenModel(
    product: MarketplaceProductPayload?,
    navigator: Navigator,
    performer: MarketplacePerformerPayload?,
) {
    if (product == null) return
    Column(modifier = Modifier.fillMaxSize().smallHorizontalPadding().verticalScroll(rememberScrollState())) {
        Column(modifier = Modifier.smallTopPadding().defaultCard()) {
            Row {
                Text(product.name.orEmpty(), Modifier.weight(1f), style = pelvoviaTypography.h2)
                Text(product.displayPrice, style = pelvoviaTypography.h2)
            }
            CustomHorizontalDivider(Modifier.mediumVerticalPadding())
            product.description?.let { Text(it, style = pelvoviaTypography.paragraph) }
            MarketplaceAverageRate(product, Modifier.mediumTopPadding(), productId = product.id)
            CustomHorizontalDivider(Modifier.mediumVerticalPadding())
            MarketplacePerformer(performer)
        }
        PrimaryButton(
            text = "Заказать",
            modifier = Modifier.fillMaxWidth().mediumTopPadding(),
            onClick = { navigator.push(CreateOrder(product.id)) },
        )
    }
}
