package ru.pelvovia.kmp.client

import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import common.payloads.RestCriteria
import common.payloads.RestFilter
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import services.ticket.CreateTicketClientPayload
import services.ticket.TicketApi
import services.ticket.TicketCommentFindPayload
import services.ticket.TicketCommentSavePayload
import services.ticket.TicketStatus

/** Tickets as resident1 reaches them from the Заявки tab, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class TicketJobsTest {
    @get:Rule(order = 0)
    val startup = AndroidStartup()

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<AppActivity>()

    @After
    fun signOut() = runBlocking { AppSettings.logout() }

    private fun openTicket1001() {
        rule.signIn()
        rule.waitForText("Передайте показания")
        openTicket("Протекает кран на кухне")
        rule.waitForText("Заявка № 1001")
    }

    /** From the Заявки tab, opens the ticket whose text is [text] (tickets created by other tests stand above). */
    private fun openTicket(text: String) {
        rule.press("Заявки")
        waitForInList(text)
        clickInList(text)
    }

    /** Scrolls the screen's (first) list until a node shows [text] (comments stand below the ticket's card). */
    private fun waitForInList(text: String) = rule.waitUntil(20_000) {
        runCatching { rule.onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToNode(hasText(text, substring = true)) }.isSuccess
    }

    /** Clicks the first node showing [text] once it is scrolled into view (the bottom bar may cover it). */
    private fun clickInList(text: String) = rule.waitUntil(20_000) {
        // a list that reloads meanwhile replaces the node: then it is looked up again
        runCatching { rule.onAllNodes(hasText(text, substring = true)).onFirst().performScrollTo() }.isSuccess
    }.also { rule.onAllNodes(hasText(text, substring = true)).onFirst().performSemanticsAction(SemanticsActions.OnClick) }

    private fun comments401() = runBlocking {
        TicketApi.findComments(TicketCommentFindPayload(ticketIds = listOf(401L))).content
    }

    private fun ticket(id: Long) = runBlocking {
        TicketApi.find(RestFilter().apply { query.criteria("id", RestCriteria.Operator.equal, id) }).content.single()
    }

    @Test
    fun aCommentAddedOnTheServerReachesTheOpenTicket() {
        openTicket1001()
        rule.waitForText("Мастер придёт завтра с 10 до 12")
        // added outside the screen: only the tickets socket tells the open screen of it
        runBlocking { TicketApi.createComment(TicketCommentSavePayload(null, 401L, "Добавлен на сервере", null)) }
        waitForInList("Добавлен на сервере")
    }

    @Test
    fun aTicketCreatedFromHomeIsToldAndListed() {
        // resident2, so that resident1's seeded tickets keep their place in the list
        rule.signIn("resident2", "secret2")
        rule.waitForText("Создать заявку")
        clickInList("Создать заявку")
        rule.waitForText("Опишите проблему")
        // the seeded open accident is counted in the form's notice
        rule.waitForText("Есть 1 актуальная авария")
        rule.onNode(hasSetTextAction()).performTextInput("Не закрывается окно в подъезде")
        // two photos picked at once: both uploads end up in the ticket
        clickInList("Прикрепить файл")
        rule.waitForText("Выбрать файлы")
        rule.press("Выбрать файлы")
        rule.pickFiles("window.png", "door.png")
        rule.waitUntil(20_000) { rule.onAllNodes(hasText("Прикрепить файл", substring = true) and hasText("2")).fetchSemanticsNodes().isNotEmpty() }
        rule.waitUntil(20_000) { rule.onAllNodes(hasText("Отправить") and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
        clickInList("Отправить")
        rule.waitForText("Заявка успешно отправлена")
        clickInList("К списку заявок")
        // the root's tickets tab lists the new ticket, which the stand-in now holds
        rule.waitForText("Не закрывается окно в подъезде")
        rule.onNodeWithText("Опишите проблему").assertDoesNotExist()
        val created = runBlocking { TicketApi.find(RestFilter()).content }.filter { it.text == "Не закрывается окно в подъезде" }
        assert(created.size == 1 && created[0].status == TicketStatus.created && !created[0].chatLocked)
        assert(created[0].files.orEmpty().toSet().size == 2)
    }

    @Test
    fun theTicketsCommentsLoadAreMarkedReadAndOneIsSent() {
        openTicket1001()
        rule.waitForText("Мастер придёт завтра с 10 до 12")
        // the staff's comment (seeded unread) is marked read on the stand-in once the ticket shows
        rule.waitUntil(20_000) { runBlocking { TicketApi.findUnreadCommentsCount(setOf(401L)) }[401L] == 0L }
        // the private comment stays hidden; "+" opens the form, which sends a comment
        rule.onNodeWithText("Внутренняя заметка", substring = true).assertDoesNotExist()
        rule.onAllNodes(hasClickAction() and hasAnySibling(hasText("Чат"))).onFirst().performClick()
        rule.waitForText("Текст комментария")
        rule.onNode(hasSetTextAction()).performTextInput("Приду к 11")
        waitForInList("Отправить")
        clickInList("Отправить")
        rule.waitUntil(20_000) { comments401().any { it.text == "Приду к 11" && it.authorId == 1L } }
        waitForInList("Приду к 11")
    }

    @Test
    fun anOwnCommentIsEditedThenDeleted() {
        rule.signIn()
        rule.waitForText("Передайте показания")
        val comment = runBlocking { TicketApi.createComment(TicketCommentSavePayload(null, 401L, "Черновик жильца", null)) }
        openTicket("Протекает кран на кухне")
        waitForInList("Черновик жильца")
        // a tap opens the own comment into its form
        clickInList("Черновик жильца")
        rule.waitForText("Сохранить")
        rule.onNode(hasSetTextAction()).performTextReplacement("Исправлено жильцом")
        waitForInList("Сохранить")
        clickInList("Сохранить")
        rule.waitUntil(20_000) { comments401().any { it.id == comment.id && it.text == "Исправлено жильцом" } }
        // the form closes once the save is done (the card's progress gone too)
        rule.waitUntil(20_000) {
            rule.onAllNodes(hasText("Сохранить") or hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate)).fetchSemanticsNodes().isEmpty()
        }
        clickInList("Исправлено жильцом")
        waitForInList("Удалить")
        clickInList("Удалить")
        rule.waitUntil(20_000) { rule.onAllNodes(hasText("Исправлено жильцом")).fetchSemanticsNodes().isEmpty() }
        assert(comments401().none { it.id == comment.id })
    }

    @Test
    fun aNewTicketIsCancelledFromItsDetails() {
        rule.signIn("resident2", "secret2")
        rule.waitForText("Создать заявку")
        val ticket = runBlocking { TicketApi.create(CreateTicketClientPayload("Скрипит дверь лифта", null)) }
        openTicket("Скрипит дверь лифта")
        rule.waitForText("Заявка № ${ticket.number}")
        clickInList("Отменить заявку")
        rule.waitForText("Вы уверены, что хотите отменить заявку?")
        rule.tap("Да")
        rule.waitForText("Отменена")
        rule.onNodeWithText("Отменить заявку").assertDoesNotExist()
        assert(ticket(ticket.id).status == TicketStatus.canceled)
    }

    @Test
    fun theAccidentsListShowsTheOpenAccident() {
        rule.signIn()
        rule.waitForText("Аварии")
        clickInList("Аварии")
        // its end date is not set: still in effect
        rule.waitForText("Отключение горячей воды")
    }

    @Test
    fun aClosedTicketOffersNoChat() {
        rule.signIn()
        rule.waitForText("Передайте показания")
        openTicket("Не работает освещение в подъезде")
        rule.waitForText("Заявка № 1002")
        waitForInList("Чат доступен только в активных заявках")
        rule.onAllNodes(hasClickAction() and hasAnySibling(hasText("Чат"))).fetchSemanticsNodes().let { assert(it.isEmpty()) }
    }
}
