/*
 * Hosts the news tabs. It resolves NewsRootScreenModel for the session user and draws the tab
 * switcher in the top bar from the news tabs and current tab. It renders the selected tab's
 * content with the scaffold padding. Choosing a tab sets the model's currentTab, and the new
 * value recomposes the bar and the content.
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
import ru.pelvovia.kmp.client.ui.screens.main.MenuItemsContent
import ru.pelvovia.kmp.client.ui.views.common.TopBarMenuWithoutIcons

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
                TopBarMenuWithoutIcons(
                    isSelected = { it == currentTab },
                    onClick = { newTab -> model.currentTab.value = newTab },
                ) { isSelected, onClick ->
                    MenuItemsContent(session, isSelected, onClick)
                }
            },
            content = {
                tabContent.ContentWithModifierAndPaddings(it)
            }
        )
    }
}
