/*
 * Screen model of the Home tab, one per profile (DI). It holds the dashboard's scroll position,
 * the settlement accounts whose balances the company card shows, and the count of actual
 * accidents, and it builds the two item panels the dashboard draws: the create panel (each item
 * opens its screen through PanelItemAction) and the other-module panel (news and marketplace).
 * Its loads are joined from the decompiled pieces beside it: load runs HomeTabModelLoad2 (id 0),
 * whose loadData2 starts the ticket, panel and accident loads at once (HomeTabModelLoadData2 case
 * 0), and marks the state ready on success (HomeTabModelLoad1); refresh runs HomeTabModelLoad2
 * with id 1, which first renews the session through AppSettings.loginWithoutPassword.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home

import androidx.compose.foundation.ScrollState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Badge
import androidx.compose.material.icons.outlined.Business
import androidx.compose.material.icons.outlined.Chat
import androidx.compose.material.icons.outlined.CreditCard
import androidx.compose.material.icons.outlined.EditNote
import androidx.compose.material.icons.outlined.EventAvailable
import androidx.compose.material.icons.outlined.Feedback
import androidx.compose.material.icons.outlined.Person
import androidx.compose.material.icons.outlined.Receipt
import androidx.compose.material.icons.outlined.ShoppingCart
import androidx.compose.material.icons.outlined.Store
import androidx.compose.material.icons.outlined.SwitchAccount
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.vector.ImageVector
import common.payloads.RestFilter
import common.ui.models.PelvoviaScreenModel
import common.ui.scopes.doRequests
import common.ui.theme.icons.HomeTabCameras
import common.ui.theme.icons.HomeTabNews
import common.ui.components.illustrations.HomeTabAccident
import common.ui.utilities.extensions.noRippleClickable
import io.github.melmerex.vortex.model.screenModelScope
import io.github.melmerex.vortex.screen.Screen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import org.kodein.di.direct
import org.kodein.di.instance
import org.kodein.di.on
import ru.pelvovia.kmp.client.AppSettings
import ru.pelvovia.kmp.client.di.di
import ru.pelvovia.kmp.client.stores.fullList
import ru.pelvovia.kmp.client.stores.home.SettlementAccountStore
import ru.pelvovia.kmp.client.ui.screens.main.home.news.NewsRootScreenModel
import ru.pelvovia.kmp.client.ui.screens.main.tickets.TicketTabModel

class HomeTabModel : PelvoviaScreenModel() {

    /** Scroll position of the dashboard, kept with the model so it survives recomposition. */
    val scrollState = ScrollState(0)

    /** Number of accidents in effect; HomeTabModelLoadData2 case 3 writes it. */
    var accidentsCount by mutableStateOf(0L)

    // The settlement account store is resolved in the DI context of the signed-in profile. Its
    // accounts come a page at a time from CalculationApi; one page of all of them is asked for.
    private val settlementAccountStore: SettlementAccountStore =
        di.direct.on(AppSettings.getSessionOrThrow().me.id).instance()

    /** Settlement accounts whose balances the company card lists (HomeTab.HomeTabBalances). */
    val settlementAccounts = fullList(settlementAccountStore) {
        settlementAccountStore.loadPage(RestFilter().apply { pageCount = Int.MAX_VALUE.toLong() })
    }

    /**
     * A visible load raises the loading flag, a silent one (HomeTabModelLoad1's) raises none. On
     * success HomeTabModelLoad1 marks the state ready with the list of the three results.
     */
    override fun load(showLoadingAnimation: Boolean): Job = screenModelScope.doRequests(
        if (showLoadingAnimation) setIsLoading else null,
        onSuccess = { HomeTabModelLoad1(this, 0)(it as List<*>) },
    ) {
        HomeTabModelLoad2(this, 0)()
    }

    /** Pull to refresh: renews the session first (HomeTabModelLoad2 id 1), then loads again. */
    fun refresh(): Job = screenModelScope.doRequests(
        setIsRefreshing,
        onSuccess = { HomeTabModelLoad1(this, 0)(it as List<*>) },
    ) {
        HomeTabModelLoad2(this, 1)()
    }

    /**
     * Reloads the tickets tab's list, so that the tickets the dashboard leads to are fresh. Skipped
     * when the tickets menu is off.
     */
    suspend fun loadTickets(): Any? {
        if (!AppSettings.getSessionOrThrow().mobileAppSettings.servicesSettings.tickets.showInfoMenu) return null
        return di.direct.on(AppSettings.getSessionOrThrow().me.id).instance<TicketTabModel>().tickets.refresh()
    }

    /** Loads the settlement accounts shown in the card above the panels. */
    suspend fun loadPanelItems(): Any? = settlementAccounts.refresh()

    /**
     * The create panel: one item per screen the resident may open from Home, each leading through
     * PanelItemAction with its id. Items whose service menu is off in the session's settings are
     * left out, and online payment needs the company's payment permission.
     */
    fun createPanelItems(): List<HomeTab.HomeTabItemInfo> {
        val session = AppSettings.getSessionOrThrow()
        val services = session.mobileAppSettings.servicesSettings
        return buildList {
            if (services.tickets.showInfoMenu) add(createPanelItem("Создать заявку", Icons.Outlined.EditNote, 3))
            if (services.appeals.showInfoMenu) add(createPanelItem("Создать обращение", Icons.Outlined.Feedback, 4))
            if (services.reception.showInfoMenu) add(createPanelItem("Записаться на приём", Icons.Outlined.EventAvailable, 0))
            if (services.accidents.showInfoMenu) add(createPanelItem("Аварии", HomeTabAccident, 11, accidentsCount))
            if (services.receipt.showInfoMenu) add(createPanelItem("Квитанции", Icons.Outlined.Receipt, 5))
            if (session.company.paymentPermission) add(createPanelItem("Онлайн-оплата", Icons.Outlined.CreditCard, 8))
            if (services.passes.showInfoMenu) add(createPanelItem("Пропуска", Icons.Outlined.Badge, 9))
            if (services.cameras.showInfoMenu) add(createPanelItem("Камеры", HomeTabCameras, 10))
            add(createPanelItem("Чат", Icons.Outlined.Chat, 12))
            add(createPanelItem("Офисы", Icons.Outlined.Business, 13))
            // The profile and the login's profiles (PanelItemAction 17 and 18)
            add(createPanelItem("Профиль", Icons.Outlined.Person, 17))
            add(createPanelItem("Мои профили", Icons.Outlined.SwitchAccount, 18))
        }
    }

    private fun createPanelItem(title: String, icon: ImageVector, classId: Int, count: Long? = null) =
        HomeTab.HomeTabItemInfo(
            title = title,
            icon = icon,
            count = count,
            clickable = { navigator -> HomeTabModelCreatePanelItemsNoRippleClickable(navigator, classId)(this) },
        )

    /**
     * The other-module panel: notices, company news and the marketplace. The news items select
     * their tab on the news root model (NewsTabSelector) before the news root screen is pushed.
     */
    fun otherModulePanelItems(): List<HomeTab.HomeTabItemInfo> = listOf(
        otherModulePanelItem("Уведомления", HomeTabNews, { NewsTabSelector.notices(HomeTabModelOtherModulePanelItemsLambda(0)() as NewsRootScreenModel) }, 3),
        otherModulePanelItem("Новости", HomeTabNews, { NewsTabSelector.companyNews(HomeTabModelOtherModulePanelItemsLambda(4)() as NewsRootScreenModel) }, 5),
        otherModulePanelItem("Маркетплейс", Icons.Outlined.Store, { HomeTabModelOtherModulePanelItemsLambda(1)() }, 2),
    )

    private fun otherModulePanelItem(title: String, icon: ImageVector, select: () -> Unit, screenId: Int) =
        HomeTab.HomeTabItemInfo(
            title = title,
            icon = icon,
            clickable = { navigator ->
                noRippleClickable {
                    select()
                    navigator.push(HomeTabModelOtherModulePanelItemsLambda(screenId)() as Screen)
                }
            },
        )
}

/** The three home loads at once in the caller's scope (HomeTabModelLoadData2 case 0). */
internal suspend fun CoroutineScope.loadData2(model: HomeTabModel): Any? = HomeTabModelLoadData2(0, model, this)()
