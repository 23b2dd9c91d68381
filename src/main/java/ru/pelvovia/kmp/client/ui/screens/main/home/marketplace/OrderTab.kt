/*
 * Defines the orders tab of the marketplace and its vector icon. The root screen calls
 * ContentWithModifierAndPaddings with its scaffold padding, which gets a per-user OrderTabModel,
 * collects its paged orders and renders each order as a swipeable row. Both the row action and the
 * swipe action go through OrderTabAction, which either cancels or deletes the order through the
 * model and the order store. The icon is built once on first read and cached in a file-level
 * variable.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.marketplace

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

import androidx.compose.foundation.lazy.items

import common.ui.components.custom.CustomLazyColumn
import common.ui.components.custom.ScreenScaffold
import common.ui.models.PelvoviaScreen

import org.kodein.di.direct
import org.kodein.di.instance
import org.kodein.di.on

import ru.pelvovia.kmp.client.AppSettings
import ru.pelvovia.kmp.client.di.di
import ru.pelvovia.kmp.client.ui.views.common.TopAppBar
import ru.pelvovia.kmp.client.utilities.help.ITabInfo
import ru.pelvovia.kmp.client.utilities.help.TabInfo
import ru.pelvovia.kmp.client.utilities.theme.AppColors

/**
 * Tab descriptor used by the root screen's bottom bar; as an object it is one shared instance with
 * no state of its own.
 */
object OrderTab: ITabInfo {

    /**
     * Left empty because this tab is only drawn through the padded variant below.
     */
    @Composable
    override fun Content() {}

    /**
     * v is the parent scaffold's padding and is applied as the list's content padding.
     */
    @Composable
    override fun ContentWithModifierAndPaddings(v: PaddingValues) {
        ScreenScaffold(
            containerColor = AppColors.scheme.background,
            topBar = {},
        ) {
            // The model is bound to the profile of the signed-in user
            val model = di.direct.on(AppSettings.getSessionOrThrow().me.id).instance<OrderTabModel>()
            val goods = model.orders.collectItems()
            PelvoviaScreen(model) {
                // Keys rows by order id so each row's state follows its order when the list
                // reloads or an entry is removed after a delete.
                CustomLazyColumn(
                    model.orders,
                    onRefresh = { model.load(true).join() },
                    state = model.scrollState,
                    contentPadding = v,
                ) {
                    items(goods.value, key = {
                        it.id
                    }) { item ->
                    TransactionItemOnSwipe(
                        OrderTabAction(model, item, 1)
                    ) {
                        // The swipe action gets 1, which OrderTabAction treats as delete; the row
                        // itself gets 0, which sends a cancel request for the same order.
                        OrderItem(
                            item,
                            OrderTabAction(model, item, 0)
                        )
                    }
                    }
                }
            }
        }
    }

    /**
     * The marketplace tabs' top bar, which the favourites tab draws: the app's default bar, whose
     * back button pops the first non-tab navigator and so leaves the marketplace.
     */
    @Composable
    fun TopBar() = TopAppBar()

    /**
     * Derived from the class name, so it is "OrderTab" unless the name is unavailable, in which
     * case toString on null gives "null".
     */
    override val key: String
        get() = this::class.simpleName.toString()

    /**
     * Returns the tab's descriptor with the cached icon below and its display label.
     */
    override fun info(): TabInfo {
        return TabInfo(2u, Orders, "Заказы")
    }

}

// Lazily built tab icon, cached after the first use
private var _Orders: ImageVector? = null

/**
 * The getter builds the icon on first read and stores it in _Orders; later reads return the same
 * instance, so every use shares one ImageVector.
 */
