/*
 * The bars of the signed-in root. The bottom bar holds the service tabs (BottomMenuItemsContent),
 * the top bar the news tabs (MenuItemsContent); both mark the root model's current tab as
 * selected, and a tap makes the tapped tab current, which swaps the tab the root shows.
 */
package ru.pelvovia.kmp.client.ui.screens.main

import androidx.compose.runtime.Composable
import org.kodein.di.direct
import org.kodein.di.instance
import org.kodein.di.on
import ru.pelvovia.kmp.client.AppSettings
import ru.pelvovia.kmp.client.Session
import ru.pelvovia.kmp.client.di.di
import ru.pelvovia.kmp.client.ui.views.common.BottomBarMenu
import ru.pelvovia.kmp.client.ui.views.common.TopBarMenuWithoutIcons
import ru.pelvovia.kmp.client.utilities.help.ITabInfo

@Composable
fun BottomBarMenuItems(currentTab: ITabInfo, model: AuthorizedRootScreenModel, session: Session) {
    BottomBarMenu(
        isSelected = { it == currentTab },
        onClick = { model.currentTab.value = it },
    ) { isSelected, onClick ->
        BottomMenuItemsContent(session, isSelected, onClick)
    }
}

@Composable
fun TopBarMenuItems(currentTab: ITabInfo) {
    val session = AppSettings.getSessionCollectedOrThrow()
    // The same root model as AuthorizedRootScreen's, in the DI context of the user's id
    val model: AuthorizedRootScreenModel = di.direct.on(session.me.id).instance()
    TopBarMenuWithoutIcons(
        isSelected = { it == currentTab },
        onClick = { model.currentTab.value = it },
    ) { isSelected, onClick ->
        MenuItemsContent(session, isSelected, onClick)
    }
}
