/*
 * Renders the meters tab as a paged, refreshable list of meter cards, backed by a MeterTabModel
 * resolved for the signed-in user. The model's meter list, scroll state and reload go into
 * CustomLazyColumn, which draws each entry with MeterListItem; an empty list shows "Нет
 * счетчиков". Each card shows the metric icon and name, the device number, an optional
 * location, a verification-date notice and the latest readings. Tapping the card pushes the
 * reading-history screen, and tapping the submit link pushes the reading-entry screen. Both
 * screens are pushed onto the first non-tab navigator, passing the meter id.
 */
package ru.pelvovia.kmp.client.ui.screens.main.meters

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalFocusManager
import common.network.getIcon
import common.support.extensions.currentDateTime
import common.support.extensions.dotFormatDate
import common.support.extensions.toUserZone
import common.support.mime.filetype.matchers.IsoBmff
import common.ui.components.custom.CustomHorizontalDivider
import common.ui.components.custom.CustomLazyColumn
import common.ui.components.custom.h3
import common.ui.components.custom.subtitle2
import common.ui.components.custom.subtitle2Muted
import common.ui.components.custom.subtitle2Secondary
import common.ui.components.custom.subtitleBrand
import common.ui.components.custom.subtitleDanger
import common.ui.components.custom.subtitleMuted
import androidx.compose.foundation.lazy.items
import common.ui.components.other.EmptyListStub
import common.ui.components.other.ArrowInListItem
import common.ui.models.PelvoviaScreen
import common.ui.navigation.firstNonTabNavigator
import common.ui.theme.pelvoviaTypography
import common.ui.utilities.extensions.defaultCard
import common.ui.utilities.extensions.defaultStartPadding
import common.ui.utilities.extensions.littleTopPadding
import common.ui.utilities.extensions.mediumTopPadding
import common.ui.utilities.extensions.mediumVerticalPadding
import common.ui.utilities.extensions.smallStartPadding
import io.github.melmerex.vortex.navigator.LocalNavigator
import io.github.melmerex.vortex.util.currentOrThrow
import org.kodein.di.direct
import org.kodein.di.instance
import org.kodein.di.on
import ru.pelvovia.kmp.client.AppSettings
import ru.pelvovia.kmp.client.di.di
import ru.pelvovia.kmp.client.ui.views.core.meters.MeterRow
import ru.pelvovia.kmp.client.utilities.help.ITabInfo
import ru.pelvovia.kmp.client.utilities.help.TabInfo
import services.core.MeterMetric
import services.crm.meters.CrmMeterPayload

object MeterTab : ITabInfo {
    /**
     * The key is the object's simple class name, so it is always "MeterTab".
     */
    override val key get() = this::class.simpleName.toString()

    /**
     * The tab title "Счетчики" (meters) and the MenuMeters icon feed the tab bar metadata.
     */
    override fun info(): TabInfo = TabInfo(1u, MenuMeters, "Счетчики")

    // Intentionally empty: the tab is drawn through ContentWithModifierAndPaddings
    @Composable
    override fun Content() {
    }

    @Composable
    override fun ContentWithModifierAndPaddings(paddings: PaddingValues) {
        // getSessionOrThrow throws when there is no session, so this content must only be composed
        // after sign-in.
        val currentUserId = AppSettings.getSessionOrThrow().me.id
        // The model is resolved in the context of the current user's profile
        val model: MeterTabModel = di.direct.on(context = currentUserId).instance()

        // Paged meter items are collected here and handed to the pagination column below.
        val pagination = model.meters.collectItems()

        PelvoviaScreen(
            model = model,
        ) { isEmpty ->
            // Items are keyed by meter id so identity stays stable across pages and refreshes,
            // which animateItem in each card relies on. When the model reports an empty list, the
            // text "Нет счетчиков" is shown.
            if (isEmpty) {
                EmptyListStub(message = "Нет счетчиков")
            }
            CustomLazyColumn(
                model.meters,
                modifier = Modifier,
                onRefresh = { model.load(true).join() },
                state = model.scrollState,
                contentPadding = paddings,
                verticalArrangement = Arrangement.Top,
            ) {
                items(pagination.value, key = { it.id }) {
                    // MeterListItem is an extension on LazyItemScope because it uses animateItem.
                    MeterListItem(it)
                }
            }

        }

    }

