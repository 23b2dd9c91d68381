package ru.pelvovia.kmp.client

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertWidthIsEqualTo
import androidx.compose.ui.test.click
import androidx.compose.ui.test.filter
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.getBoundsInRoot
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onParent
import androidx.compose.ui.test.onSiblings
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.unit.dp
import androidx.test.espresso.Espresso
import common.ws.BaseStompWS
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.runBlocking
import org.hildan.krossbow.stomp.sendText
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import services.chat.ChatApi
import services.chat.enums.ChatType
import services.chat.requests.ChatMessagesSearchPayload
import services.chat.requests.ChatSupportGroupSearchPayload

/**
 * The support chat (jobs 38, 39, 41, 43, 44, 45) as resident1 reaches it: Home panel «Чат», its
 * seeded support dialogue «Вопрос по начислениям» with the accountant, the menu, the «+» button;
 * checked on the screen and in the stand-in server through ChatApi.
 */
@RunWith(RobolectricTestRunner::class)
class ChatJobsTest {
    @get:Rule(order = 0)
    val startup = AndroidStartup()

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<AppActivity>()

    @After
    fun signOut() = runBlocking { AppSettings.logout() }

    private fun openChat() {
        rule.signIn()
        rule.waitForText("Передайте показания")
        rule.onAllNodes(hasText("Чат") and hasClickAction()).onFirst().performScrollTo()
            .performSemanticsAction(SemanticsActions.OnClick)
        rule.waitForText("Вопрос по начислениям")
    }

    /** Opens the seeded dialogue and scrolls its history to the accountant's seeded answer. */
    private fun openDialogue() {
        openChat()
        rule.tap("Вопрос по начислениям")
        scrollToMessage("Добрый день! Проверяем начисления.")
    }

    /** Scrolls the dialogue's history to the message with this text, once it has loaded. */
    private fun scrollToMessage(text: String) = rule.waitUntil(20_000) {
        runCatching { rule.onNode(messageList).performScrollToNode(hasText(text)) }.isSuccess
    }

    /** The Chat screen's menu (the robot icon) and one of its entries. */
    private fun openMenu(entry: String) {
        rule.onNodeWithContentDescription("Настройка бота").performClick()
        rule.waitForText(entry)
        rule.onNodeWithText(entry).performClick()
    }

    /** The dialogue's send button: the last clickable beside the message field. */
    private fun sendButton() = rule.onNode(hasSetTextAction()).onSiblings().filter(hasClickAction()).onLast()

    private fun supportMessages(text: String? = null, withFiles: Boolean = false) = runBlocking {
        ChatApi.findMessages("sg-1", ChatType.support, ChatMessagesSearchPayload(count = 50, page = 0, text = text, withAdditional = withFiles)).content
    }

    @Test
    fun myDialoguesShowTheirTitleAndLastMessage() {
        openChat()
        // the row: the dialogue's name, then its last message
        rule.waitUntil(20_000) {
            val row = rule.onAllNodes(hasText("Вопрос по начислениям") and hasClickAction()).fetchSemanticsNodes().firstOrNull()
            val texts = row?.config?.getOrNull(SemanticsProperties.Text)?.map { it.text }
            texts != null && texts.size == 2 && texts[1] != "Нет сообщений"
        }
    }

