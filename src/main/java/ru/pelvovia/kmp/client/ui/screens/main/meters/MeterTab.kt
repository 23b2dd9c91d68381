/*
 * The meters tab of the signed-in root. Its content (MeterTab.2.kt, the full tab with its list
 * and model) belongs to the meters section's own issue and stays out of the build until that
 * lands; until then the tab shows its title.
 */
package ru.pelvovia.kmp.client.ui.screens.main.meters

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Speed
import ru.pelvovia.kmp.client.ui.screens.main.TabTitle
import ru.pelvovia.kmp.client.utilities.help.ITabInfo
import ru.pelvovia.kmp.client.utilities.help.TabInfo

object MeterTab : ITabInfo {
    override val key: String
        get() = this::class.simpleName.toString()

    // Its icon, MenuMeters, is not among the theme's icons yet: the bar shows material's Speed.
    override fun info(): TabInfo = TabInfo(1u, Icons.Filled.Speed, "Счетчики")

    // Drawn through ContentWithModifierAndPaddings
    @Composable
    override fun Content() {
    }

    @Composable
    override fun ContentWithModifierAndPaddings(paddings: PaddingValues) {
        TabTitle(info().title, paddings)
    }
}
