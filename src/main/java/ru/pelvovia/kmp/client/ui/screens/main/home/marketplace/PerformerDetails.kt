/*
 * The performer's page, which the performer block's avatar opens (openPerformer) but no file
 * declared: the app's top bar titled with the performer's name, then a card with the avatar, the
 * rating and the performer's description, address, site and phones, as the payload carries them.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.marketplace

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import common.ui.components.custom.ScreenScaffold
import common.ui.components.custom.h2
import common.ui.components.custom.paragraph
import common.ui.components.other.AsyncCircleImageNoBorder
import common.ui.theme.pelvoviaTypography
import common.ui.utilities.extensions.defaultCard
import common.ui.utilities.extensions.mediumTopPadding
import common.ui.utilities.extensions.smallHorizontalPadding
import common.ui.utilities.extensions.smallTopPadding

import io.github.melmerex.vortex.navigator.Navigator
import io.github.melmerex.vortex.screen.Screen

import ru.pelvovia.kmp.client.ui.views.common.MarketplaceAverageRate
import ru.pelvovia.kmp.client.ui.views.common.TopAppBar
import ru.pelvovia.kmp.client.utilities.theme.AppColors

import services.marketplace.MarketplacePerformerPayload

/** Pushes the performer's page onto this navigator. */
fun Navigator.openPerformer(payload: MarketplacePerformerPayload) = push(PerformerDetails(payload))

/**
 * Everything on this page is read from the payload passed in, so nothing is loaded here; being a
 * data class, two pages with equal payloads compare equal.
 */
data class PerformerDetails(val payload: MarketplacePerformerPayload) : Screen {
    @Composable
    override fun Content() {
        // A performer without a name gets an empty top bar title rather than a crash, and the same
        // fallback is used for the name inside the card.
        ScreenScaffold(
            containerColor = AppColors.scheme.background,
            topBar = { TopAppBar(title = payload.name.orEmpty()) },
        ) {
            // The outer column scrolls, so a long description or many phones stay reachable on
            // small screens.
            Column(modifier = Modifier.fillMaxSize().smallHorizontalPadding().verticalScroll(rememberScrollState())) {
                // Avatar, name, rating and contact lines share one card, each after the first
                // spaced by a medium top padding.
                Column(modifier = Modifier.smallTopPadding().defaultCard()) {
                    AsyncCircleImageNoBorder(payload.preview, Icons.Filled.AccountCircle, 64.dp)
                    Text(payload.name.orEmpty(), Modifier.mediumTopPadding(), style = pelvoviaTypography.h2)
                    MarketplaceAverageRate(payload, Modifier.mediumTopPadding())
                    // Missing description, address or site are dropped, then the phones follow in
                    // their own order, one text each; e.g. only an address "A" and phones "1", "2"
                    // give three lines: A, 1, 2.
                    listOfNotNull(payload.description, payload.address, payload.site)
                        .plus(payload.phones)
                        .forEach { Text(it, Modifier.mediumTopPadding(), style = pelvoviaTypography.paragraph) }
                }
            }
        }
    }
}