    @Composable
    fun LazyItemScope.MeterListItem(
        meter: CrmMeterPayload
    ) {
        val metric = meter.metric

        // The navigator is read once per composition and captured by both click handlers below.
        val navigator = LocalNavigator.currentOrThrow.firstNonTabNavigator
        // The date is converted into the user's zone. When it is null the whole verification block
        // is skipped.
        val nextVerifyDate = meter.nextVerifyDate?.let { toUserZone(it, AppSettings.timezone) }
        val today = currentDateTime(AppSettings.timezone).date

        // The clickable sits inside composed so that the focus manager and the remembered
        // interaction source are obtained per element.
        Column(
            modifier = Modifier
                .animateItem()
                // Click without ripple, clearing focus first
                .composed {
                    val focusManager = LocalFocusManager.current
                    clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        enabled = true,
                    ) {
                        focusManager.clearFocus()
                        navigator.push(MeterVolumeHistory(meterId = meter.id))
                    }
                }
                .defaultCard(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {

                Image(
                    metric.getIcon(),
                    contentDescription = null,
                )

                Text(
                    text = metric.translate,
                    style = pelvoviaTypography.h3,
                    modifier = Modifier
                        .smallStartPadding()
                        .weight(1f),
                )

                ArrowInListItem(
                    modifier = defaultStartPadding(),
                )
            }

            Text(
                text = "№ прибора: ${meter.number}",
                modifier = Modifier.littleTopPadding(),
                style = pelvoviaTypography.subtitleMuted,
            )

            // The location line is drawn only when the meter has a location.
            meter.location?.let {
                Text(
                    text = "Место установки: $it",
                    modifier = Modifier.littleTopPadding(),
                    style = pelvoviaTypography.subtitleMuted,
                )
            }

            // There are three cases, compared in whole epoch days so the time of day is ignored.
            // With today as day 100, a date on day 130 (difference 30) shows the next-verification
            // text in danger style. Day 131 shows the same text muted. Day 100 or earlier replaces
            // the date with "Необходимо поверить прибор".
            if (nextVerifyDate != null) {
                // The window covers 1 to 30 days ahead. A date equal to today falls to the next
                // branch.
                if (nextVerifyDate.date > today && nextVerifyDate.date.toEpochDays() - today.toEpochDays() <= 30) {
                    Text(
                        text = "Следующая поверка: ${dotFormatDate().format(nextVerifyDate)}",
                        modifier = Modifier.littleTopPadding(),
                        style = pelvoviaTypography.subtitleDanger,
                    )
                } else if (nextVerifyDate.date <= today) {
                    Text(
                        text = "Необходимо поверить прибор",
                        modifier = Modifier.littleTopPadding(),
                        style = pelvoviaTypography.subtitleDanger,
                    )
                }else {
                    // This branch is reached only when the date is more than 30 days after today.
                    Text(
                        text = "Следующая поверка: ${dotFormatDate().format(nextVerifyDate)}",
                        modifier = Modifier.littleTopPadding(),
                        style = pelvoviaTypography.subtitleMuted,
                    )
                }
            }

            CustomHorizontalDivider(
                modifier = Modifier.mediumVerticalPadding()
            )

            Row(
                verticalAlignment = Alignment.Top
            ) {
                // The header text and the readings row at the bottom are both gated by the same
                // isValueAvailable check.
                Text(
                    text = if (meter.isValueAvailable()) "Последние показания" else "Показаний не обнаружено",
                    style = pelvoviaTypography.subtitle2Secondary,
                )

                Spacer(modifier = Modifier.weight(1f))

                Text(
                    text = "Подать показания",
                    style = pelvoviaTypography.subtitleBrand,
                    // Click without ripple, clearing focus first
                    modifier = Modifier.composed {
                        val focusManager = LocalFocusManager.current
                        clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            enabled = true,
                        ) {
                            focusManager.clearFocus()
                            // This handler is separate from the card's and opens the reading-entry
                            // screen instead of the history.
                            navigator.push(MeterVolumeCreate(meterId = meter.id))
                        }
                    }
                )
            }

            if (meter.isValueAvailable()) {
                val place1 = meter.getPlace1()
                val place2 = meter.getPlace2()

                // The third slot is labelled "Полульготное, Т3" only for an electricity meter with
                // exactly three tariffs. Any other meter uses the generic "Значение".
                val place3Name = if (metric == MeterMetric.electricity && meter.tariffCount == 3L) {
                    "Полульготное, Т3"
                } else {
                    "Значение"
                }
                // The current T3 value is used, falling back to the previous T3 value when the
                // current one is null.
                val place3 = meter.valueT3 ?: meter.prevValueT3
                // place1 and place2 are passed as they come, and the third entry is built here as
                // a label-to-value pair. MeterRow receives the entries of the meter's tariffs (its
                // first tariffCount entries) together with tariffCount.
                val values = listOf(place1, place2, place3Name to place3).take(meter.tariffCount.toInt())


                MeterRow(
                    values,
                    meter.tariffCount,
                    Modifier.mediumTopPadding(),
                ) { label, value ->
                    // Each cell shows its label over the reading, with three decimals as in the
                    // single-tariff line of the reading-entry screen.
                    Text(text = label, style = pelvoviaTypography.subtitle2Muted)
                    value?.let { Text(text = "%.3f".format(it), style = pelvoviaTypography.subtitle2) }
                }
            }
        }
    }
}
