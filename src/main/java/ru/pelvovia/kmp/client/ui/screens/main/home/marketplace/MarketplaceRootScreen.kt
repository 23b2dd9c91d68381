/*
 * Shows the marketplace home as a scaffold whose bottom bar switches tabs and whose body draws the
 * selected tab. The current tab lives in a per-user screen model, so the bar writes to it and the
 * body redraws from the collected value.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.marketplace

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState

import io.github.melmerex.vortex.screen.Screen

import org.kodein.di.direct
import org.kodein.di.instance
import org.kodein.di.on

import ru.pelvovia.kmp.client.AppSettings
import ru.pelvovia.kmp.client.di.di

object MarketplaceRootScreen : Screen {

    @Composable
    override fun Content() {
        // The model is bound to the profile of the signed-in user
        val marketplaceRootScreenModel = di.direct.on(AppSettings.getSessionOrThrow().me.id).instance<MarketplaceRootScreenModel>()
        val currentTab = marketplaceRootScreenModel.currentTab.collectAsState().value
        // The scaffold's inner padding is handed to the tab so its content is inset from the
        // bottom bar.
        Scaffold(
            bottomBar = { BottomNavBar(currentTab, { marketplaceRootScreenModel.currentTab.value = it }) },
        ) { v ->
            currentTab.ContentWithModifierAndPaddings(v)
        }
    }
}
