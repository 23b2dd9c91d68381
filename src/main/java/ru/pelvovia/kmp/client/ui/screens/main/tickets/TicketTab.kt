/*
 * The tickets tab of the signed-in root. Its content (TicketTab.2.kt, the full tab with its list
 * and model) belongs to the tickets section's own issue and stays out of the build until that
 * lands; until then the tab shows its title.
 */
package ru.pelvovia.kmp.client.ui.screens.main.tickets

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Assignment
import ru.pelvovia.kmp.client.ui.screens.main.TabTitle
import ru.pelvovia.kmp.client.utilities.help.ITabInfo
import ru.pelvovia.kmp.client.utilities.help.TabInfo

object TicketTab : ITabInfo {
    override val key: String
        get() = this::class.simpleName.toString()

    // The order value, here 3, sets the tab's place among the tabs. Its icon, menuTickets, is not
    // among the theme's icons yet: the bar shows material's Assignment.
    override fun info(): TabInfo = TabInfo(3u, Icons.AutoMirrored.Filled.Assignment, "Заявки")

    // Drawn through ContentWithModifierAndPaddings
    @Composable
    override fun Content() {
    }

    @Composable
    override fun ContentWithModifierAndPaddings(paddings: PaddingValues) {
        TabTitle(info().title, paddings)
    }
}
