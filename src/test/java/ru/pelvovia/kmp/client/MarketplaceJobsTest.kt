/*
 * Drives the marketplace screens under Robolectric and checks each outcome twice: on the screen,
 * found by visible text, and in the server's data through MarketplaceApi. The first three tests
 * share openCleaning, which signs in and walks to one product page. The last test signs in as
 * another resident and creates its order through the API before opening the Заказы tab.
 * AndroidStartup wraps the activity rule, and every test ends with a logout in signOut.
 */
package ru.pelvovia.kmp.client

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.filter
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onParent
import androidx.compose.ui.test.onSiblings
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.test.espresso.Espresso
import common.payloads.RestFilter
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import services.marketplace.CreateMarketplaceOrderPayload
import services.marketplace.MarketplaceApi

/**
 * The marketplace's product page with its performer, favourite products, ordering a service and
 * cancelling and deleting orders (jobs 47 to 50), reached from the Home panel, checked on the
 * screen and in the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class MarketplaceJobsTest {
    /**
     * Order 0 makes this the outer rule, so its setup runs before the compose rule at order 1
     * launches AppActivity.
     */
    @get:Rule(order = 0)
    val startup = AndroidStartup()

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<AppActivity>()

    @After
    fun signOut() = runBlocking { AppSettings.logout() }

    /** Home → Маркетплейс → the «Уборка» category → the «Генеральная уборка» service's page. */
    private fun openCleaning() {
        rule.signIn()
        rule.waitForText("Передайте показания")
        // Only clickable nodes match, so a plain label with the same text is skipped, and onFirst
        // takes the first of several matches; the click goes through the semantics action after
        // scrolling rather than through a touch.
        rule.onAllNodes(hasText("Маркетплейс") and hasClickAction()).onFirst().performScrollTo()
            .performSemanticsAction(SemanticsActions.OnClick)
        rule.waitForText("Уборка")
        rule.tap("Уборка")
        rule.waitForText("Генеральная уборка")
        rule.tap("Генеральная уборка")
        // «Исполнитель» appearing is the sign that the product page has loaded.
        rule.waitForText("Исполнитель")
    }

    @Test
    fun aProductShowsItsPerformerAndThePerformersPage() {
        openCleaning()
        rule.onNodeWithText("ИП Мастеров").assertExists()
        // the performer's avatar opens its page
        rule.onNodeWithText("ИП Мастеров").onSiblings().filter(hasClickAction()).onLast().performClick()
        rule.waitForText("Сантехнические работы")
        rule.onNodeWithText("г. Москва, ул. Примерная, д. 1").assertExists()
    }

    @Test
    fun aProductMarkedFavouriteIsKeptInTheFavouritesTab() {
        openCleaning()
        // the heart beside the product's rating
        rule.onNodeWithText("0 оценок").onParent().onSiblings().filter(hasClickAction()).onFirst().performClick()
        // The favourite is confirmed on the server before going back, so the Избранное tab loads
        // only after it is stored; the check is polled for up to 20 seconds and must find product
        // 1402.
        rule.waitForServer { runBlocking { MarketplaceApi.findFavorites(RestFilter()).content.any { it.productId == 1402L } } }
        Espresso.pressBack()
        rule.press("Избранное")
        rule.waitForText("Генеральная уборка")
        // Both products must be listed, including «Замена смесителя», which this test never marks.
        rule.waitForText("Замена смесителя")
    }

    @Test
    fun aServiceIsOrderedAndShownInTheOrders() {
        openCleaning()
        // On the product page this first «Заказать» opens the order form; the form brings its own
        // «Заказать», which onLast picks further down.
        rule.onAllNodes(hasText("Заказать")).onFirst().performScrollTo().performClick()
        rule.waitForText("ИП Мастеров")
        // onNode needs exactly one text field on the form and fails on none or several.
        rule.onNode(hasSetTextAction()).performTextInput("Позвоните за час")
        rule.onAllNodes(hasText("Заказать")).onLast().performScrollTo().performClick()
        // the order form closes once the order is made; the stand-in holds it, unpaid
        rule.waitUntil(20_000) { rule.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isEmpty() }
        // single throws unless exactly one of the server's orders carries this comment.
        val order = runBlocking { MarketplaceApi.findOrders(RestFilter()).content.single { it.comment == "Позвоните за час" } }
        // The order must cost 2500.0 and hold exactly one object whose product_id is 1402.
        assert(order.sum == 2500.0 && order.objects.single().jsonObject["product_id"]?.jsonPrimitive?.long == 1402L)
        Espresso.pressBack()
        rule.press("Заказы")
        rule.waitForText("Позвоните за час")
        // The list names an order as «Заказ №» followed by the server's id, for example «Заказ №7»
        // for id 7.
        rule.onNodeWithText("Заказ №${order.id}").assertExists()
    }

    @Test
    fun anOpenOrderIsCanceledByATapAndTheClosedOneDeletedByASwipe() {
        rule.signIn("resident2", "secret2")
        rule.waitForText("Передайте показания")
        // The order is created before the Заказы tab is opened, so the tab's first load already
        // includes it.
        val order = runBlocking { MarketplaceApi.createOrder(CreateMarketplaceOrderPayload(listOf("1401"), "Отменить, потом удалить")) }
        rule.onAllNodes(hasText("Маркетплейс") and hasClickAction()).onFirst().performScrollTo()
            .performSemanticsAction(SemanticsActions.OnClick)
        rule.waitForText("Уборка")
        rule.press("Заказы")
        rule.waitForText("Отменить, потом удалить")
        // Tapping the open order's card cancels it, and the test waits for «Отменен».
        rule.tap("Заказ №${order.id}")
        rule.waitForText("Отменен")
        // Swiping the closed order left deletes it, and the next line waits until no node shows
        // its number.
        rule.onNodeWithText("Заказ №${order.id}").performTouchInput { swipeLeft() }
        rule.waitUntil(20_000) { rule.onAllNodes(hasText("Заказ №${order.id}")).fetchSemanticsNodes().isEmpty() }
        // the stand-in no longer holds it, so the tab's next load does not bring it back
        rule.waitForServer { runBlocking { MarketplaceApi.findOrders(RestFilter()).content }.none { it.id == order.id } }
    }
}

/** Waits until [check] (a look at the stand-in's data) holds, letting the app's main thread run meanwhile. */
private fun ComposeTestRule.waitForServer(check: () -> Boolean) =
    waitUntil(20_000) { onAllNodes(isRoot()).fetchSemanticsNodes(); check() }
