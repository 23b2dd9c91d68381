/*
 * Defines a single-instance navigation screen that draws a scaffold on the theme's surface colour,
 * with the app's top bar and the receipts body: the years that have receipts in a row, and, once a
 * year is chosen, that year's months two to a row (YearReceiptsItems), each month a tile that opens
 * or downloads its receipts. The body is the source form of CameraViewLambda16's receipts case
 * (id 10, invokeReceiptsComposableSingletons); the model is the per-profile ReceiptsModel that the
 * month screen (Receipt) shares, and the list loads when the screen first appears.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.receipts

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import common.ui.components.custom.CustomLazyColumn
import common.ui.components.custom.ScreenScaffold
import common.ui.components.custom.h3
import common.ui.components.custom.h3Brand
import common.ui.components.other.EmptyListStub
import common.ui.models.PelvoviaScreen
import common.ui.theme.pelvoviaTypography
import io.github.melmerex.vortex.screen.Screen
import org.kodein.di.direct
import org.kodein.di.instance
import org.kodein.di.on
import ru.pelvovia.kmp.client.AppSettings
import ru.pelvovia.kmp.client.di.di
import ru.pelvovia.kmp.client.ui.views.common.TopAppBar
import ru.pelvovia.kmp.client.utilities.theme.AppColors

object Receipts : Screen {

    @Composable
    override fun Content() {
        val colors = AppColors
        val model = di.direct.on(AppSettings.getSessionOrThrow().me.id).instance<ReceiptsModel>()
        // Loaded once per model, so coming back from an opened receipt keeps the chosen year
        LaunchedEffect(model) { if (!model.receipts.isInitialized.value) model.load(false) }

        ScreenScaffold(
            containerColor = colors.scheme.surface,
            topBar = {
                TopAppBar(title = "Квитанции")
            }
        ) { paddings ->
            Box(Modifier.padding(paddings)) {
                PelvoviaScreen(model) { isEmpty -> ReceiptsContent(model, isEmpty) }
            }
        }
    }
}

/** The years with receipts, newest first, then the chosen year's months. */
@Composable
private fun ReceiptsContent(model: ReceiptsModel, isEmpty: Boolean) {
    val receipts = model.receipts.collectItems()
    val years = receipts.value.map { it.year }.distinct().sortedDescending()
    if (years.isEmpty() && isEmpty) {
        EmptyListStub(
            message = "На данный момент у вас отсутствуют квитанции. " +
                    "Они будут доступны после завершения расчетов и их публикации управляющей компанией."
        )
    }
    Column(Modifier.fillMaxSize()) {
        if (years.isNotEmpty()) {
            LazyRow(
                modifier = Modifier.background(AppColors.scheme.surface, RectangleShape).fillMaxWidth(),
                contentPadding = PaddingValues(horizontal = 20.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                items(years) { year ->
                    // The chosen year is drawn in the brand colour; a tap chooses it (SelectYearAction).
                    Text(
                        text = year.toString(),
                        modifier = YearClickableModifier(model, year).invoke(Modifier).padding(vertical = 15.dp),
                        style = if (model.selectedYear.value?.toLong() == year) pelvoviaTypography.h3Brand else pelvoviaTypography.h3,
                    )
                }
            }
            model.selectedYear.value?.let { year ->
                // Twelve months, two to a row
                val months = ArrayList((1L..11L step 2).map { it to it + 1 })
                Box(
                    Modifier.fillMaxSize().background(AppColors.scheme.background, RectangleShape),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // The bundle gives no refresh action: the list's own first refresh loads it (a
                    // model load would clear the chosen year).
                    CustomLazyColumn(model.receipts, onRefresh = {}, state = model.scrollState) {
                        items(months.size) { index ->
                            YearReceiptsItems(months, year.toLong(), model, receipts).invoke(this, index)
                        }
                    }
                }
            }
        }
    }
}
