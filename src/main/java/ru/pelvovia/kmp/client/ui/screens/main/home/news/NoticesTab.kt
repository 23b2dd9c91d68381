// The full NoticesTab as it was recovered (its list and model); NoticesTab.kt holds the title-only tab that the
// root shows meanwhile. Out of the build until its section lands; then this replaces NoticesTab.kt.
/*
 * Draws the notices tab. It combines the notice items collected from the tab model with all moment
 * notices from their own store, and hands both to NoticesScreen inside PelvoviaScreen. The tab is
 * drawn only through ContentWithModifierAndPaddings, which also receives the paddings.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.news

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue

import common.ui.models.PelvoviaScreen

import ru.pelvovia.kmp.client.di.di
import ru.pelvovia.kmp.client.di.profileInstance
import ru.pelvovia.kmp.client.stores.getMomentNoticeStore
import ru.pelvovia.kmp.client.utilities.help.ITabInfo
import ru.pelvovia.kmp.client.utilities.help.TabInfo

object NoticesTab : ITabInfo {
    /**
     * Left empty because this tab draws nothing without paddings.
     */
    @Composable
    override fun Content() {}

    @Composable
    override fun ContentWithModifierAndPaddings(modifier: PaddingValues) {
        // Model is resolved in the DI context of the current profile
        val viewModel = profileInstance<NoticeTabModel>()
        // Notices and moment notices come from separate sources and are collected independently,
        // so one can update without the other.
        val notices = viewModel.notices.collectItems()
        val moments by di.getMomentNoticeStore().all.collectAsState()

        PelvoviaScreen(viewModel) {
            NoticesScreen(
                modifier = modifier,
                viewModel = viewModel,
                notices = notices,
                momentNotices = moments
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
        title = "Уведомления"
    )
}
