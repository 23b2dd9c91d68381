package ru.pelvovia.kmp.client

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import java.io.File
import org.robolectric.Shadows.shadowOf
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.click
import androidx.compose.ui.test.percentOffset
import androidx.compose.ui.test.performTextInput

/** Waits (up to 20 s) until some node shows [text] (a part of its text). */
fun ComposeTestRule.waitForText(text: String) =
    waitUntil(20_000) { onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

/** Signs in from the welcome screen as a user does: Войти, login and password, Войти. */
fun ComposeTestRule.signIn(login: String = "resident1", password: String = "secret1") {
    waitForText("Войти")
    onNodeWithText("Войти").performClick()
    waitForText("Пароль")
    onNodeWithText("Телефон или e-mail").performTextInput(login)
    onNodeWithText("Пароль").performTextInput(password)
    onNodeWithText("Войти").performClick()
}

/** Taps the first node whose whole text is [text]. */
fun ComposeTestRule.tap(text: String) = onAllNodes(hasText(text)).onFirst().performClick()

/**
 * Presses the first node whose whole text is [text] (a bar's tab, a button) through its click
 * action: a touch's down and up can straddle a recomposition of the screen while data loads, which
 * drops the click.
 */
fun ComposeTestRule.press(text: String) = onAllNodes(hasText(text)).onFirst().performSemanticsAction(SemanticsActions.OnClick)

/**
 * Scrolls the first node whose whole text is [text] into view of its list, then taps near its top
 * (the bottom bar covers the lower part of the screen).
 */
fun ComposeTestRule.tapInList(text: String) =
    onAllNodes(hasText(text)).onFirst().performScrollTo().performTouchInput { click(percentOffset(0.5f, 0.05f)) }

/** Answers the system picker that the app has just opened with small PNG files of these names. */
fun AndroidComposeTestRule<*, AppActivity>.pickFiles(vararg names: String) {
    val shadow = shadowOf(activity)
    waitUntil(10_000) { runOnIdle { shadow.peekNextStartedActivityForResult() } != null }
    val started = shadow.nextStartedActivityForResult
    val uris = names.map { name -> Uri.fromFile(File(activity.cacheDir, name).apply { writeBytes(PNG) }) }
    val data = Intent().setData(uris.first())
    if (uris.size > 1) data.clipData = ClipData.newRawUri(null, uris.first()).apply { uris.drop(1).forEach { addItem(ClipData.Item(it)) } }
    runOnIdle { shadow.receiveResult(started.intent, Activity.RESULT_OK, data) }
}

/** A few bytes that start as a PNG does, so the upload is sent as an image. */
private val PNG = byteArrayOf(0x89.toByte(), 0x50, 0x4E, 0x47, 0x0D, 0x0A, 0x1A, 0x0A, 0, 0, 0, 0x0D)
