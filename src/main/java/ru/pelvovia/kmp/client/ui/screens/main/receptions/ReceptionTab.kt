/*
 * Draws the receptions tab: a lazy list of the current user's reception records with a loading or
 * empty placeholder, plus the tab's key and icon. Both composables get a ReceptionTabModel from
 * the DI container keyed by the session user's id, read its receptions list and loading flag, and
 * reuse its scroll state. Each row shows progress while its id is in the model's cancelingIds set,
 * and a record under consideration can be cancelled from its card.
 * info() builds the vector icon on its first call and reuses it afterwards.
 */
package ru.pelvovia.kmp.client.ui.screens.main.receptions

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import common.ui.components.custom.CustomLazyColumn
import common.ui.components.custom.CustomProgressWrapper
import common.ui.components.custom.subtitleDanger
import common.ui.components.dialog.ConfirmDialog
import common.ui.components.dialog.dialogController
import common.ui.models.PelvoviaScreen
import common.ui.navigation.firstNonTabNavigator
import common.ui.theme.pelvoviaTypography
import common.support.extensions.RUSSIAN_FULL_GENITIVE

import io.github.melmerex.vortex.navigator.LocalNavigator
import io.github.melmerex.vortex.util.currentOrThrow

import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.format
import kotlinx.datetime.format.MonthNames
import kotlinx.datetime.format.Padding
import kotlinx.datetime.format.char

import org.kodein.di.direct
import org.kodein.di.instance
import org.kodein.di.on

import ru.pelvovia.kmp.client.AppSettings
import ru.pelvovia.kmp.client.di.di
import ru.pelvovia.kmp.client.utilities.help.ITabInfo
import ru.pelvovia.kmp.client.utilities.help.TabInfo

import services.crm.reception.CrmReceptionRecordPayload
import services.crm.reception.CrmReceptionRecordStatus

// The tab icon, built on the first info() call and reused afterwards.
private var _MenuReceptions: ImageVector? = null

object ReceptionTab: ITabInfo {

    @Composable
    override fun Content() {
    }

    /**
     * Renders the list inside PelvoviaScreen, passing paddingValues as the list's content padding
     * so the padding sits inside the scrolling area rather than around it.
     */
    @Composable
    override fun ContentWithModifierAndPaddings(
        paddingValues: PaddingValues
    ) {
        val navigator = LocalNavigator.currentOrThrow.firstNonTabNavigator
        // Модель берётся из контекста текущего профиля
        val model: ReceptionTabModel = di.direct.on(AppSettings.getSessionOrThrow().me.id).instance()
        val receptions by model.receptions.collectItems()

        PelvoviaScreen(model) {
            // The list state comes from the model rather than being remembered here, so the scroll
            // position lasts as long as that model instance does. CustomLazyColumn starts the
            // first load of the receptions and reloads them on pull-to-refresh.
            CustomLazyColumn(
                model.receptions,
                modifier = Modifier.fillMaxSize(),
                onRefresh = { model.load(true).join() },
                state = model.scrollState,
                contentPadding = paddingValues,
            ) {
                // With no items, a single 200dp item stands in for the list: a spinner while the
                // model reports loading, otherwise the empty-state text. On first open, before any
                // data arrives, the spinner shows; after a load that returned nothing, the text
                // does.
                if (receptions.isEmpty()) {
                    item {
                        if (model.isLoading.value) {
                            Row(
                                modifier = Modifier.height(200.dp),
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.Center,
                            ) {
                                CircularProgressIndicator()
                            }
                        } else {
                            Text(
                                modifier = Modifier.height(200.dp),
                                text = "нет записей"
                            )
                        }
                    }
                } else {
                    // Rows are keyed by reception id so Compose keeps each row's state across
                    // reloads; ids must be unique, since LazyColumn rejects duplicate keys.
                    items(items = receptions, key = { it.id }) {
                        ReceptionListItem(it)
                    }
                }
                // While a load runs for a non-empty list, a footer spinner is added after the
                // rows. With 20 items loaded, the list shows 20 rows plus the spinner instead of
                // replacing them.
                if (receptions.isNotEmpty() && model.isLoading.value) {
                    item {
                        Row(
                            modifier = Modifier.fillMaxWidth().padding(10.dp),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Center,
                        ) {
                            CircularProgressIndicator()
                        }
                    }
                }
            }
        }
    }

    /**
     * The key is the object's simple class name, so every call returns the same value.
     */
    override val key: String
        get() = ReceptionTab::class.simpleName.toString()

