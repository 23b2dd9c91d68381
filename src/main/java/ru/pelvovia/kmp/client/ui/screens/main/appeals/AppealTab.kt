/*
 * Renders the appeals tab: a tab descriptor with a vector icon, and a screen that lists the
 * current user's appeals. The screen resolves AppealTabModel from DI, collects its list of appeals
 * and emits one keyed row per appeal id. Each row then reads the full appeal and its type from
 * shared stores by that id. A single nullable AppealPayload state is shared between the rows and
 * AppealBottomSheetRate: rows write it through the setter, while the sheet reads it and receives
 * the same setter. Creation and detail screens are pushed on the navigator returned by
 * firstNonTabNavigator.
 */
package ru.pelvovia.kmp.client.ui.screens.main.appeals

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import common.ui.components.custom.CustomHorizontalDivider
import common.ui.components.custom.CustomLazyColumn
import common.ui.components.custom.h3
import common.ui.components.form.buttons.FloatingAddButton
import common.ui.components.other.EmptyListStub
import common.ui.models.PelvoviaScreen
import common.ui.navigation.firstNonTabNavigator
import common.ui.theme.pelvoviaTypography
import common.ui.theme.icons.RefreshCcwKt
import common.ui.utilities.extensions.defaultCard
import common.ui.utilities.extensions.littleStartPadding
import common.ui.utilities.extensions.mediumTopPadding
import common.ui.utilities.extensions.mediumVerticalPadding
import common.ui.utilities.extensions.noRippleClickable
import io.github.melmerex.vortex.navigator.LocalNavigator
import io.github.melmerex.vortex.util.currentOrThrow
import org.kodein.di.direct
import org.kodein.di.instance
import org.kodein.di.on
import ru.pelvovia.kmp.client.AppSettings
import ru.pelvovia.kmp.client.di.di
import ru.pelvovia.kmp.client.stores.appealStore
import ru.pelvovia.kmp.client.stores.appealTypeStore
import ru.pelvovia.kmp.client.ui.views.core.appeals.AppealBottomSheetRate
import ru.pelvovia.kmp.client.ui.views.core.appeals.AppealListItemBottom
import ru.pelvovia.kmp.client.ui.views.core.appeals.AppealListItemTop
import ru.pelvovia.kmp.client.utilities.help.ITabInfo
import ru.pelvovia.kmp.client.utilities.help.TabInfo
import services.appeal.AppealPayload
import services.appeal.AppealStatus

object AppealTab : ITabInfo {

    /**
     * The receiver is an object, so the simple name is "AppealTab" on every call. toString also
     * turns a null name into the text "null" instead of throwing.
     */
    override val key = this::class.simpleName.toString()

