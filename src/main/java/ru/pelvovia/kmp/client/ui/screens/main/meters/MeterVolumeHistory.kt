/*
 * Shows a screen for one meter id as a ScreenScaffold on the app theme's background color: a top
 * bar with the back button, then the meter's card with its verification info and the table of its
 * readings, and the add button that opens the reading form. The model loads the meter and its
 * readings once the screen shows. The card is the source form of CalendarMonthsLambda case 7
 * (meterVolumeHistoryContent), its table header that of GalleryViewLambda case 23
 * (meterVolumeHistoryHeader); the rows are TicketDetailsItemContent's meter branch.
 */
package ru.pelvovia.kmp.client.ui.screens.main.meters

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import common.network.getIcon
import common.support.extensions.currentDateTime
import common.support.extensions.dotFormatDate
import common.support.extensions.toUserZone
import common.ui.components.custom.CustomHorizontalDivider
import common.ui.components.custom.ScreenScaffold
import common.ui.components.custom.h3
import common.ui.components.custom.paragraphMuted
import common.ui.components.custom.subtitleDanger
import common.ui.components.custom.subtitleMuted
import common.ui.components.form.buttons.FloatingAddButton
import common.ui.navigation.firstNonTabNavigator
import common.ui.theme.pelvoviaTypography
import common.ui.utilities.extensions.bigTopPadding
import common.ui.utilities.extensions.defaultCard
import common.ui.utilities.extensions.littleTopPadding
import common.ui.utilities.extensions.smallHorizontalPadding
import common.ui.utilities.extensions.smallStartPadding
import common.ui.utilities.extensions.smallTopPadding
import io.github.melmerex.vortex.model.rememberScreenModel
import io.github.melmerex.vortex.navigator.LocalNavigator
import io.github.melmerex.vortex.navigator.Navigator
import io.github.melmerex.vortex.screen.Screen
import io.github.melmerex.vortex.util.currentOrThrow
import ru.pelvovia.kmp.client.AppSettings
import ru.pelvovia.kmp.client.ui.screens.main.tickets.TicketDetailsItemContent
import ru.pelvovia.kmp.client.ui.views.common.TopAppBar
import ru.pelvovia.kmp.client.utilities.theme.AppColors
import services.core.MeterMetric
import services.crm.meters.CrmMeterPayload

/**
 * As a data class, two screens with the same meterId compare equal.
 */
data class MeterVolumeHistory(
    val meterId: Long,
) : Screen {
    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow.firstNonTabNavigator
        val model = rememberScreenModel { MeterVolumeHistoryModel(meterId) }
        LaunchedEffect(model) { model.load(false) }
        val meterState = model.meter.collectAsState()
        val historiesState = model.meterVolumes.collectAsState()
        ScreenScaffold(
            topBar = { TopAppBar() },
            containerColor = AppColors.scheme.background,
        ) { paddingValues ->
            Box(Modifier.padding(paddingValues)) {
                MeterVolumeHistoryContent(navigator, this@MeterVolumeHistory, meterState, historiesState)
            }
        }
    }
}

/**
 * The meter card and the add button (CalendarMonthsLambda case 7). The card stays an empty column
 * until both the meter and its readings are loaded.
 */
