/*
 * Shows the companies screen: it reads the current session, wraps the page in a ScreenScaffold
 * over the theme background, and passes that session and the scaffold's padding to Firm. Firm
 * lists the management company's details from the session in one card (a detail the company
 * lacks takes no space), then rows that open the company's offices and its payment requisites.
 * (An earlier recovery had filled this screen with a top bar, router and body that no file of this
 * app declares; the top bar is the app's TopAppBar, whose back button pops the screen.)
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.company

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import common.ui.components.custom.CustomHorizontalDivider
import common.ui.components.custom.ScreenScaffold
import common.ui.components.custom.h3
import common.ui.components.other.ArrowInListItem
import common.ui.navigation.firstNonTabNavigator
import common.ui.theme.pelvoviaTypography
import common.ui.utilities.extensions.defaultCard
import common.ui.utilities.extensions.mediumVerticalPadding
import common.ui.utilities.extensions.noRippleClickable
import common.ui.utilities.extensions.scrollableAndInsets
import common.ui.utilities.extensions.smallHorizontalPadding
import common.ui.utilities.extensions.smallTopPadding

import io.github.melmerex.vortex.navigator.LocalNavigator
import io.github.melmerex.vortex.screen.Screen
import io.github.melmerex.vortex.util.currentOrThrow

import ru.pelvovia.kmp.client.AppSettings
import ru.pelvovia.kmp.client.Session
import ru.pelvovia.kmp.client.ui.views.common.TopAppBar
import ru.pelvovia.kmp.client.utilities.theme.AppColors

object Company : Screen {
    @Composable
    override fun Content() {
        val session = AppSettings.getSessionCollectedOrThrow()
        ScreenScaffold(
            containerColor = AppColors.scheme.background,
            topBar =
                {
                    TopAppBar(title = "Компании")
                },
            ) { paddingValues ->
            Firm(session, paddingValues)
        }
    }
}

@Composable
private fun Firm(session: Session, paddingValues: PaddingValues) {
    val company = session.company
    val navigator = LocalNavigator.currentOrThrow.firstNonTabNavigator
    Column(Modifier.padding(paddingValues).scrollableAndInsets().smallHorizontalPadding()) {
        Column(Modifier.smallTopPadding().defaultCard()) {
            CompanyPaymentRequisites.CompanyPaymentRequisitesItem("Название", company.name)
            CompanyPaymentRequisites.CompanyPaymentRequisitesItem("Адрес", company.address)
            CompanyPaymentRequisites.CompanyPaymentRequisitesItem("Телефон", company.mainPhone ?: company.phones)
            CompanyPaymentRequisites.CompanyPaymentRequisitesItem("Сайт", company.siteAddr)
            CompanyPaymentRequisites.CompanyPaymentRequisitesItem("Руководитель", company.leaderName)
        }
        Column(Modifier.smallTopPadding().defaultCard()) {
            FirmLink("Офисы") { navigator.push(CompanyOffices) }
            CustomHorizontalDivider(Modifier.mediumVerticalPadding())
            FirmLink("Реквизиты для оплаты") { navigator.push(CompanyPaymentRequisites) }
        }
    }
}

@Composable
private fun FirmLink(title: String, onClick: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().noRippleClickable { onClick() },
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = title, modifier = Modifier.weight(1f), style = pelvoviaTypography.h3)
        ArrowInListItem()
    }
}
