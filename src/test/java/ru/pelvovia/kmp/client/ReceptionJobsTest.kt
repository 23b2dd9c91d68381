package ru.pelvovia.kmp.client

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isPopup
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextReplacement
import java.time.DayOfWeek
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import services.crm.CrmApi
import services.crm.reception.CrmCreateReceptionRecordPayload
import services.crm.reception.CrmReceptionRecordStatus

/**
 * Receptions as resident2 books and cancels them (Home's "Записаться на приём", the Прием tab): not
 * resident1, whose seeded reception other tests look for.
 */
@RunWith(RobolectricTestRunner::class)
class ReceptionJobsTest {
    @get:Rule(order = 0)
    val startup = AndroidStartup()

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<AppActivity>()

    @After
    fun signOut() = runBlocking { AppSettings.logout() }

    private val selector = SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.DropdownList)

    /**
     * Clicks the first clickable node showing [text] (or holding a node that does), scrolled into view
     * where it stands in a scrolling list (the bottom bar may cover it).
     */
    private fun clickInList(text: String) {
        val node = rule.onAllNodes(hasClickAction() and (hasText(text, substring = true) or hasAnyDescendant(hasText(text, substring = true)))).onFirst()
        runCatching { node.performScrollTo() }
        node.performSemanticsAction(SemanticsActions.OnClick)
    }

    /** Scrolls the screen's (first) list until a node shows [text]. */
    private fun waitForInList(text: String) = rule.waitUntil(20_000) {
        runCatching { rule.onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToNode(hasText(text, substring = true)) }.isSuccess
    }

    /** Opens the [index]-th selector of the form once it has items and picks its first item. */
    private fun pickFirst(index: Int) {
        rule.waitUntil(20_000) { rule.onAllNodes(selector).fetchSemanticsNodes().size > index }
        rule.onAllNodes(selector)[index].performScrollTo().performClick()
        rule.waitUntil(20_000) { rule.onAllNodes(hasAnyAncestor(isPopup()) and hasClickAction()).fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodes(hasAnyAncestor(isPopup()) and hasClickAction()).onFirst().performClick()
    }

    private fun field(placeholder: String) = rule.onNode(hasSetTextAction() and hasText(placeholder, substring = true))

    @Test
    fun aBookedReceptionIsListedWithItsThemeAndReason() {
        rule.signIn("resident2", "secret2")
        rule.waitForText("Записаться на приём")
        clickInList("Записаться на приём")
        rule.waitForText("Главный офис")
        clickInList("Главный офис")
        clickInList("Далее")
        rule.waitForText("Тема вопроса")
        pickFirst(0)
        pickFirst(1)
        pickFirst(2)
        field("Укажите подробности вопроса").performScrollTo().performTextReplacement("Перерасчёт за отопление")
        // the visitor's name, phone and address come filled from the profile
        clickInList("Готово")
        rule.waitForText("Вернуться на главную")
        clickInList("Вернуться на главную")
        rule.waitForText("Записаться на приём")
        rule.press("Прием")
        // the new record is listed with its theme and its reason, as the stand-in holds it
        waitForInList("Перерасчёт за отопление")
        rule.onAllNodes(hasText("Начисления и оплата", substring = true) and hasText("Перерасчёт за отопление", substring = true)).onFirst().assertExists()
        val booked = runBlocking { CrmApi.findReceptions() }.filter { it.reason == "Перерасчёт за отопление" }
        assert(booked.size == 1 && booked[0].themeName == "Начисления и оплата" && booked[0].status == CrmReceptionRecordStatus.consideration)
    }

    @Test
    fun aReceptionUnderConsiderationIsCancelledFromItsCard() {
        rule.signIn("resident2", "secret2")
        rule.waitForText("Записаться на приём")
        // a weekday three weeks ahead, at the second office, booked outside the screen
        val day = generateSequence(LocalDate.now().plusDays(21)) { it.plusDays(1) }
            .first { it.dayOfWeek != DayOfWeek.SATURDAY && it.dayOfWeek != DayOfWeek.SUNDAY }
        val record = runBlocking {
            CrmApi.createReception(CrmCreateReceptionRecordPayload(2, 902, "Петрова Анна Сергеевна", "г. Москва, ул. Примерная, д. 1, кв. 20",
                "+79990000002", "Замена паспорта собственника", "${day}T15:00:00", "${day}T16:00:00"))
        }
        rule.press("Прием")
        waitForInList("Замена паспорта собственника")
        clickInList("Замена паспорта собственника")
        rule.waitForText("Вы уверены, что хотите отменить запись на прием")
        rule.tap("Да")
        rule.waitUntil(20_000) { runBlocking { CrmApi.findReceptions() }.single { it.id == record.id }.status == CrmReceptionRecordStatus.canceled }
        // the card shows so: its cancel link is gone
        rule.waitUntil(20_000) {
            rule.onAllNodes(hasAnyDescendant(hasText("Замена паспорта собственника", substring = true)) and hasText("Отменить запись")).fetchSemanticsNodes().isEmpty()
        }
        rule.onAllNodes(hasText("Замена паспорта собственника", substring = true)).onFirst().assertExists()
    }
}
