/*
 * The GKH news tab of the signed-in root. Its content (GkhNewsTab.2.kt, the full tab with its list
 * and model) belongs to the GKH news section's own issue and stays out of the build until that
 * lands; until then the tab shows its title. A top-bar tab: no icon.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.news

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import ru.pelvovia.kmp.client.ui.screens.main.TabTitle
import ru.pelvovia.kmp.client.utilities.help.ITabInfo
import ru.pelvovia.kmp.client.utilities.help.TabInfo

object GkhNewsTab : ITabInfo {
    override val key: String
        get() = this::class.simpleName.toString()

    override fun info() = TabInfo(2u, null, "ЖКХ")

    // Drawn through ContentWithModifierAndPaddings
    @Composable
    override fun Content() {
    }

    @Composable
    override fun ContentWithModifierAndPaddings(paddings: PaddingValues) {
        TabTitle(info().title, paddings)
    }
}
