package ru.pelvovia.kmp.client

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import services.crm.CrmApi

/**
 * Notices and news against the stand-in server: opening a notice (36), the company and ЖКХ news
 * lists and a news item (37). Each signs in as resident1 and uses the root's top tabs.
 */
@RunWith(RobolectricTestRunner::class)
class NewsJobsTest {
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

    @Test
    fun openingANoticeShowsItsTextAndMarksItRead() {
        signedIn()
        // the seeded moment notice of the personal notice 1002 marks it unread
        assert(runBlocking { CrmApi.findMomentNotices() }.any { it.routeParams["id"] == 1002L })
        rule.press("Уведомления")
        rule.waitForText("Задолженность по лицевому счёту")
        rule.tap("Задолженность по лицевому счёту")
        rule.waitForText("Уведомление")
        // the HTML content is shown as text, without its tags
        rule.waitForText("Задолженность 1520,50 ₽.")
        assert(rule.onAllNodes(hasText("<p>", substring = true)).fetchSemanticsNodes().isEmpty())
        rule.waitUntil(20_000) { runBlocking { CrmApi.findMomentNotices() }.none { it.routeParams["id"] == 1002L } }
    }

    @Test
    fun companyAndGkhNewsListTheirItemsAndOpenOne() {
        signedIn()
        rule.press("ЖКХ")
        rule.waitForText("Новые возможности приложения")
        assert(rule.onAllNodes(hasText("Субботник во дворе")).fetchSemanticsNodes().isEmpty())
        rule.press("Компания")
        rule.waitForText("Субботник во дворе")
        assert(rule.onAllNodes(hasText("Новые возможности приложения")).fetchSemanticsNodes().isEmpty())
        rule.tap("Субботник во дворе")
        rule.waitForText("Новость")
        rule.waitForText("В субботу в 11:00 — субботник.")
        rule.onNodeWithText("08.02.2025 10:00").assertExists()
    }
}
