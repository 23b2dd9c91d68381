/*
 * Shows the housing and utilities news list as a tab of the news root screen, mirroring
 * CompanyNewsTab. It gets a GkhNewsTabModel from the DI context keyed by the session user's id,
 * collects its news items and puts them into a pull-to-refresh list inside PelvoviaScreen, with an
 * empty-list stub above it when there is no news. The scaffold's padding is the list's content
 * padding, so that space scrolls with the list.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.news

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import common.ui.components.custom.CustomLazyColumn
import common.ui.components.other.EmptyListStub
import common.ui.utilities.help.newsEmptyStub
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
    override fun info() = TabInfo(2u, null, "ЖКХ")

    // The tab is only shown through ContentWithModifierAndPaddings
    @Composable
    override fun Content() {
    }

    @Composable
    override fun ContentWithModifierAndPaddings(contentPadding: PaddingValues) {
        // A new session user id gives a different DI context for this lookup.
        val model = di.direct.on(AppSettings.getSessionOrThrow().me.id).instance<GkhNewsTabModel>()
        val news = model.news.collectItems()

        // The stub is drawn above the list when the model reports an empty list.
        PelvoviaScreen(model) { isEmpty ->
            if (isEmpty) {
                EmptyListStub(
                    newsEmptyStub,
                    "Здесь будет храниться история новостей в сфере ЖКХ.\n" +
                            "Включите уведомления в настройках телефона, чтобы всегда быть в курсе событий."
                )
            }

            // The scaffold padding is the list's content padding, so it scrolls with the items.
            CustomLazyColumn(
                model.news,
                onRefresh = { model.load(true).join() },
                state = model.scrollState,
                contentPadding = contentPadding
            ) {
                items(news.value, key = { it.id }) {
                    NewsListItem(it)
                }
            }
        }
    }
}
