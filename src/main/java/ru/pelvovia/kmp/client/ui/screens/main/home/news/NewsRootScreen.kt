/*
 * Hosts the news tabs. It resolves NewsRootScreenModel for the session user and draws the tab
 * switcher in the top bar from the model's tabs and current tab. It renders the selected tab's
 * content with the scaffold padding. Choosing a tab sends setTab through the model's intent, and
 * the new currentTab value recomposes the bar and the content.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.news

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import common.ui.components.custom.ScreenScaffold
import io.github.melmerex.vortex.screen.Screen
import org.kodein.di.direct
import org.kodein.di.instance
import org.kodein.di.on
import ru.pelvovia.kmp.client.AppSettings
import ru.pelvovia.kmp.client.di.di

object NewsRootScreen : Screen {
    @Composable
    override fun Content() {
        val model = di.direct.on(AppSettings.getSessionOrThrow().me.id)
            .instance<NewsRootScreenModel>()
        val tabContent = model.currentTab.collectAsState().value

        val session = AppSettings.getSessionCollectedOrThrow()
        // This reads the same flow as tabContent, so both always hold the same tab.
        val currentTab = model.currentTab.collectAsState().value

        ScreenScaffold(
            topBar = {
                model.currentTab.masterTabPresets(currentTab = currentTab, tabs = model.tabs, session = session) { newTab ->
                    model.intent { setTab(newTab) }
                }
            },
            content = {
                tabContent.ContentWithModifierAndPaddings(it)
            }
        )
    }
}
