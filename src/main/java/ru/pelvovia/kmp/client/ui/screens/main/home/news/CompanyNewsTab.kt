/*
 * Shows the company news list as one tab of the news root screen. It looks up a
 * CompanyNewsTabModel in the DI context keyed by the current session user's id, collects that
 * model's news items, and lays them out in a pull-to-refresh list inside PelvoviaScreen, which
 * gets the same model, with an empty-list stub above it when there is no news. Padding from the
 * host scaffold is the list's content padding, so it scrolls with the items.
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

object CompanyNewsTab : ITabInfo {
    override val key: String
        get() = this::class.simpleName.toString()

    /**
     * Differs from GkhNewsTab only in the first argument (1 here, 2 there) and the title.
     */
    override fun info() = TabInfo(1u, null, "Компания")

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

        // The stub is drawn above the list when the model reports an empty list.
        PelvoviaScreen(model) { isEmpty ->
            if (isEmpty) {
                EmptyListStub(
                    newsEmptyStub,
                    "Здесь будет храниться история новостей от управляющей компании.\n" +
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
