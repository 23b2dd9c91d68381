package ru.pelvovia.kmp.client

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.media3.common.Player
import androidx.media3.ui.PlayerView
import common.payloads.RestFilter
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import services.safety.SafetyApi

/**
 * Passes and cameras (jobs 51, 52), reached from the Home panel as a resident does, checked on the
 * screen and, where a job changes data, in the stand-in server through SafetyApi.
 */
@RunWith(RobolectricTestRunner::class)
class SafetyJobsTest {
    @get:Rule(order = 0)
    val startup = AndroidStartup()

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<AppActivity>()

    @After
    fun signOut() = runBlocking { AppSettings.logout() }

    private fun openFromHome(item: String) {
        rule.signIn()
        rule.waitForText("Передайте показания")
        rule.openPanelItem(item)
    }

    private fun passPlates() = runBlocking { SafetyApi.findPasses(RestFilter()).content.associate { it.plate to it.mark } }

    /** Fills the open pass form: plate, mark, the pass type; then the form's button. */
    private fun fillPass(plate: String, mark: String, button: String) {
        val fields = rule.onAllNodes(hasSetTextAction())
        fields[0].performTextClearance()
        fields[0].performTextInput(plate)
        fields[1].performTextClearance()
        fields[1].performTextInput(mark)
        rule.tapScrolled("Бессрочный")
        rule.tapScrolled(button)
    }

    @Test
    fun passesAreCreatedEditedAndDeleted() {
        openFromHome("Пропуска")
        rule.waitForText("А123ВС777")
        // a pass without its plate is not sent
        rule.onNode(isButton).performClick()
        rule.waitForText("Новый пропуск")
        rule.tapScrolled("Бессрочный")
        rule.tapScrolled("Создать пропуск")
        rule.waitForText("Поле обязательно для заполнения")
        fillPass("е001кх777", "Kia Rio", "Создать пропуск")
        rule.waitForText("Kia Rio · Легковой")
        rule.onNode(isButton).performClick()
        rule.waitForText("Новый пропуск")
        fillPass("Е002КХ777", "Skoda Octavia", "Создать пропуск")
        rule.waitForText("Skoda Octavia · Легковой")
        assert(passPlates().let { it["Е001КХ777"] == "Kia Rio" && it["Е002КХ777"] == "Skoda Octavia" })
        // the first is edited
        rule.onNodeWithText("Е001КХ777", substring = true).performClick()
        rule.waitForText("Сохранить")
        rule.waitUntil(20_000) { rule.onAllNodes(hasText("Kia Rio")).fetchSemanticsNodes().isNotEmpty() }
        fillPass("Е001КХ777", "Kia Ceed", "Сохранить")
        rule.waitForText("Kia Ceed · Легковой")
        assert(passPlates()["Е001КХ777"] == "Kia Ceed")
        // the second is deleted
        rule.onNodeWithText("Е002КХ777", substring = true).performClick()
        rule.waitForText("Сохранить")
        rule.tapTopBarAction()
        rule.waitForText("Удалить пропуск?")
        rule.tap("Удалить")
        rule.waitUntil(20_000) { rule.onAllNodes(hasText("Е002КХ777", substring = true)).fetchSemanticsNodes().isEmpty() }
        assert("Е002КХ777" !in passPlates() && "Е001КХ777" in passPlates())
    }

    @Test
    fun camerasShowTheirPreviewsAndFrames() {
        openFromHome("Камеры")
        rule.waitForText("Детская площадка")
        // both tiles' previews replace their spinners
        rule.waitUntil(20_000) { rule.onAllNodes(spinner).fetchSemanticsNodes().isEmpty() }
        // a camera that serves frames: its frame replaces the spinner
        rule.onNodeWithText("Въезд во двор", substring = true).performClick()
        rule.waitUntil(20_000) { rule.onAllNodes(hasText("Детская площадка", substring = true)).fetchSemanticsNodes().isEmpty() }
        rule.waitUntil(20_000) { rule.onAllNodes(spinner).fetchSemanticsNodes().isEmpty() }
        rule.onNodeWithText("Въезд во двор").assertExists()
    }

    /**
     * An HLS camera's stream opens in the player. HLS decoding has a stand-in (stubs/libs) that
     * plays nothing: the player stops with its source error instead of the app throwing.
     */
    @Test
    fun anHlsCameraOpensItsStreamInThePlayer() {
        openFromHome("Камеры")
        rule.waitForText("Детская площадка")
        rule.onNodeWithText("Детская площадка", substring = true).performClick()
        rule.waitUntil(20_000) { rule.onAllNodes(hasText("Въезд во двор", substring = true)).fetchSemanticsNodes().isEmpty() }
        var player: Player? = null
        rule.waitUntil(20_000) {
            player = playerViews(rule.activity.window.decorView).firstOrNull()?.player
            player?.playerError != null
        }
        assert(player!!.currentMediaItem!!.localConfiguration!!.uri.toString().endsWith("/hls/1902/index.m3u8"))
    }
}

private fun playerViews(view: View): List<PlayerView> =
    if (view is PlayerView) listOf(view)
    else (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { playerViews(group.getChildAt(it)) } }.orEmpty()

private val spinner = hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate)

private val isButton = SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)

/** Scrolls a Home panel item into view and taps it (its row is clickable as a whole). */
private fun ComposeTestRule.openPanelItem(text: String) =
    onAllNodes(hasText(text) and hasClickAction()).onFirst().performScrollTo().performSemanticsAction(SemanticsActions.OnClick)

/** Scrolls the first node whose whole text is [text] into view and taps it. */
private fun ComposeTestRule.tapScrolled(text: String) = onAllNodes(hasText(text)).onFirst().performScrollTo().performClick()

/** Taps the right-most clickable node of the top bar (the screen's action icon). */
private fun ComposeTestRule.tapTopBarAction() {
    val action = onAllNodes(hasClickAction()).fetchSemanticsNodes()
        .filter { it.boundsInRoot.bottom < 80f }.maxBy { it.boundsInRoot.left }
    onNode(SemanticsMatcher("node ${action.id}") { it.id == action.id }).performClick()
}
