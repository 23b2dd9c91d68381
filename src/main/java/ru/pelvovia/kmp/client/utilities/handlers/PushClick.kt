/*
 * What a tapped notification opens: the action the push listener queues for smart navigation
 * (NotifierManager.onCreateOrOnNewIntent). The push data names the section in "type" (ticket,
 * appeal, reception, notice or order) and the record in "id". The root navigator goes back to the
 * signed-in root, the section's tab is selected and its store notes the change (the pieces are
 * SetupHelperCallback's cases: root check, tab switch, store record), and the record's details
 * screen is pushed when the data has an id. Any other data selects the home tab.
 */
package ru.pelvovia.kmp.client.utilities.handlers

import common.support.extensions.smartNavigate
import common.ui.navigation.Overlays

import io.github.melmerex.vortex.navigator.Navigator
import io.github.melmerex.vortex.screen.Screen

import org.kodein.di.direct
import org.kodein.di.instance
import org.kodein.di.on

import ru.pelvovia.kmp.client.AppSettings
import ru.pelvovia.kmp.client.di.di
import ru.pelvovia.kmp.client.ui.screens.main.AuthorizedRootScreenModel
import ru.pelvovia.kmp.client.ui.screens.main.appeals.AppealDetails
import ru.pelvovia.kmp.client.ui.screens.main.appeals.AppealTab
import ru.pelvovia.kmp.client.ui.screens.main.home.marketplace.MarketplaceRootScreen
import ru.pelvovia.kmp.client.ui.screens.main.home.marketplace.MarketplaceRootScreenModel
import ru.pelvovia.kmp.client.ui.screens.main.home.news.NewsRootScreen
import ru.pelvovia.kmp.client.ui.screens.main.home.news.NewsRootScreenModel
import ru.pelvovia.kmp.client.ui.screens.main.home.news.NoticeDetails
import ru.pelvovia.kmp.client.ui.screens.main.receptions.ReceptionTab
import ru.pelvovia.kmp.client.ui.screens.main.tickets.TicketDetails
import ru.pelvovia.kmp.client.ui.screens.main.tickets.TicketTab
import ru.pelvovia.kmp.client.utilities.SetupHelperCallback

/** The smart-navigation action of a notification tapped with [data]. */
fun pushClickAction(data: Map<String, Any>): () -> Unit = {
    Overlays.rootNavigator?.let { openPushTarget(it, data) }
}

private fun openPushTarget(navigator: Navigator, data: Map<String, Any>) {
    val id = data["id"]?.toString()?.toLongOrNull()
    val profileId = AppSettings.getSessionOrThrow().me.id
    val root = { di.direct.on(profileId).instance<AuthorizedRootScreenModel>() }
    val isRoot = { screen: Any -> SetupHelperCallback(6)(screen) as Boolean }
    // The store record (cases 5, 10, 13, 17, 28) ignores the screen it is handed.
    fun record(case: Int) = { _: Screen? -> SetupHelperCallback(case)(null); Unit }
    fun select(case: Int) = { model: Any? -> SetupHelperCallback(case)(model); Unit }
    when (data["type"]) {
        "ticket" -> navigator.smartNavigate(TicketTab, root, select(4), id?.let { { TicketDetails(it) } }, record(5), isRoot)
        "appeal" -> navigator.smartNavigate(AppealTab, root, select(12), id?.let { { AppealDetails(it) } }, record(13), isRoot)
        "reception" -> navigator.smartNavigate(ReceptionTab, root, select(16), null, record(17), isRoot)
        "notice" -> navigator.smartNavigate(
            null, { di.direct.on(profileId).instance<NewsRootScreenModel>() }, select(9),
            { id?.let { NoticeDetails(it) } ?: NewsRootScreen }, record(10), isRoot,
        )
        "order" -> navigator.smartNavigate(
            null, { di.direct.on(profileId).instance<MarketplaceRootScreenModel>() }, select(27),
            { MarketplaceRootScreen }, record(28), isRoot,
        )
        else -> navigator.smartNavigate(null, root, select(7), null, null, isRoot)
    }
}
