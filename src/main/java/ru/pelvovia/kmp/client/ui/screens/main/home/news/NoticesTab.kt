/*
 * Draws the notices tab. It combines the notice items collected from the tab model with all moment
 * notices from their own store, and hands both to NoticesScreen inside PelvoviaScreen. The tab is
 * drawn only through ContentWithModifierAndPaddings, which also receives the paddings.
 * NoticesScreen is the tab's list (CalendarMonthsLambda case 4 is its compiled form): an
 * empty-list stub when there are no notices, and the notices list, each row highlighted when a
 * moment notice points at it.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.news

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue

import common.ui.components.custom.CustomLazyColumn
import common.ui.components.items.NoticeListItem
import common.ui.components.other.EmptyListStub
import common.ui.models.PelvoviaScreen
import common.ui.utilities.help.newsEmptyStub

import org.kodein.di.direct
import org.kodein.di.instance
import org.kodein.di.on

import ru.pelvovia.kmp.client.AppSettings
import ru.pelvovia.kmp.client.di.di
import ru.pelvovia.kmp.client.stores.momentNoticeStore
import ru.pelvovia.kmp.client.utilities.help.ITabInfo
import ru.pelvovia.kmp.client.utilities.help.TabInfo

import services.crm.notices.CrmMomentNoticePayload
import services.crm.notices.CrmNoticePayload

object NoticesTab : ITabInfo {
    /**
     * Left empty because this tab draws nothing without paddings.
     */
    @Composable
    override fun Content() {}

    @Composable
    override fun ContentWithModifierAndPaddings(modifier: PaddingValues) {
        // Model is resolved in the DI context of the current profile
        val viewModel = di.direct.on(AppSettings.getSessionOrThrow().me.id).instance<NoticeTabModel>()
        // Notices and moment notices come from separate sources and are collected independently,
        // so one can update without the other.
        val notices = viewModel.notices.collectItems()
        val moments by di.momentNoticeStore.all.collectAsState()

        PelvoviaScreen(viewModel) { isEmpty ->
            NoticesScreen(
                modifier = modifier,
                viewModel = viewModel,
                notices = notices,
                momentNotices = moments,
                isEmpty = isEmpty
            )
        }
    }

    /**
     * Taken from the object's class name, so it is the same on every call.
     */
    override val key: String
        get() = NoticesTab::class.simpleName.toString()

    /**
     * The title is a fixed string that does not depend on the profile or model.
     */
    override fun info() = TabInfo(
        index = 0u,
        icon = null,
        title = "Уведомления"
    )
}

/**
 * The stub is drawn above the list when the model reports an empty list; the list keeps the
 * model's scroll state, so its position lasts as long as the model.
 */
@Composable
private fun NoticesScreen(
    modifier: PaddingValues,
    viewModel: NoticeTabModel,
    notices: State<List<CrmNoticePayload>>,
    momentNotices: Map<Any?, CrmMomentNoticePayload>,
    isEmpty: Boolean
) {
    if (isEmpty) {
        EmptyListStub(
            newsEmptyStub,
            "Здесь будет храниться история новостей и сообщений от управляющей компании и мобильного сервиса.\n" +
                    "Включите уведомления в настройках телефона, чтобы всегда быть в курсе событий."
        )
    }

    CustomLazyColumn(
        viewModel.notices,
        onRefresh = { viewModel.load(true).join() },
        state = viewModel.scrollState,
        contentPadding = modifier
    ) {
        // Moment notices are keyed by the id of the notice they point at.
        items(notices.value, key = { it.id }) {
            NoticeListItem(it, momentNotices[it.id])
        }
    }
}
