package ru.pelvovia.kmp.client

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Meters as resident1 reaches them from the Счетчики tab, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class MeterJobsTest {
    @get:Rule(order = 0)
    val startup = AndroidStartup()

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<AppActivity>()

    @After
    fun signOut() = runBlocking { AppSettings.logout() }

    /** Clicks the first node showing [text] once it is scrolled into view (the bottom bar may cover it). */
    private fun clickInList(text: String) {
        rule.onAllNodes(hasText(text, substring = true)).onFirst().performScrollTo().performSemanticsAction(SemanticsActions.OnClick)
    }

    /** The texts of the meter card (one merged node) that shows [number]. */
    private fun cardTexts(number: String): List<String> =
        rule.onAllNodes(hasText(number, substring = true)).onFirst().fetchSemanticsNode().config
            .getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    private fun openMeters() {
        rule.signIn()
        rule.waitForText("Передайте показания")
        rule.press("Счетчики")
        rule.waitForText("ХВ-0001")
    }

    @Test
    fun aMetersHistoryShowsItsReadingsAndLeadsToTheForm() {
        openMeters()
        clickInList("ХВ-0001")
        // the seeded reading of January 2025: its value and its change from the previous one
        rule.waitForText("01.2025")
        rule.waitForText("120.500")
        rule.waitForText("+5.500")
        rule.onAllNodes(hasText("Место установки: Кухня")).onFirst().assertExists()
        // "+" opens the reading form of the same meter
        rule.onNode(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)).performClick()
        rule.waitForText("Введите текущие показания")
        rule.onAllNodes(hasText("ХВ-0001", substring = true)).onFirst().assertExists()
    }

    @Test
    fun aCardShowsTheTariffsItsMeterHas() {
        openMeters()
        // one tariff: one labelled value; two tariffs (electricity): day and night
        assert(cardTexts("ХВ-0001").count { it == "Значение" } == 1)
        rule.onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToNode(hasText("ЭЛ-0001", substring = true))
        val electricity = cardTexts("ЭЛ-0001")
        assert("День, Т1" in electricity && "Ночь, Т2" in electricity && "Значение" !in electricity)
    }
}
