/*
 * The Home tab of the signed-in root (the first bottom tab, always shown). Its dashboard body is
 * TimeDialogLambda2's Home branch (id 7), given HomeTabModel, the paddings, the session and the
 * navigator; the balances block inside it is the same bundle's id 8. The object also holds what
 * that body calls on it: the panel item row and its info, the screens it opens and the phone call.
 * A pull to refresh renews the session and loads again; the first composition starts a silent
 * load when the model holds no data yet (HomeTabModelLoad1).
 */
package ru.pelvovia.kmp.client.ui.screens.main.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Home
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import common.ui.components.custom.CustomHorizontalDivider
import common.ui.components.custom.CustomPullToRefreshBox
import common.ui.components.custom.h3
import common.ui.components.dialogs.TimeDialogLambda2
import common.ui.components.other.ArrowInListItem
import common.ui.components.over.makePhoneCall
import common.ui.navigation.firstNonTabNavigator
import common.ui.theme.pelvoviaTypography
import common.ui.utilities.extensions.mediumVerticalPadding
import common.ui.utilities.extensions.smallStartPadding
import io.github.melmerex.vortex.navigator.LocalNavigator
import io.github.melmerex.vortex.navigator.Navigator
import io.github.melmerex.vortex.screen.Screen
import io.github.melmerex.vortex.util.currentOrThrow
import org.kodein.di.direct
import org.kodein.di.instance
import org.kodein.di.on
import ru.pelvovia.kmp.client.AppSettings
import ru.pelvovia.kmp.client.di.di
import ru.pelvovia.kmp.client.ui.screens.main.home.company.Company
import ru.pelvovia.kmp.client.ui.screens.main.home.marketplace.MarketplaceRootScreen
import ru.pelvovia.kmp.client.ui.screens.main.home.payments.OnlinePayment
import ru.pelvovia.kmp.client.utilities.help.ITabInfo
import ru.pelvovia.kmp.client.utilities.help.TabInfo
import services.crm.payments.CrmTerminalPayload

object HomeTab : ITabInfo {
    override val key get() = this::class.simpleName.toString()

    override fun info(): TabInfo = TabInfo(0u, Icons.Filled.Home, "Главная")

    // Drawn through ContentWithModifierAndPaddings, like the other tabs
    @Composable
    override fun Content() {
    }

    @Composable
    override fun ContentWithModifierAndPaddings(paddings: PaddingValues) {
        val model = homeTabModel()
        val session = AppSettings.getSessionCollectedOrThrow()
        val navigator = LocalNavigator.currentOrThrow.firstNonTabNavigator
        val isRefreshing by model.isRefreshing.collectAsState()

        // Keyed on the model: one silent load per model when it holds no data yet.
        LaunchedEffect(model) {
            HomeTabModelLoad1(model, 1)(this)
        }

        CustomPullToRefreshBox(
            isRefreshing = isRefreshing,
            onRefresh = { model.refresh() },
            modifier = Modifier.fillMaxSize(),
        ) {
            // The dashboard body, TimeDialogLambda2 id 7, called in its compiled composable form.
            val body = TimeDialogLambda2(model, paddings, session, navigator, 7) as @Composable (Any?) -> Unit
            body(null)
        }
    }

    /** The Home model of the signed-in profile. */
    @Composable
    private fun homeTabModel(): HomeTabModel =
        di.direct.on(AppSettings.getSessionOrThrow().me.id).instance()

    /**
     * The balances block of the company card: TimeDialogLambda2 id 8 with the settlement accounts,
     * the session, the navigator and the profile's balances keyed by settlement account id.
     */
    @Composable
    fun HomeTabBalances() {
        val model = homeTabModel()
        val session = AppSettings.getSessionCollectedOrThrow()
        val navigator = LocalNavigator.currentOrThrow.firstNonTabNavigator
        val accounts by model.settlementAccounts.collectItems()
        val balances = session.me.accountBalances.orEmpty().associateBy { it.settlementAccountId }
        val body = TimeDialogLambda2(accounts, session, navigator, balances, 8) as @Composable (Any?) -> Unit
        body(null)
    }

    /**
     * One row of a Home panel. clickable makes the row open its destination with the given
     * navigator; count, when set and above zero, is shown after the title.
     */
    data class HomeTabItemInfo(
        val title: String,
        val icon: ImageVector,
        val count: Long? = null,
        val showDivider: Boolean = true,
        val clickable: @Composable Modifier.(Navigator) -> Modifier,
    )

    @Composable
    fun HomeTabItem(info: HomeTabItemInfo) {
        val navigator = LocalNavigator.currentOrThrow.firstNonTabNavigator
        Column(modifier = info.clickable(Modifier.fillMaxWidth(), navigator)) {
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Image(imageVector = info.icon, contentDescription = null, modifier = Modifier.size(24.dp))
                val count = info.count
                Text(
                    text = if (count != null && count > 0) "${info.title} ($count)" else info.title,
                    modifier = Modifier.weight(1f).smallStartPadding(),
                    style = pelvoviaTypography.h3,
                )
                ArrowInListItem()
            }
            if (info.showDivider) {
                CustomHorizontalDivider(Modifier.mediumVerticalPadding())
            }
        }
    }

    /** The company screen, opened by the company name on the card. */
    fun companyScreen(): Screen = Company

    /** The marketplace, opened by the banner. */
    fun marketplaceScreen(): Screen = MarketplaceRootScreen

    /** Top-up of the whole account: the online payment screen with no terminal chosen. */
    fun homeTopUpScreen(): Screen = OnlinePayment(null)

    /** Top-up of one settlement account: the online payment screen on that account's terminal. */
    fun terminalTopUpScreen(terminal: CrmTerminalPayload): Screen = OnlinePayment(terminal.terminalId)

    /** Opens the dialer with the company's phone. */
    fun callPhone(phone: String) = makePhoneCall(phone)
}
