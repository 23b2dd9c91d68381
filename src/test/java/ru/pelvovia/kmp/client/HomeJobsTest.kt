package ru.pelvovia.kmp.client

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.click
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import common.support.extensions.ToDotDateTime
import common.ui.components.over.DocumentInfo
import common.ui.components.over.DocumentType
import java.io.File
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime
import org.junit.After
import org.junit.Test
import org.junit.Rule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowActivity
import services.crm.CrmApi

/**
 * Home's jobs against the stand-in server: a story (11), top up (28), payment history (29),
 * receipts (30), autopayment and cards (31), offices (33). Each signs in as a seeded resident and
 * reaches the job from the Home tab as a user does.
 */
@RunWith(RobolectricTestRunner::class)
class HomeJobsTest {
    @get:Rule(order = 0)
    val startup = AndroidStartup()

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<AppActivity>()

    @After
    fun signOut() = runBlocking { AppSettings.logout() }

    private fun signedIn() {
        rule.signIn()
        rule.waitForText("Передайте показания")
    }

    /** Opens a Home panel item: scrolled into view and clear of the bottom bar, then tapped. */
    private fun openPanelItem(text: String) {
        rule.onAllNodes(hasText(text)).onFirst().performScrollTo()
        rule.onAllNodes(hasScrollAction()).onFirst().performSemanticsAction(SemanticsActions.ScrollBy) { it(0f, 250f) }
        rule.onAllNodes(hasText(text)).onFirst().performClick()
    }

    /** Profile (a Home panel item) → "Настроить автоплатеж". */
    private fun openAutopayment() {
        openPanelItem("Профиль")
        rule.waitForText("Настроить автоплатеж")
        rule.tap("Настроить автоплатеж")
    }

