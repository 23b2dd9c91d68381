/*
 * Draws the readings form for one meter once its payload has loaded, first deciding whether
 * readings may be sent at all. The settings payload is checked in two gates: a status-driven rule
 * on the meter's metric and house, then a day-of-month window. Failing either gate shows an
 * empty-list stub with an explanation. Otherwise it shows a card with the meter and its previous
 * readings, then one input field per tariff (up to three) and a submit button, and field edits
 * flow through MeterVolumeCreate.onValueChange into the model and the error states.
 */
package ru.pelvovia.kmp.client.ui.screens.main.meters

import ru.pelvovia.kmp.client.AppSettings
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import common.support.extensions.currentDateTime
import common.support.mime.filetype.matchers.IsoBmff
import common.ui.components.form.buttons.PrimaryButton
import common.ui.components.custom.CustomHorizontalDivider
import common.ui.components.custom.subtitle2
import common.ui.components.custom.subtitle2Muted
import common.ui.components.form.SingleLineField
import common.ui.components.other.EmptyListStub
import common.ui.theme.pelvoviaTypography
import common.ui.theme.icons.meterListEmptyStub
import common.ui.utilities.extensions.bigTopPadding
import common.ui.utilities.extensions.defaultCard
import common.ui.utilities.extensions.defaultStartPadding
import common.ui.utilities.extensions.defaultTopPadding
import common.ui.utilities.extensions.mediumTopPadding
import common.ui.utilities.extensions.mediumVerticalPadding
import common.ui.utilities.extensions.scrollableAndInsets
import common.ui.utilities.extensions.smallHorizontalPadding
import common.ui.utilities.extensions.smallTopPadding
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import ru.pelvovia.kmp.client.ui.views.core.meters.MeterRow
import services.core.MeterMetric
import services.crm.meters.CrmMeterPayload
import services.crm.meters.CrmMeterSettingsPayload

/**
 * As built by MeterVolumeCreate.Content: payload and icon are the model's meter and settings.
 * field1, old1 and old2 are the texts t2, t1 and t3, while setError, getErrorIfTriggered and
 * setError2 write t1, t2 and t3. field3, field2 and field31 are the first, second and third error
 * states, written by setError1, getErrorIfTriggered1 and getErrorIfTriggered2. p is the model
 * itself.
 */