@Composable
private fun MeterVolumeHistoryContent(
    navigator: Navigator,
    meterVolumeHistory: MeterVolumeHistory,
    meterState: State<Any?>,
    historiesState: State<Any?>,
) {
    // The box is inset by the navigation bars, so the add button does not sit under the system bar.
    Box(Modifier.fillMaxSize().windowInsetsPadding(WindowInsets.navigationBars)) {
        Column(Modifier.fillMaxSize().smallTopPadding().smallHorizontalPadding().defaultCard()) {
            val meter = meterState.value as CrmMeterPayload?
            val histories = historiesState.value as List<*>?
            if (meter != null && histories != null) {
                // Dates are compared as calendar days in the user's time zone.
                val nextVerifyTime = meter.nextVerifyDate?.let { toUserZone(it, AppSettings.timezone) }
                val today = currentDateTime(AppSettings.timezone).date
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Image(meter.metric.getIcon(), contentDescription = null)
                    Text(
                        meter.metric.translate,
                        Modifier.smallStartPadding().weight(1f),
                        style = pelvoviaTypography.h3,
                    )
                }
                Text("№ прибора: ${meter.number}", Modifier.littleTopPadding(), style = pelvoviaTypography.subtitleMuted)
                meter.location?.let {
                    Text("Место установки: $it", Modifier.littleTopPadding(), style = pelvoviaTypography.subtitleMuted)
                }
                if (nextVerifyTime != null) {
                    // A verification due within 30 days is highlighted, an overdue one asks to verify the meter
                    if (nextVerifyTime.date > today && nextVerifyTime.date.toEpochDays() - today.toEpochDays() <= 30) {
                        Text(
                            "Следующая поверка: ${dotFormatDate().format(nextVerifyTime)}",
                            Modifier.littleTopPadding(),
                            style = pelvoviaTypography.subtitleDanger,
                        )
                    } else if (nextVerifyTime.date <= today) {
                        Text("Необходимо поверить прибор", Modifier.littleTopPadding(), style = pelvoviaTypography.subtitleDanger)
                    } else {
                        Text(
                            "Следующая поверка: ${dotFormatDate().format(nextVerifyTime)}",
                            Modifier.littleTopPadding(),
                            style = pelvoviaTypography.subtitleMuted,
                        )
                    }
                }
                // The table: its header, then one row per reading.
                LazyColumn(Modifier.bigTopPadding()) {
                    item { MeterVolumeHistoryHeader(histories, meter) }
                    items(histories.size) { index ->
                        TicketDetailsItemContent(histories, histories, meter, 1).invoke(this, index)
                    }
                }
            }
        }
        FloatingAddButton(Modifier) { navigator.push(MeterVolumeCreate(meterId = meterVolumeHistory.meterId)) }
    }
}

/**
 * Header row of the meter history table, or a hint when there are no values yet (GalleryViewLambda
 * case 23). The meter's tariff count decides how many value columns the header names.
 */
@Composable
private fun LazyItemScope.MeterVolumeHistoryHeader(values: List<*>, meter: CrmMeterPayload) {
    val tariffCount = meter.tariffCount
    Column {
        if (values.isNotEmpty()) {
            // Column weights are 0.7 for the period, 0.2 for the gap, then 1.0 for each value
            // column with 0.1 gaps between them, as in the rows.
            Row(Modifier.padding(bottom = 15.dp)) {
                Text("\u041f\u0435\u0440\u0438\u043e\u0434", Modifier.weight(0.7f), style = pelvoviaTypography.paragraphMuted)
                Spacer(Modifier.weight(0.2f))
                if (tariffCount > 1L) {
                    // The text after the first comma and space, so "День, Т1" gives "Т1".
                    val place1 = meter.getPlace1().first
                    Text(place1.substringAfter(", ", place1), Modifier.weight(1f), textAlign = TextAlign.End, style = pelvoviaTypography.paragraphMuted)
                    Spacer(Modifier.weight(0.1f))
                    val place2 = meter.getPlace2().first
                    Text(place2.substringAfter(", ", place2), Modifier.weight(1f), textAlign = TextAlign.End, style = pelvoviaTypography.paragraphMuted)
                }
                if (tariffCount > 2L) {
                    Spacer(Modifier.weight(0.1f))
                    val valueName = if (meter.metric == MeterMetric.electricity && tariffCount == 3L) "\u041f\u043e\u043b\u0443\u043b\u044c\u0433\u043e\u0442\u043d\u043e\u0435, \u04223" else "\u0417\u043d\u0430\u0447\u0435\u043d\u0438\u0435"
                    Text(valueName.substringAfter(", ", valueName), Modifier.weight(1f), textAlign = TextAlign.End, style = pelvoviaTypography.paragraphMuted)
                }
            }
        }
        CustomHorizontalDivider()
        if (values.isEmpty()) {
            Text(
                "\u041d\u0435\u0442 \u043f\u0440\u0435\u0434\u044b\u0434\u0443\u0449\u0438\u0445 \u0437\u0430\u043f\u0438\u0441\u0435\u0439. \u0412\u044b \u043c\u043e\u0436\u0435\u0442\u0435 \u043f\u043e\u0434\u0430\u0442\u044c \u043f\u043e\u043a\u0430\u0437\u0430\u043d\u0438\u044f, \u043d\u0430\u0436\u0430\u0432 \u043d\u0430 \u00ab+\u00bb \u0438\u043b\u0438 \u043f\u0435\u0440\u0435\u0439\u0434\u044f \u043a \u0441\u043f\u0438\u0441\u043a\u0443 \u0441\u0447\u0435\u0442\u0447\u0438\u043a\u043e\u0432.",
                Modifier.padding(horizontal = 10.dp).bigTopPadding(),
                textAlign = TextAlign.Center,
                style = pelvoviaTypography.paragraphMuted,
            )
        }
    }
}