    /** Lets the main looper run (the file dialog's result is handled there) until [done], 20 s at most. */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "condition still not met after 20 s" }
            rule.waitForIdle()
            Thread.sleep(50)
        }
    }

    /** Waits until no loading indicator is shown. */
    private fun waitLoaded() = rule.waitUntil(20_000) {
        rule.onAllNodes(hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate)).fetchSemanticsNodes().isEmpty()
    }

    /** Opens the drop-down list whose field shows [placeholder] (once any list before it has closed). */
    private fun openList(placeholder: String) {
        rule.waitUntil(20_000) { rule.onAllNodes(isRoot()).fetchSemanticsNodes().size == 1 }
        rule.onAllNodes(hasText(placeholder)).onFirst().performScrollTo()
        rule.onAllNodes(hasScrollAction()).onFirst().performSemanticsAction(SemanticsActions.ScrollBy) { it(0f, 150f) }
        // a tap while the form recomposes can be dropped: tapped again until the list shows
        rule.waitUntil(20_000) {
            if (rule.onAllNodes(isRoot()).fetchSemanticsNodes().size == 1) { rule.tap(placeholder); rule.waitForIdle() }
            rule.onAllNodes(isRoot()).fetchSemanticsNodes().size > 1
        }
    }

    /** The texts of the open list's options that contain [part]. */
    private fun options(part: String): List<String> {
        rule.waitForText(part)
        return rule.onAllNodes(hasText(part, substring = true)).fetchSemanticsNodes().map { it.config[SemanticsProperties.Text].first().text }
    }

    /** Picks [option] from the open list and waits until its field holds it. */
    private fun pick(option: String) {
        rule.tap(option)
        rule.waitUntil(20_000) {
            rule.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.EditableText, AnnotatedString(option))).fetchSemanticsNodes().isNotEmpty()
        }
    }

    /** The "+" button: a button with neither text nor description. */
    private val isFloatingButton = SemanticsMatcher("floating button") {
        it.config.getOrNull(SemanticsProperties.Role) == Role.Button && it.config.getOrNull(SemanticsProperties.Text) == null
    }

    /** The URL the app last handed to the browser (or other activity). */
    /** The address of the first page the app opened (a started VIEW activity) that starts with [prefix]. */
    private fun openedUrl(prefix: String): String {
        var url: String? = null
        rule.waitUntil(20_000) {
            url = generateSequence { shadowOf(rule.activity.application).nextStartedActivity }
                .mapNotNull { it.data?.toString() }.firstOrNull { it.startsWith(prefix) }
            url != null
        }
        return url!!
    }

    @Test
    fun topUpPrefillsTheDebtWithCommissionAndOpensThePaymentLink() {
        signedIn()
        rule.tap("Пополнить")
        // the ЖКУ terminal is chosen: its debt, the sum prefilled, the client's 2% commission on top
        rule.waitForText("Задолженность 1 200.50 ₽")
        rule.waitForText("Комиссия 24.01 ₽")
        rule.onNodeWithText("1200.5").assertExists()
        rule.waitUntil(20_000) { rule.onAllNodes(hasText("Оплатить 1 224.51 ₽") and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
        rule.press("Оплатить 1 224.51 ₽")
        val url = openedUrl("https://kv.platform.example/payment/ord-")
        // the stand-in holds that payment, unpaid; opening the form registered none without a sum
        val payments = runBlocking { CrmApi.findPayments() }
        assert(payments.any { it.orderId == url.substringAfterLast('/') && it.sum == 1224.51 && it.status == null })
        assert(payments.none { it.sum == null })
    }

    @Test
    fun paymentHistoryShowsThePaidPaymentAtItsTimeOnTheDevice() {
        signedIn()
        openPanelItem("Онлайн-оплата")
        rule.waitForText("2 500 ₽")
        // stored 12:01 in the company's zone (Moscow), shown in the device's zone
        val shown = LocalDateTime(2025, 1, 26, 12, 1).toInstant(TimeZone.of("Europe/Moscow"))
            .toLocalDateTime(TimeZone.currentSystemDefault()).ToDotDateTime
        rule.onNodeWithText(shown).assertExists()
        // the seeded payment that was never paid is not in the history
        assert(rule.onAllNodes(hasText("1 000 ₽")).fetchSemanticsNodes().isEmpty())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun receiptsListTheYearsMonthsOpenTheReceiptAndDownloadIt() {
        signedIn()
        openPanelItem("Квитанции")
        rule.waitForText("2024")
        rule.tap("2025")
        rule.waitForText("Январь")
        rule.onNode(hasText("Февраль") and hasText("Нет данных")).assertExists()
        // a month with one receipt: its download icon asks where to save the file, named after the receipt, and writes it there
        rule.onNode(hasClickAction() and hasParent(hasText("Январь"))).performClick()
        val activity = shadowOf(rule.activity)
        var found: ShadowActivity.IntentForResult? = null
        idleUntil {
            found = generateSequence { activity.nextStartedActivityForResult }.firstOrNull { it.intent.action == Intent.ACTION_CREATE_DOCUMENT }
            found != null
        }
        val request = found!!
        assert(request.intent.getStringExtra(Intent.EXTRA_TITLE) == "ПД_за_Январь_2025_на_сумму_3 520.40_#2001.pdf")
        val target = File.createTempFile("receipt", ".pdf")
        rule.runOnUiThread {
            rule.activity.activityResultRegistry.dispatchResult(request.requestCode, Activity.RESULT_OK, Intent().setData(Uri.fromFile(target)))
        }
        idleUntil { target.length() > 0 }
        assert(target.readText().startsWith("%PDF"))
        // and a tap on the month opens the receipt in the document viewer
        rule.onNodeWithText("3 520.40 ₽", substring = true).performClick()
        rule.waitForText("Документ")
        // the stand-in's receipt is one 200×100-point page: the spinner goes and one white page, as wide
        // as the screen and half as high, stands on the viewer's grey
        waitLoaded()
        val shot = rule.onRoot().captureToImage().asAndroidBitmap()
        val white = android.graphics.Color.WHITE
        val column = (shot.height - 1 downTo 0).map { shot.getPixel(shot.width / 2, it) }
        val pageBottom = column.indexOfFirst { it == white }
        val pageHeight = column.drop(pageBottom).takeWhile { it == white }.size
        assert(pageBottom > 0 && kotlin.math.abs(pageHeight - shot.width / 2) <= 1) { "page ${shot.width} x $pageHeight" }
        assert((0 until shot.width).all { shot.getPixel(it, shot.height - 1 - pageBottom - pageHeight / 2) == white })
        // the viewer's close button leads back to the receipts
        rule.onNodeWithContentDescription("Закрыть").performClick()
        rule.waitForText("Январь")
        rule.onAllNodes(hasText("Документ")).assertCountEquals(0)
    }

    @Test
    fun autopaymentUsesTheLinkedCardAndSavesTheConsent() {
        signedIn()
        openAutopayment()
        rule.waitForText("0777")
        waitLoaded()
        rule.onNodeWithText("Выберите карту", substring = true).assertExists()
        rule.onNodeWithText("0777", substring = true).performClick()
        rule.waitForText("Автоплатеж отключен")
        // the chosen card is saved before the consent is switched on
        rule.waitUntil(20_000) { runBlocking { CrmApi.findMyAutopaymentSettings("TerminalDemo") }.autopayCardId == "card-1" }
        waitLoaded()
        // scrolled clear of the "+" button before the tap
        rule.onNode(isToggleable()).performScrollTo()
        rule.onAllNodes(hasScrollAction()).onFirst().performSemanticsAction(SemanticsActions.ScrollBy) { it(0f, 200f) }
        rule.onNode(isToggleable()).performClick()
        rule.waitForText("Автоплатеж включен")
        rule.waitUntil(20_000) { runBlocking { CrmApi.findMyAutopaymentSettings("TerminalDemo") }.autopaymentsEnabled }
        val saved = runBlocking { CrmApi.findMyAutopaymentSettings("TerminalDemo") }
        assert(saved.autopayCardId == "card-1" && saved.rebillId == "rebill-1")
        // a whole maximum sum typed digit by digit stays as typed
        val maxSum = rule.onNode(hasSetTextAction())
        maxSum.performTextClearance()
        "1500".forEach { maxSum.performTextInput(it.toString()) }
        rule.onNode(hasSetTextAction() and hasText("1500")).assertExists()
        waitLoaded()
        // "+" opens the provider's card-linking page (the stand-in's never completes)
        rule.onNode(isFloatingButton).performClick()
        openedUrl("https://kv.platform.example/payment/card-")
        waitLoaded()
    }

    @Test
    fun topUpFormTakesAnOverpaymentAndTheTypedSum() {
        rule.signIn("resident2", "secret2")
        rule.waitForText("Пополнить")
        rule.tap("Пополнить")
        // an overpayment is told but not prefilled, so there is nothing to pay yet
        rule.waitForText("Переплата 300 ₽")
        rule.onNode(hasText("Оплатить ") and isEnabled()).assertDoesNotExist()
        // a comma reads as the decimal point; the client's commission is added on top
        rule.onNodeWithText("0.00").performTextInput("100,5")
        rule.waitForText("Комиссия 2.01 ₽")
        rule.waitForText("Оплатить 102.51 ₽")
        rule.onNode(hasText("Оплатить 102.51 ₽") and isEnabled()).assertExists()
        // an emptied sum is required again
        rule.onNodeWithText("100.5").performTextClearance()
        rule.waitForText("Поле обязательно для заполнения")
    }

    @Test
    fun autopaymentMakesTheUserABankCustomerFirst() {
        rule.signIn("resident2", "secret2")
        rule.waitForText("Пополнить")
        assert(runCatching { runBlocking { CrmApi.findMyAutopaymentSettings("TerminalDemo") } }.isFailure)
        openAutopayment()
        // the customer is made, with no cards yet
        rule.waitForText("У этого расчетного счета нет подключенных карт")
        val customer = runBlocking { CrmApi.findMyAutopaymentSettings("TerminalDemo") }
        assert(customer.userId == 2L && customer.autopayCardId == null && !customer.autopaymentsEnabled)
        waitLoaded()
    }

    @Test
    fun aStorysButtonOpensItsPageAndMarksItClicked() {
        rule.signIn("resident2", "secret2")
        rule.waitForText("Передайте показания")
        // the story plays for a few seconds and closes: the clock is held while its button is pressed
        rule.mainClock.autoAdvance = false
        rule.press("Передайте показания")
        // a frame at a time while its slide loads (real time passes), until the button shows
        var frames = 0
        while (rule.onAllNodes(hasText("Передать")).fetchSemanticsNodes().isEmpty()) {
            check(++frames < 200) { "the story's button did not show" }
            rule.mainClock.advanceTimeByFrame()
            Thread.sleep(20)
        }
        rule.press("Передать")
        rule.mainClock.autoAdvance = true
        val url = openedUrl("https://")
        assert(java.net.URL(url).readText().contains("Передайте показания"))
        rule.waitUntil(20_000) { runBlocking { CrmApi.findStories() }.single().clickedAt != null }
    }

    @Test
    fun officesShowTheirScheduleAndBookAReception() {
        signedIn()
        openPanelItem("Офисы")
        rule.waitForText("Пн–Пт 9:00–18:00")
        rule.onNodeWithText("Вт, Чт 10:00–17:00").assertExists()
        // booking from the main office: the form opens on that office
        rule.onAllNodes(hasText("Записаться на прием")).onFirst().performClick()
        rule.waitUntil(20_000) { rule.onAllNodes(hasText("Далее") and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
        rule.tap("Далее")
        rule.waitForText("Выберите дату из списка")
        // the day after the first offered one (whose hours may be over), its first free hour
        openList("Выберите дату из списка")
        val days = options(".20")
        pick(days[1])
        openList("Выберите время из списка")
        pick(options(":00 - ").first())
        // another date drops the time chosen for the first one
        rule.onNodeWithText(days[1]).performScrollTo().performTouchInput { click() }
        rule.waitUntil(20_000) { rule.onAllNodes(isRoot()).fetchSemanticsNodes().size > 1 }
        pick(days[2])
        rule.onNodeWithText("Выберите время из списка").assertExists()
        openList("Выберите время из списка")
        val time = options(":00 - ").first()
        pick(time)
        openList("Выберите тему из списка")
        options("Начисления и оплата")
        pick("Начисления и оплата")
        rule.onNodeWithText("Укажите подробности вопроса для обсуждения").performTextInput("Сверка начислений из офиса")
        rule.tap("Готово")
        rule.waitUntil(20_000) { runBlocking { CrmApi.findReceptions() }.any { it.reason == "Сверка начислений из офиса" } }
        val booked = runBlocking { CrmApi.findReceptions() }.first { it.reason == "Сверка начислений из офиса" }
        assert(booked.officeId == 1L && booked.themeName == "Начисления и оплата" && booked.dateStart.date.hour == time.take(2).toInt() &&
            booked.dateStart.date.dayOfMonth == days[2].take(2).toInt())
    }
}

/** The document viewer's choice of body: by the file's content type, else by its name's extension. */
class DocumentTypeTest {
    @Test
    fun theContentTypeDecidesElseTheExtension() {
        assert(DocumentInfo.new("u", "receipt.bin", "application/pdf").type == DocumentType.pdf)
        assert(DocumentInfo.new("u", "act.DOCX", null).type == DocumentType.word)
        assert(DocumentInfo.new("u", "photo.png", "image/png").type == DocumentType.other)
    }
}
