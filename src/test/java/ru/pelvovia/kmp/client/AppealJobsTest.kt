/*
 * Drives AppActivity under Robolectric as resident2. Each test signs in, opens the appeal form
 * from Home, then picks a topic, types a question, attaches a file through a faked system picker
 * and sends. Outcomes are checked both on screen and by reading the appeals through AppealApi
 * directly. AndroidStartup runs before the activity rule, and every test signs out afterwards. The
 * helpers scroll nodes into view and fire their click semantics action rather than a touch.
 */
package ru.pelvovia.kmp.client

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.unit.dp
import common.payloads.RestFilter
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import services.appeal.AppealApi

/** Appeals as resident2 creates them from Home's "Создать обращение" (resident1's list stays as seeded). */
@RunWith(RobolectricTestRunner::class)
class AppealJobsTest {
    /**
     * Order 0 runs the provider setup before the order-1 rule launches AppActivity.
     */
    @get:Rule(order = 0)
    val startup = AndroidStartup()

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<AppActivity>()

    /**
     * Logging out after each test leaves the next test at the signed-out start.
     */
    @After
    fun signOut() = runBlocking { AppSettings.logout() }

    /** Clicks the first node showing [text] once it is scrolled into view (the bottom bar may cover it). */
    private fun clickInList(text: String) {
        // The match is by substring, and the first match is used. The OnClick semantics action
        // reaches the node even where something else is drawn over it.
        rule.onAllNodes(hasText(text, substring = true)).onFirst().performScrollTo().performSemanticsAction(SemanticsActions.OnClick)
    }

    private fun openTheForm() {
        rule.signIn("resident2", "secret2")
        rule.waitForText("Создать обращение")
        clickInList("Создать обращение")
        // The form's topic label appearing is the sign that the form has opened.
        rule.waitForText("Тема обращения")
    }

    /** Attaches one picked file: the picker sheet's "Выбрать файлы", then the system picker's answer. */
    private fun attachFile(photo: File = File.createTempFile("bench", ".jpg").apply { writeBytes(ByteArray(2048) { it.toByte() }) }) {
        // This opens the picker sheet, not the system picker.
        clickInList("Прикрепить файл")
        rule.waitForText("Выбрать файлы")
        rule.onAllNodes(hasText("Выбрать файлы")).onFirst().performSemanticsAction(SemanticsActions.OnClick)
        // Lets the click start the picker activity before its intent is read.
        rule.waitForIdle()
        // The picker intent the app launched for a result.
        val picker = shadowOf(rule.activity).nextStartedActivityForResult
        // Answers that launch with RESULT_OK and the file's Uri as data, as a system picker would.
        shadowOf(rule.activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
    }

    /** The attached file's thumbnail: the form's only clickable node 40 dp square. */
    private fun thumbnail(): SemanticsNodeInteraction {
        // Semantics node sizes are in pixels, so 40 dp is converted with the test density.
        val side = with(rule.density) { 40.dp.roundToPx() }
        // A node matches only if it is clickable and exactly side by side pixels.
        val square = hasClickAction() and SemanticsMatcher("40 dp square") { it.size.width == side && it.size.height == side }
        // The thumbnail can appear only after the picked file has been handled, so the test waits
        // for it.
        rule.waitUntil(20_000) { rule.onAllNodes(square).fetchSemanticsNodes().isNotEmpty() }
        return rule.onAllNodes(square).onFirst()
    }

    /**
     * Reads the appeals through the API with a default RestFilter, bypassing the UI. Only the
     * content of the returned page is checked.
     */
    private fun appeals() = runBlocking { AppealApi.find(RestFilter()).content }

    @Test
    fun anAppealWithATopicIsSentAndTold() {
        openTheForm()
        // the selector opens once the topics are loaded
        val selector = SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.DropdownList)
        rule.waitUntil(20_000) { rule.onAllNodes(selector).fetchSemanticsNodes().isNotEmpty() }
        rule.onNode(selector).performClick()
        rule.waitForText("Благоустройство")
        rule.tap("Благоустройство")
        // The question field is found by its placeholder text.
        rule.onNode(hasSetTextAction() and hasText("Опишите свой вопрос", substring = true)).performTextInput("Сломана скамейка во дворе")
        attachFile()
        // the picker counts the uploaded file; sending waits for the upload
        rule.waitUntil(20_000) { rule.onAllNodes(hasText("Прикрепить файл", substring = true) and hasText("1")).fetchSemanticsNodes().isNotEmpty() }
        // Sending is possible only once the Send button reports enabled.
        rule.waitUntil(20_000) { rule.onAllNodes(hasText("Отправить") and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
        // the file's thumbnail opens it above the form, and the viewer's close control leads back,
        // each time
        repeat(2) {
            thumbnail().performScrollTo().performClick()
            // The form's title vanishing shows that the viewer now covers the form.
            rule.waitUntil(20_000) { rule.onAllNodes(hasText("Тема обращения")).fetchSemanticsNodes().isEmpty() }
            // The first clickable node on screen is taken to be the viewer's close control.
            rule.onAllNodes(hasClickAction()).onFirst().performClick()
            rule.waitForText("Тема обращения")
        }
        clickInList("Отправить")
        rule.waitForText("Обращение успешно отправлено")
        // The question text is unique to this test, so filtering on it finds only the appeal just
        // sent.
        val sent = appeals().filter { it.questionText == "Сломана скамейка во дворе" }
        // Exactly one such appeal exists, with the checked type id, the need-an-answer flag set
        // and one attached file.
        assert(sent.size == 1 && sent[0].typeId == 701L && sent[0].isNeedAnswer && sent[0].questionFiles?.size == 1)
        // the sheet's button leads to the appeals tab, which lists the new appeal
        clickInList("К списку обращений")
        // The list label uses customNumber when the appeal has one, and number otherwise.
        rule.waitForText("№ ${sent[0].customNumber ?: sent[0].number}")
        // Home's own text being gone shows that the app left Home for the appeals tab.
        rule.onAllNodes(hasText("Передайте показания")).assertCountEquals(0)
    }

    @Test
    fun anEmptyAttachedDocumentOpensAsAnEmptyDocument() {
        openTheForm()
        // createTempFile leaves the file empty, so zero bytes are attached.
        attachFile(File.createTempFile("empty", ".pdf"))
        thumbnail().performScrollTo().performClick()
        rule.waitForText("Документ пуст")
    }

    @Test
    fun withoutATopicTheServerSaysSoAndNothingIsSent() {
        openTheForm()
        rule.onNode(hasSetTextAction() and hasText("Опишите свой вопрос", substring = true)).performTextInput("Текст без темы обращения")
        clickInList("Отправить")
        // The refusal text shown on screen comes back from the server.
        rule.waitForText("Выберите тему обращения")
        // The API shows that no appeal with this text was stored.
        assert(appeals().none { it.questionText == "Текст без темы обращения" })
    }
}