private val Orders: ImageVector
    get() {
        if (_Orders != null) {
            return _Orders!!
        }
        // The viewport matches the default size, 15 by 19, so one path unit equals one dp.
        _Orders = ImageVector.Builder(
            name = "Orders",
            defaultWidth = 15.dp,
            defaultHeight = 19.dp,
            viewportWidth = 15f,
            viewportHeight = 19f
        ).apply {
            // Each path is filled with the same solid colour, and the paths are drawn in order
            // into one vector.
            path(fill = SolidColor(Color(0xFFBAC3CF))) {
                moveTo(10.469f, 1.188f)
                horizontalLineTo(9.179f)
                curveTo(8.934f, 0.496f, 8.274f, 0f, 7.5f, 0f)
                curveTo(6.726f, 0f, 6.065f, 0.496f, 5.82f, 1.188f)
                horizontalLineTo(4.531f)
                curveTo(4.203f, 1.188f, 3.938f, 1.454f, 3.938f, 1.781f)
                verticalLineTo(4.156f)
                curveTo(3.938f, 4.484f, 4.203f, 4.75f, 4.531f, 4.75f)
                horizontalLineTo(10.469f)
                curveTo(10.797f, 4.75f, 11.063f, 4.484f, 11.063f, 4.156f)
                verticalLineTo(1.781f)
                curveTo(11.063f, 1.454f, 10.797f, 1.188f, 10.469f, 1.188f)
                close()
            }
            // This path holds several subpaths, each ended by close(); each following moveTo
            // starts a new one.
            path(fill = SolidColor(Color(0xFFBAC3CF))) {
                moveTo(13.438f, 2.375f)
                horizontalLineTo(12.25f)
                verticalLineTo(4.156f)
                curveTo(12.25f, 5.138f, 11.451f, 5.938f, 10.469f, 5.938f)
                horizontalLineTo(4.531f)
                curveTo(3.549f, 5.938f, 2.75f, 5.138f, 2.75f, 4.156f)
                verticalLineTo(2.375f)
                horizontalLineTo(1.563f)
                curveTo(0.908f, 2.375f, 0.375f, 2.908f, 0.375f, 3.563f)
                verticalLineTo(17.813f)
                curveTo(0.375f, 18.479f, 0.896f, 19f, 1.563f, 19f)
                horizontalLineTo(13.438f)
                curveTo(14.104f, 19f, 14.625f, 18.479f, 14.625f, 17.813f)
                verticalLineTo(3.563f)
                curveTo(14.625f, 2.896f, 14.104f, 2.375f, 13.438f, 2.375f)
                close()
                moveTo(7.327f, 12.889f)
                lineTo(4.952f, 15.264f)
                curveTo(4.835f, 15.379f, 4.683f, 15.438f, 4.531f, 15.438f)
                curveTo(4.379f, 15.438f, 4.227f, 15.379f, 4.111f, 15.264f)
                lineTo(2.923f, 14.077f)
                curveTo(2.692f, 13.845f, 2.692f, 13.469f, 2.923f, 13.237f)
                curveTo(3.155f, 13.005f, 3.531f, 13.005f, 3.763f, 13.237f)
                lineTo(4.531f, 14.004f)
                lineTo(6.486f, 12.05f)
                curveTo(6.717f, 11.818f, 7.094f, 11.818f, 7.325f, 12.05f)
                curveTo(7.557f, 12.281f, 7.558f, 12.656f, 7.327f, 12.889f)
                close()
                moveTo(7.327f, 8.139f)
                lineTo(4.952f, 10.514f)
                curveTo(4.835f, 10.629f, 4.683f, 10.688f, 4.531f, 10.688f)
                curveTo(4.379f, 10.688f, 4.227f, 10.629f, 4.111f, 10.514f)
                lineTo(2.923f, 9.327f)
                curveTo(2.692f, 9.095f, 2.692f, 8.719f, 2.923f, 8.487f)
                curveTo(3.155f, 8.255f, 3.531f, 8.255f, 3.763f, 8.487f)
                lineTo(4.531f, 9.254f)
                lineTo(6.486f, 7.3f)
                curveTo(6.717f, 7.068f, 7.094f, 7.068f, 7.325f, 7.3f)
                curveTo(7.557f, 7.531f, 7.558f, 7.906f, 7.327f, 8.139f)
                close()
                moveTo(11.656f, 14.25f)
                horizontalLineTo(9.281f)
                curveTo(8.953f, 14.25f, 8.688f, 13.984f, 8.688f, 13.656f)
                curveTo(8.688f, 13.328f, 8.953f, 13.063f, 9.281f, 13.063f)
                horizontalLineTo(11.656f)
                curveTo(11.984f, 13.063f, 12.25f, 13.328f, 12.25f, 13.656f)
                curveTo(12.25f, 13.984f, 11.984f, 14.25f, 11.656f, 14.25f)
                close()
                moveTo(11.656f, 9.5f)
                horizontalLineTo(9.281f)
                curveTo(8.953f, 9.5f, 8.688f, 9.234f, 8.688f, 8.906f)
                curveTo(8.688f, 8.578f, 8.953f, 8.313f, 9.281f, 8.313f)
                horizontalLineTo(11.656f)
                curveTo(11.984f, 8.313f, 12.25f, 8.578f, 12.25f, 8.906f)
                curveTo(12.25f, 9.234f, 11.984f, 9.5f, 11.656f, 9.5f)
                close()
            }
        }.build()
        // The non-null assertion holds because _Orders was assigned just above.
        return _Orders!!
    }
