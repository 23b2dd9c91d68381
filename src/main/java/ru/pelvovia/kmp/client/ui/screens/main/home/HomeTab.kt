/*
 * The Home tab of the signed-in root (the first bottom tab, always shown). Its dashboard body
 * (TimeDialogLambda2's Home branch with HomeTabModel) belongs to the home dashboard's own issue;
 * until that lands the tab shows its title.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Home
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import common.ui.theme.pelvoviaTypography
import ru.pelvovia.kmp.client.utilities.help.ITabInfo
import ru.pelvovia.kmp.client.utilities.help.TabInfo

object HomeTab : ITabInfo {
    override val key get() = this::class.simpleName.toString()

    override fun info(): TabInfo = TabInfo(0u, Icons.Filled.Home, "Главная")

    // Drawn through ContentWithModifierAndPaddings, like the other tabs
    @Composable
    override fun Content() {
    }

    @Composable
    override fun ContentWithModifierAndPaddings(paddings: PaddingValues) {
        Box(Modifier.fillMaxSize().padding(paddings), contentAlignment = Alignment.TopCenter) {
            Text(text = info().title, style = pelvoviaTypography.medium16)
        }
    }
}
