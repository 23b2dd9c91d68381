// The full CompanyNewsTab as it was recovered (its list and model); CompanyNewsTab.kt holds the title-only tab that the
// root shows meanwhile. Out of the build until its section lands; then this replaces CompanyNewsTab.kt.
/*
 * Shows the company news list as one tab of the news root screen. It looks up a
 * CompanyNewsTabModel in the DI context keyed by the current session user's id, collects that
 * model's news items, and lays them out in a pull-to-refresh list inside PelvoviaScreen, which
 * gets the same model. Padding from the host scaffold becomes spacer items at the top and bottom
 * of the list, so it scrolls with the items.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.news

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import common.ui.components.custom.PullRefresh
import common.ui.models.PelvoviaScreen
import org.kodein.di.direct
import org.kodein.di.instance
import org.kodein.di.on
import ru.pelvovia.kmp.client.AppSettings
import ru.pelvovia.kmp.client.di.di
import ru.pelvovia.kmp.client.utilities.help.ITabInfo
import ru.pelvovia.kmp.client.utilities.help.TabInfo

object CompanyNewsTab : ITabInfo {
    override val key: String
        get() = this::class.simpleName.toString()

    /**
     * Differs from GkhNewsTab only in the first argument (1 here, 2 there) and the title.
     */
    override fun info() = TabInfo(1, null, "Компания")

    // The tab is only shown through ContentWithModifierAndPaddings
    @Composable
    override fun Content() {
    }

    @Composable
    override fun ContentWithModifierAndPaddings(contentPadding: PaddingValues) {
        // Keyed by user id, so this resolution needs an active session every time the tab is
        // composed.
        val model = di.direct.on(AppSettings.getSessionOrThrow().me.id)
            .instance<CompanyNewsTabModel>()
        val news = model.news.collectItems()

        PelvoviaScreen(
            model = model
        ) {
            PullRefresh(
                model = model
            ) {
                item {
                    Spacer(modifier = Modifier.height(contentPadding.calculateTopPadding()))
                }

                // Tapping an item does nothing, since onClick is an empty lambda.
                items(news.value) {
                    News(
                        info = it,
                        onClick = {}
                    )
                }

                item {
                    Spacer(modifier = Modifier.height(contentPadding.calculateBottomPadding()))
                }
            }
        }
    }
}