    override fun info(): TabInfo {
        // Иконка собирается один раз и кэшируется
        val icon = _MenuReceptions ?: ImageVector.Builder(
            name = "MenuReceptions",
            defaultWidth = 20.dp,
            defaultHeight = 20.dp,
            viewportWidth = 20f,
            viewportHeight = 20f,
        ).apply {
            path(fill = SolidColor(Color(0xFFBAC3CF))) {
                moveTo(10f, 3f)
                moveToRelative(-3f, -0f)
                arcToRelative(3f, 3f, 0f, true, false, 6f, -0f)
                arcToRelative(3f, 3f, 0f, true, false, -6f, -0f)
            }
            // EvenOdd fill leaves the second closed subpath, which lies inside the first,
            // unfilled, so it shows as a cut-out.
            path(
                fill = SolidColor(Color(0xFFBAC3CF)),
                pathFillType = PathFillType.EvenOdd,
            ) {
                moveTo(10f, 7f)
                curveTo(12.7614f, 7f, 15f, 9.2386f, 15f, 12f)
                lineTo(17f, 12f)
                horizontalLineTo(19f)
                curveTo(19.5523f, 12f, 20f, 12.4477f, 20f, 13f)
                curveTo(20f, 13.5523f, 19.5523f, 14f, 19f, 14f)
                horizontalLineTo(18f)
                verticalLineTo(19f)
                curveTo(18f, 19.5523f, 17.5523f, 20f, 17f, 20f)
                horizontalLineTo(3f)
                curveTo(2.4477f, 20f, 2f, 19.5523f, 2f, 19f)
                verticalLineTo(14f)
                horizontalLineTo(1f)
                curveTo(0.4477f, 14f, 0f, 13.5523f, 0f, 13f)
                curveTo(0f, 12.4477f, 0.4477f, 12f, 1f, 12f)
                horizontalLineTo(3f)
                lineTo(5f, 12f)
                curveTo(5f, 9.2386f, 7.2386f, 7f, 10f, 7f)
                close()
                moveTo(6f, 15f)
                curveTo(5.4477f, 15f, 5f, 15.4477f, 5f, 16f)
                curveTo(5f, 16.5523f, 5.4477f, 17f, 6f, 17f)
                horizontalLineTo(14f)
                curveTo(14.5523f, 17f, 15f, 16.5523f, 15f, 16f)
                curveTo(15f, 15.4477f, 14.5523f, 15f, 14f, 15f)
                horizontalLineTo(6f)
                close()
            }
        }.build().also { _MenuReceptions = it }
        return TabInfo(index = 2u, icon = icon, title = "Прием")
    }

    /**
     * Draws one reception card with the date as the headline, the status icon on the left, the time
     * on the right and the theme and short reason under the date, under a progress overlay while
     * that reception is being cancelled. A record still under consideration offers its cancel: a
     * tap on the card asks to confirm (the question and answers of the reception card in
     * GalleryViewLambda's receptionRecordCard), and the model then cancels it.
     */
    @Composable
    fun ReceptionListItem(
        reception: CrmReceptionRecordPayload
    ) {
        // Looks the model up by session user id, as the tab does, and observes cancelingIds so the
        // row redraws when its id enters or leaves the set.
        val model: ReceptionTabModel = di.direct.on(AppSettings.getSessionOrThrow().me.id).instance()
        val cancelingIds by model.cancelingIds.collectAsState()
        val isCancelable = reception.status == CrmReceptionRecordStatus.consideration
        // Starts closed and survives recompositions of this card.
        val (isDialogOpen, setDialogOpen) = remember { mutableStateOf(false) }

        CustomProgressWrapper(
            loading = reception.id in cancelingIds,
        ) {
            Card(
                modifier = Modifier,
                onClick = { if (isCancelable) setDialogOpen(true) },
            ) {
                Column(
                    modifier = Modifier.padding(5.dp), // <-- Внутренний отступ
                    verticalArrangement = Arrangement.spacedBy(5.dp),
                ) {
                    ListItem(
                        headlineContent = { Text(reception.dateStart.atFormat("dd MMMM, EEE")) },
                        leadingContent = {
                            ReceptionStatusIcon(
                                crmReceptionStatusPayload = reception.status
                            )
                        },
                        trailingContent = { Text(reception.dateStart.toHmiFormat()) },
                        supportingContent = { Text("${reception.themeName.orEmpty()}\n${reception.shortReason}") },
                    )
                    if (isCancelable) {
                        Text(
                            "\u041e\u0442\u043c\u0435\u043d\u0438\u0442\u044c \u0437\u0430\u043f\u0438\u0441\u044c",
                            Modifier.fillMaxWidth(),
                            textAlign = TextAlign.Center,
                            style = pelvoviaTypography.subtitleDanger,
                        )
                    }
                }
            }
        }
        if (isCancelable) {
            // The date as "<day> <genitive month>, HH:mm" between the question's prefix and "?".
            val date = LocalDateTime.Format {
                day(Padding.NONE)
                char(' ')
                monthName(MonthNames.RUSSIAN_FULL_GENITIVE)
                chars(", ")
                hour()
                char(':')
                minute()
            }.format(reception.dateStart.date)
            ConfirmDialog(
                dialogController(setDialogOpen, isDialogOpen),
                "\u0412\u044b \u0443\u0432\u0435\u0440\u0435\u043d\u044b, \u0447\u0442\u043e \u0445\u043e\u0442\u0438\u0442\u0435 \u043e\u0442\u043c\u0435\u043d\u0438\u0442\u044c \u0437\u0430\u043f\u0438\u0441\u044c \u043d\u0430 \u043f\u0440\u0438\u0435\u043c " + date + "?",
                confirmText = "\u0414\u0430",
                cancelText = "\u041d\u0435\u0442",
                onConfirm = { model.cancel(reception) },
            )
        }
    }
}