class MeterVolumeCreateContentLambda(
    private val payload: CrmMeterPayload?,
    private val icon: CrmMeterSettingsPayload?,
    private val field1: String,
    private val old1: String,
    private val create: MeterVolumeCreate,
    private val getErrorIfTriggered: (String) -> Unit,
    private val setError: (String) -> Unit,
    private val setError1: (String?) -> Unit,
    private val field3: MutableState<String?>,
    private val getErrorIfTriggered1: (String?) -> Unit,
    private val field2: MutableState<String?>,
    private val old2: String,
    private val setError2: (String) -> Unit,
    private val getErrorIfTriggered2: (String?) -> Unit,
    private val field31: MutableState<String?>,
    private val p: MeterVolumeCreateModel
) {
    @Composable
    operator fun invoke(scaffoldContent: BoxScope, insets: Boolean) {
        // With no meter payload, nothing is drawn inside the box.
        if (payload != null) {
            val tariffCount = payload.tariffCount
            val metric = payload.metric
            // Whether readings for this metric (and house) are accepted at all
            val allowed = icon?.let { settings ->
                val notAllowedMetrics = settings.notAllowedMetrics
                // Missing settings leave allowed null, which leads to the stub below. Status 1
                // allows every reading, and any status other than 1, 2 or 3 allows none.
                when (settings.status) {
                    1L -> true
                    2L -> {
                        // Status 2 expects a JSON array of metric names; a missing or unparseable
                        // value allows the reading.
                        val metrics = notAllowedMetrics?.let {
                            try {
                                it.jsonArray.mapNotNull { element -> element.jsonPrimitive.contentOrNull }.toSet()
                            } catch (e: Exception) {
                                null
                            }
                        }
                        // The reading is blocked when the list holds "all" or this metric's name;
                        // for example, ["all"] blocks every metric.
                        metrics == null || !metrics.contains("all") && !metrics.contains(metric.name)
                    }

                    3L -> {
                        // Status 3 expects a JSON object from metric name to an object keyed by
                        // house id; a missing or unparseable value allows the reading.
                        val houses = notAllowedMetrics?.let {
                            try {
                                it.jsonObject.mapValues { (_, value) ->
                                    value.jsonObject.mapValues { (_, house) -> house.jsonPrimitive.content }
                                }
                            } catch (e: Exception) {
                                null
                            }
                        }
                        // The metric's own entry wins, and the "all" entry is used only when the
                        // metric has none; with neither entry, the reading is allowed.
                        val metricHouses = houses?.get(metric.name) ?: houses?.get("all")
                        // The reading is blocked when the chosen entry has this house's id as a
                        // key, e.g. houseId 42 against the key "42"; the key's value is not
                        // checked.
                        metricHouses == null || !metricHouses.containsKey(payload.houseId.toString())
                    }

                    else -> false
                }
            }
            // Both null (no settings) and false lead to the stub.
            if (allowed != true) {
                // The settings text is shown with everything between angle brackets removed, so
                // <b>Off</b> becomes Off; a default message is used when the text is null.
                EmptyListStub(
                    meterListEmptyStub,
                    icon?.text?.replace(Regex("<.*?>"), "")
                        ?: "Возможность подачи показаний по этому виду приборов отключена Вашей управляющей компанией"
                )
            } else {
                // Readings are accepted only between the given days of the month
                val inPeriod = icon?.let { settings ->
                    val timezone = AppSettings.timezone
                    val dateRangeStart = settings.limitDateStart
                    val dateRangeEnd = settings.limitDateEnd
                    // Both limits must be set for the window to apply. The check is inclusive, so
                    // with limits 20 and 25 the days 20 through 25 pass.
                    if (dateRangeStart != null && dateRangeEnd != null) {
                        currentDateTime(timezone).date.dayOfMonth.toLong() in dateRangeStart..dateRangeEnd
                    } else {
                        true
                    }
                }
                // Because allowed was true, settings exist here, so inPeriod is a plain true or
                // false.
                if (inPeriod != true) {
                    EmptyListStub(
                        meterListEmptyStub,
                        "Прием показаний в настоящий момент недоступен. Вы можете передать показания в период с " +
                            "${icon?.limitDateStart} по ${icon?.limitDateEnd} число месяца"
                    )
                } else {
                    Column(Modifier.scrollableAndInsets().smallHorizontalPadding()) {
                        Column(Modifier.smallTopPadding().defaultCard()) {
                            Row(
                                Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.SpaceBetween
                            ) {
                                Text(
                                    metric.translate,
                                    Modifier.width(120.dp),
                                    style = pelvoviaTypography.subtitle2Muted
                                )
                                Text(
                                    "Прибор № " + payload.number,
                                    defaultStartPadding(),
                                    style = pelvoviaTypography.subtitle2
                                )
                            }
                            CustomHorizontalDivider(Modifier.mediumVerticalPadding())
                            Row {
                                // The heading names previous readings only when the payload says a
                                // value is available.
                                Text(
                                    if (payload.isValueAvailable()) "Предыдущие показания" else "Показаний не обнаружено",
                                    style = pelvoviaTypography.subtitle2Muted
                                )
                                Spacer(Modifier.weight(1f))
                                // A single-tariff meter shows its one previous value inline with
                                // three decimals, e.g. 123.4 becomes 123.400.
                                if (payload.isValueAvailable() && tariffCount == 1L) {
                                    Text(
                                        text = "%.3f".format(payload.getPlace1().second),
                                        style = pelvoviaTypography.subtitle2
                                    )
                                }
                            }
                            // Meters with more than one tariff list their previous values in a
                            // MeterRow instead.
                            if (payload.isValueAvailable() && tariffCount != 1L) {
                                val place1 = payload.getPlace1()
                                val place2 = payload.getPlace2()
                                // Electricity with exactly three tariffs gets its own T3 label;
                                // every other case gets a generic value label.
                                val name = if (metric == MeterMetric.electricity && tariffCount == 3L) {
                                    "Полульготное, Т3"
                                } else {
                                    "Значение"
                                }
                                // The third entry prefers valueT3 and falls back to prevValueT3.
                                MeterRow(
                                    listOf(place1, place2, name to (payload.valueT3 ?: payload.prevValueT3)),
                                    payload.tariffCount,
                                    Modifier.smallTopPadding()
                                ) { label, value ->
                                    // Each cell shows its label over the previous reading, with
                                    // three decimals as in the single-tariff line above.
                                    Text(text = label, style = pelvoviaTypography.subtitle2Muted)
                                    value?.let { Text(text = "%.3f".format(it), style = pelvoviaTypography.subtitle2) }
                                }
                            }
                        }
                        Column(Modifier.smallTopPadding().defaultCard()) {
                            // The first field always shows. For thermal meters it shows and edits
                            // t2, otherwise t1, and its errors go to the first error state.
                            SingleLineField(
                                if (metric == MeterMetric.thermal) field1 else old1,
                                {
                                    MeterVolumeCreate.onValueChange(
                                        it,
                                        if (payload.metric == MeterMetric.thermal) getErrorIfTriggered else setError,
                                        setError1
                                    )
                                },
                                Modifier.mediumTopPadding(),
                                label = payload.getPlace1().first,
                                placeholder = "Введите текущие показания",
                                errorState = field3,
                                keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Decimal)
                            )
                            // A second field, bound to t2 and the second error state, appears from
                            // two tariffs up.
                            if (tariffCount > 1L) {
                                SingleLineField(
                                    field1,
                                    { MeterVolumeCreate.onValueChange(it, getErrorIfTriggered, getErrorIfTriggered1) },
                                    Modifier.bigTopPadding(),
                                    label = payload.getPlace2().first,
                                    placeholder = "Введите текущие показания",
                                    errorState = field2,
                                    keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Decimal)
                                )
                            }
                            // A third field, bound to t3 and the third error state, appears from
                            // three tariffs up and uses the same label as the third previous-value
                            // entry.
                            if (tariffCount > 2L) {
                                SingleLineField(
                                    old2,
                                    { MeterVolumeCreate.onValueChange(it, setError2, getErrorIfTriggered2) },
                                    Modifier.bigTopPadding(),
                                    label = if (metric == MeterMetric.electricity && tariffCount == 3L) {
                                        "Полульготное, Т3"
                                    } else {
                                        "Значение"
                                    },
                                    placeholder = "Введите текущие показания",
                                    errorState = field31,
                                    keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Decimal)
                                )
                            }
                            // The weighted spacer takes any spare height in the card column before
                            // the button row.
                            Spacer(Modifier.weight(1f))
                            Row(Modifier.defaultTopPadding()) {
                                // The third argument is true only while all three error states are
                                // null. The submit lambda gets t1, t2 and t3 paired with the
                                // first, second and third error setters, as captured at this
                                // composition.
                                PrimaryButton(
                                    "Отправить",
                                    enabled = listOfNotNull(
                                        field3.value,
                                        field2.value,
                                        field31.value
                                    ).isEmpty(),
                                    onClick = MeterVolumeCreateSubmitLambda(
                                        old1,
                                        setError1,
                                        field1,
                                        getErrorIfTriggered1,
                                        old2,
                                        getErrorIfTriggered2,
                                        p,
                                        create
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
