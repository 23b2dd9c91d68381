/*
 * Shows the company offices screen by placing CompanyOfficesContentTopBar and
 * CompanyOfficesContentBody in a ScreenScaffold over the theme background, reading no session
 * itself. The body is LogPrinterLambda's id 26 (the offices model's list inside PelvoviaScreen,
 * drawn by OfficesList); the top bar is the app's TopAppBar with the screen's title.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.company

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

import common.support.log.LogPrinterLambda
import common.ui.components.custom.CustomLazyColumn
import common.ui.components.custom.ScreenScaffold

import io.github.melmerex.vortex.screen.Screen

import ru.pelvovia.kmp.client.ui.views.common.TopAppBar
import ru.pelvovia.kmp.client.utilities.theme.AppColors

import services.crm.companies.CrmOfficePayload

object CompanyOffices : Screen {
    @Composable
    override fun Content() {
        ScreenScaffold(
            containerColor = AppColors.scheme.background,
            topBar = CompanyOfficesContentTopBar,
            content = CompanyOfficesContentBody
            )
    }
}

private val CompanyOfficesContentTopBar: @Composable () -> Unit = {
    TopAppBar(title = "Офисы")
}

// LogPrinterLambda id 26 in its compiled composable form.
private val CompanyOfficesContentBody = LogPrinterLambda(26) as @Composable (PaddingValues) -> Unit

/**
 * The offices list: one card per office, on the model's own scroll state; the list loads when it
 * first appears and on a pull.
 */
@Composable
fun OfficesList(model: OfficesModel, offices: State<List<CrmOfficePayload>>) {
    CustomLazyColumn(
        model.offices,
        onRefresh = { model.load(true).join() },
        state = model.officeScrollState,
    ) {
        items(offices.value, key = { it.id }) {
            OfficeListItem(it)
        }
    }
}