    @Test
    fun aDialogueShowsItsHistorySendsTextAndFilesAndReceivesTheOtherSide() {
        openDialogue()
        scrollToMessage("Почему выросла плата за отопление?")
        // a day's date stands above its messages
        rule.onNode(messageList).performScrollToNode(hasText("10 Февраля 2025"))
        assert(rule.onNodeWithText("10 Февраля 2025").getBoundsInRoot().bottom <= rule.onNodeWithText("Почему выросла плата за отопление?").getBoundsInRoot().top)
        rule.onNode(messageList).performScrollToIndex(0)
        // a text
        rule.onNode(hasSetTextAction()).performTextInput("Пришлите, пожалуйста, расчёт")
        sendButton().performClick()
        rule.waitForServer { supportMessages("Пришлите, пожалуйста, расчёт").size == 1 }
        rule.waitUntil(20_000) { rule.onAllNodes(hasText("Пришлите, пожалуйста, расчёт") and !hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        // a file
        rule.onNodeWithText("Прикрепить файл(-ы)", substring = true).performClick()
        rule.waitForText("Выбрать файлы")
        rule.tap("Выбрать файлы")
        rule.pickFiles("raschet.png")
        rule.waitUntil(20_000) { runCatching { sendButton().assertIsEnabled() }.isSuccess }
        sendButton().performClick()
        rule.waitForServer { supportMessages(withFiles = true).size == 1 }
        // the accountant answers: her message reaches the open dialogue over the socket
        val now = LocalDateTime.now(ZoneId.of("Europe/Moscow")).plusSeconds(5).truncatedTo(ChronoUnit.SECONDS)
        runBlocking {
            SupportStaffSocket.session().sendText(
                "/topic/support.group.sg-1",
                """{"action":"message_update","payload":{"id":"m-staff-1","groupId":"sg-1","profileId":110,"favoriteFor":[],""" +
                    """"text":"Расчёт во вложении","files":[],"type":"simple","chatType":"support","createdAt":"$now"}}""",
            )
            SupportStaffSocket.disconnect()
        }
        rule.waitForText("Расчёт во вложении")
    }

    @Test
    fun searchFindsTheDialoguesMessagesByTextAndAttachments() {
        openDialogue()
        rule.tapTopBarAction()
        rule.waitForText("Поиск сообщений")
        rule.onNode(hasSetTextAction()).performTextInput("отопление")
        rule.waitUntil(20_000) { rule.onAllNodes(hasText("Проверяем начисления", substring = true)).fetchSemanticsNodes().isEmpty() }
        rule.waitForText("Почему выросла плата за отопление?")
        // the seeded messages have no attachments
        rule.onNode(isToggleable()).performClick()
        rule.waitForText("По этому запросу не нашли сообщений")
    }

    @Test
    fun aStarredMessageIsKeptInTheFavouritesAsTheServerKeepsIt() {
        openDialogue()
        // the star keeps its 20 dp beside a bubble as wide as the row, and takes a touch
        rule.onNodeWithText("Добрый день! Проверяем начисления.").onParent().onSiblings()
            .filter(hasContentDescription("В избранное")).onFirst().assertWidthIsEqualTo(20.dp).performTouchInput { click() }
        rule.waitForServer { runBlocking { ChatApi.findFavoriteMessages(ChatType.support).any { it.id == "m-2" } } }
        rule.waitUntil(20_000) { rule.onAllNodes(hasContentDescription("Убрать из избранного")).fetchSemanticsNodes().isNotEmpty() }
        Espresso.pressBack()
        openMenu("Избранные сообщения")
        rule.waitForText("Добрый день! Проверяем начисления.")
        // taken out of the favourites elsewhere: the next visit shows the server's list
        runBlocking { ChatApi.removeFromFavorite("sg-1", ChatType.support, "m-2") }
        Espresso.pressBack()
        openMenu("Избранные сообщения")
        rule.waitUntil(20_000) { rule.onAllNodes(hasText("Проверяем начисления", substring = true)).fetchSemanticsNodes().isEmpty() }
    }

    @Test
    fun aChatPhotoAndStatusAreSaved() {
        openChat()
        openMenu("Настройки")
        rule.waitForText("Загрузить фотографию")
        rule.onNodeWithText("Прикрепить файл(-ы)", substring = true).performClick()
        rule.waitForText("Выбрать изображение")
        rule.tap("Выбрать изображение")
        rule.pickFiles("photo.png")
        rule.waitForServer { runBlocking { ChatApi.findChatProfiles(listOf(1L)).single().avatar } != null }
        // busy
        rule.onNode(isToggleable()).performClick()
        rule.waitForText("Занят")
        assert(runBlocking { ChatApi.findChatProfiles(listOf(1L)).single().status?.name } == "busy")
    }

    @Test
    fun aNewSupportRequestIsCheckedSentAndOpensItsDialogue() {
        openChat()
        rule.onNode(isButton).performClick()
        // the form waits for the topics the client may ask about
        rule.waitUntil(20_000) { rule.onAllNodes(topicSelect and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
        // nothing is sent while the topic, title and description are empty
        rule.onAllNodes(hasText("Задать вопрос") and hasClickAction()).onFirst().performScrollTo().performClick()
        rule.waitUntil(20_000) { rule.onAllNodes(hasText("Поле обязательно для заполнения")).fetchSemanticsNodes().size == 3 }
        rule.onNode(topicSelect).performScrollTo().performClick()
        rule.waitForText("Оплата и задолженность")
        rule.tap("Оплата и задолженность")
        rule.onNode(hasText("Текст заголовка") and hasSetTextAction()).performTextInput("Не пришла квитанция")
        rule.onNode(hasText("Опишите свой вопрос", substring = true) and hasSetTextAction()).performTextInput("За январь нет квитанции")
        rule.onAllNodes(hasText("Задать вопрос") and hasClickAction()).onFirst().performScrollTo().performClick()
        // its dialogue opens with the question as its first message
        rule.waitForText("За январь нет квитанции")
        rule.onNodeWithText("Не пришла квитанция").assertExists()
        val group = runBlocking {
            ChatApi.findSupportGroups(ChatSupportGroupSearchPayload(count = 15, page = 0, text = "Не пришла квитанция")).content.single()
        }
        assert(group.namespaceId == "ns-1" && group.queryUser.profileId == 1L)
        // the next request starts from an empty form
        Espresso.pressBack()
        rule.waitForText("Вопрос по начислениям")
        rule.onNode(isButton).performClick()
        rule.waitUntil(20_000) { rule.onAllNodes(topicSelect and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodes(hasSetTextAction() and (hasText("Не пришла квитанция") or hasText("За январь нет квитанции"))).assertCountEquals(0)
        rule.onAllNodes(hasText("Оплата и задолженность")).assertCountEquals(0)
    }
}

/** The support staff's own STOMP connection to the chat server: the other side of a dialogue. */
private object SupportStaffSocket : BaseStompWS("SupportStaffWS", ChatApi.name, ChatApi.defaultServiceConnectionType) {
    override fun getWsUrl(): String = "${ChatApi.host.replace("https", "wss")}/ws_connect/websocket"
}

/** The dialogue's message list (the file picker beside the field scrolls sideways). */
private val messageList = hasScrollToIndexAction() and SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange)

private val topicSelect = SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.DropdownList)

private val isButton = SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)

/** Taps the right-most clickable node of the top bar (the screen's action icon). */
private fun ComposeTestRule.tapTopBarAction() {
    val action = onAllNodes(hasClickAction()).fetchSemanticsNodes()
        .filter { it.boundsInRoot.bottom < 80f }.maxBy { it.boundsInRoot.left }
    onNode(SemanticsMatcher("node ${action.id}") { it.id == action.id }).performClick()
}

/** Waits until [check] (a look at the stand-in's data) holds, letting the app's main thread run meanwhile. */
private fun ComposeTestRule.waitForServer(check: () -> Boolean) =
    waitUntil(20_000) { onAllNodes(isRoot()).fetchSemanticsNodes(); check() }