    /**
     * Each call returns a new TabInfo. _MenuAppeal is shared state outside this object, and any
     * icon it already holds wins over the one built here.
     */
    override fun info(): TabInfo {
        // The tab icon is built once and cached
        val icon = RefreshCcwKt._MenuAppeal ?: ImageVector.Builder(
            name = "MenuAppeal",
            defaultWidth = 20.dp,
            defaultHeight = 20.dp,
            viewportWidth = 20f,
            viewportHeight = 20f
        ).apply {
            // The EvenOdd fill makes the two inner subpaths, which lie inside the outer outline,
            // render as cut-outs rather than as filled shapes.
            path(
                fill = SolidColor(Color(0xFFBAC3CF)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.EvenOdd
            ) {
                moveTo(20.0f, 6.0f)
                curveTo(20.0f, 3.7909f, 18.2091f, 2.0f, 16.0f, 2.0f)
                horizontalLineTo(4.0f)
                curveTo(1.7909f, 2.0f, 0.0f, 3.7909f, 0.0f, 6.0f)
                verticalLineTo(12.0f)
                curveTo(0.0f, 14.2091f, 1.7909f, 16.0f, 4.0f, 16.0f)
                lineTo(4.0f, 18.7929f)
                curveTo(4.0f, 19.2383f, 4.5386f, 19.4614f, 4.8535f, 19.1464f)
                lineTo(8.0f, 16.0f)
                lineTo(16.0f, 16.0f)
                curveTo(18.2091f, 16.0f, 20.0f, 14.2091f, 20.0f, 12.0f)
                verticalLineTo(6.0f)
                close()
                moveTo(5.0f, 6.0f)
                curveTo(4.4477f, 6.0f, 4.0f, 6.4477f, 4.0f, 7.0f)
                curveTo(4.0f, 7.5523f, 4.4477f, 8.0f, 5.0f, 8.0f)
                horizontalLineTo(15.0f)
                curveTo(15.5523f, 8.0f, 16.0f, 7.5523f, 16.0f, 7.0f)
                curveTo(16.0f, 6.4477f, 15.5523f, 6.0f, 15.0f, 6.0f)
                horizontalLineTo(5.0f)
                close()
                moveTo(4.0f, 11.0f)
                curveTo(4.0f, 10.4477f, 4.4477f, 10.0f, 5.0f, 10.0f)
                horizontalLineTo(10.0f)
                curveTo(10.5523f, 10.0f, 11.0f, 10.4477f, 11.0f, 11.0f)
                curveTo(11.0f, 11.5523f, 10.5523f, 12.0f, 10.0f, 12.0f)
                horizontalLineTo(5.0f)
                curveTo(4.4477f, 12.0f, 4.0f, 11.5523f, 4.0f, 11.0f)
                close()
            }
        }.build().also { RefreshCcwKt._MenuAppeal = it }

        return TabInfo(
            index = 4u,
            icon = icon,
            title = "Обращения"
        )
    }

    @Composable
    override fun Content() {
    }

    @Composable
    override fun ContentWithModifierAndPaddings(padding: PaddingValues) {
        // Pushes from this screen go to the navigator returned by firstNonTabNavigator, not to
        // the navigator the tab itself sits in.
        val navigator = LocalNavigator.currentOrThrow.firstNonTabNavigator

        // The model is resolved in the context of the current user's profile
        val model: AppealTabModel = di.direct
            .on(AppSettings.getSessionOrThrow().me.id)
            .instance()

        // The list state gives the rows only ids. Each row fetches its own appeal from the store
        // by that id.
        val appeals = model.appeals.collectItems()

        // Destructuring a MutableState yields its current value and its setter. Because of
        // remember, a payload set by a row survives recomposition until something sets it again.
        val (payload, setBottomSheetRateAppeal) = remember { mutableStateOf<AppealPayload?>(null) }

        // When the model reports an empty list, the stub is drawn in addition to the list and the
        // add button, not instead of them. The button therefore stays usable on an empty screen.
        PelvoviaScreen(model) { isEmpty ->
            if (isEmpty) {
                EmptyListStub(
                    AppealEmptyStub,
                    "Здесь будет храниться история ваших обращений в клиентскую службу. Вы можете создать заявку, нажав на «+» или перейдя на экран «Главное»."
                )
            }

            CustomLazyColumn(
                model.appeals,
                onRefresh = { model.load(true).join() },
                state = model.scrollState,
                contentPadding = padding
            ) {
                // Keying by id ties each row's state and its animateItem placement to the same
                // appeal when the list changes order or size.
                items(appeals.value, key = { it.id }) { item ->
                    AppealListItem(this, item.id, setBottomSheetRateAppeal)
                }
            }

            FloatingAddButton(
                Modifier.padding(padding)
            ) {
                navigator.push(AppealCreate())
            }
        }

        // The rating sheet sits outside PelvoviaScreen, so it is composed whether or not the list
        // is empty. It receives both the payload and its setter.
        AppealBottomSheetRate(
            payload,
            setPayload = setBottomSheetRateAppeal,
            screenModel = model,
            sendMessageToChat = { _, _ ->
            }
        )
    }

    /**
     * Draws one appeal card. The top section is always shown; a divider, a theme line and a bottom
     * section are added only when there is something to show. The index parameter receives the
     * appeal id from the list and is the key into the appeal store.
     */
    @Composable
    fun AppealListItem(
        scope: LazyItemScope,
        index: Long,
        setBottomSheetRateAppeal: (AppealPayload) -> Unit
    ) {
        val appealStore = di.appealStore

        // If the store holds no appeal for this id, the row emits nothing in this composition.
        val appeal = appealStore.collect(index).value ?: return

        val navigator = LocalNavigator.currentOrThrow.firstNonTabNavigator

        val appealTypeStore = di.appealTypeStore
        val type = appealTypeStore.collect(appeal.typeId).value

        // The type name takes precedence over the custom theme. With no type loaded and
        // customTheme "Water", theme is "Water". With neither present, theme is null and no theme
        // row is drawn.
        val theme = type?.name ?: appeal.customTheme

        // The lower part is shown when there is a theme, or when the appeal is closed and has a
        // closing time. A closed appeal with a null closedAt and no theme shows only the top
        // section.
        val itemState = derivedStateOf {
            theme != null ||
                    (appeal.status == AppealStatus.closed && appeal.closedAt != null)
        }

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = with(scope) { Modifier.animateItem() }
                .noRippleClickable {
                    // A tap anywhere on the card opens the details for this appeal through the
                    // non-tab navigator.
                    navigator.push(AppealDetails(appeal.id))
                }
                .defaultCard()
        ) {
            AppealListItemTop(appeal)

            if (itemState.value) {
                CustomHorizontalDivider(Modifier.mediumVerticalPadding())

                theme?.let {
                    Row(verticalAlignment = Alignment.Top) {
                        // The icon is decorative and has no content description; the theme text
                        // beside it carries the meaning.
                        Image(
                            imageVector = Theme,
                            contentDescription = null,
                            modifier = Modifier
                                .padding(top = 2.5.dp)
                        )

                        Text(
                            text = it,
                            style = pelvoviaTypography.h3,
                            modifier = Modifier.littleStartPadding()
                        )
                    }
                }

                // The setter is handed down so the bottom section can place an AppealPayload into
                // the tab screen's rating sheet state.
                AppealListItemBottom(
                    appeal,
                    setBottomSheetRateAppeal,
                    Modifier.mediumTopPadding()
                )
            }
        }
    }
}
