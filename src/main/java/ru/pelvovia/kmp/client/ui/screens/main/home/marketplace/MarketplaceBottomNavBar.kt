/*
 * The marketplace's bottom bar: its three tabs (services, favourites, orders) in the order of
 * their indexes, drawn with the app's bottom bar items; the current tab is marked, and a tap hands
 * the tapped tab to onSelect.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.marketplace

import androidx.compose.runtime.Composable
import ru.pelvovia.kmp.client.ui.views.common.BottomBarMenu
import ru.pelvovia.kmp.client.ui.views.common.BottomBarMenuItem
import ru.pelvovia.kmp.client.utilities.help.ITabInfo

@Composable
fun BottomNavBar(currentTab: ITabInfo, onSelect: (ITabInfo) -> Unit) {
    BottomBarMenu(
        isSelected = { it == currentTab },
        onClick = onSelect,
    ) { isSelected, onClick ->
        listOf(ProductTab, FavoriteProductTab, OrderTab)
            .sortedBy { it.info().index }
            .forEach { tab -> BottomBarMenuItem(tab, isSelected, onClick) }
    }
}
