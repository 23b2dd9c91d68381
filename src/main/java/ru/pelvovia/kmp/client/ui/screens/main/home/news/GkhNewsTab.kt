// The full GkhNewsTab as it was recovered (its list and model); GkhNewsTab.kt holds the title-only tab that the
// root shows meanwhile. Out of the build until its section lands; then this replaces GkhNewsTab.kt.
/*
 * Shows the housing and utilities news list as a tab of the news root screen, mirroring
 * CompanyNewsTab. It gets a GkhNewsTabModel from the DI context keyed by the session user's id,
 * collects its news items and puts them into a pull-to-refresh list inside PelvoviaScreen. The
 * scaffold's top and bottom padding are added as spacer items, so that space scrolls with the
 * list.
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

object GkhNewsTab : ITabInfo {
    /**
     * Resolves to "GkhNewsTab", the object's simple class name.
     */
    override val key: String
        get() = this::class.simpleName.toString()

    /**
     * The first argument is 2 here and 1 in CompanyNewsTab.
     */
    override fun info() = TabInfo(2, null, "ЖКХ")

    // The tab is only shown through ContentWithModifierAndPaddings
    @Composable
    override fun Content() {
    }

    @Composable
    override fun ContentWithModifierAndPaddings(contentPadding: PaddingValues) {
        // A new session user id gives a different DI context for this lookup.
        val model = di.direct.on(AppSettings.getSessionOrThrow().me.id).instance<GkhNewsTabModel>()
        val news = model.news.collectItems()

        PelvoviaScreen(
            model = model
        ) {
            PullRefresh(
                model = model
            ) {
                // Top padding is an item, not a list content padding.
                item {
                    Spacer(modifier = Modifier.height(contentPadding.calculateTopPadding()))
                }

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
