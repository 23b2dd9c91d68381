package ru.pelvovia.kmp.client

import android.graphics.Bitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import java.io.File
import java.lang.ref.WeakReference
import kotlinx.coroutines.runBlocking
import common.network.TokenProvider
import org.junit.After
import org.junit.Rule
import org.junit.rules.ExternalResource
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import ru.pelvovia.kmp.client.expect.AppContext
import services.crm.CrmApi
import ru.pelvovia.kmp.client.expect.createKVaultOrNull

/**
 * The start: AppActivity under Robolectric against the stand-in server (resident1/secret1 is a
 * seeded resident). Each test ends signed out, so the next one starts at the welcome screen. The
 * first writes what the activity shows to target/start.png (Robolectric's native graphics).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {
    @get:Rule(order = 0)
    val startup = AndroidStartup()

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<AppActivity>()

    @After
    fun signOut() = runBlocking { AppSettings.logout() }

    private fun waitForText(text: String) = rule.waitForText(text)

    private fun signIn(password: String) = rule.signIn(password = password)

    @Test
    fun signingInReachesTheRootWithItsTabs() {
        signIn("secret1")
        waitForText("Заявки")
        rule.onNodeWithText("Заявки").assertExists()
        rule.onNodeWithText("Главная").assertExists()
        // the session bootstrap: profile, company and its settings from the server
        val session = AppSettings.getSessionOrThrow()
        assert(session.me.id == 1L && session.company.name == "УК «Пример»" && session.company.timezoneId == "Europe/Moscow")
        // what the activity shows, for the README's start command
        rule.waitForIdle()
        File("target/start.png").outputStream().use {
            rule.onRoot().captureToImage().asAndroidBitmap().compress(Bitmap.CompressFormat.PNG, 100, it)
        }
    }

    @Test
    fun eachTabShowsItsOwnSection() {
        signIn("secret1")
        waitForText("Передайте показания")
        // a text that only that section shows: a meter's button, the seeded reception, ticket,
        // appeal type and notice, a seeded news item of each kind; then back home
        for ((tab, text) in listOf(
            "Счетчики" to "Подать показания", "Прием" to "05 февраля", "Заявки" to "Протекает кран на кухне",
            "Обращения" to "Благоустройство", "Уведомления" to "Плановое отключение воды",
            "Компания" to "Субботник во дворе", "ЖКХ" to "Новые возможности приложения",
            "Главная" to "Передайте показания",
        )) {
            rule.press(tab)
            waitForText(text)
        }
        rule.onAllNodes(hasText("Подать показания")).assertCountEquals(0)
    }

    @Test
    fun aRevokedLoginSignsOut() {
        rule.signIn("resident2", "secret2")
        waitForText("Заявки")
        // the server no longer accepts the token, and rejects the refresh token too; the next
        // section's requests find that out, and nothing escapes into the main loop (the token goes
        // stale last: a request that a screen still loading sends in between finds no credentials)
        TokenProvider.credentials = null
        TokenProvider.refreshToken = "revoked"
        TokenProvider.token = "stale"
        rule.press("Обращения")
        rule.waitUntil(20_000) { AppSettings.session.value == null }
        waitForText("Войти")
        waitForText("Сеанс завершён")
        rule.onAllNodes(hasText("Обращения")).assertCountEquals(0)
    }

    @Test
    fun aWrongPasswordShowsTheServersMessage() {
        signIn("wrong")
        waitForText("Неверный логин или пароль")
        assert(AppSettings.session.value == null)
    }
}

/** Credentials that an earlier version of the app stored sign in as the activity starts. */
@RunWith(RobolectricTestRunner::class)
class StoredCredentialsStartTest {
    @get:Rule(order = 0)
    val startup = AndroidStartup()

    @get:Rule(order = 1)
    val storedCredentials = object : ExternalResource() {
        override fun before() {
            AppContext.value = WeakReference(ApplicationProvider.getApplicationContext())
            createKVaultOrNull()!!.apply {
                set("PrivateUserCredentials.CLIENT_LOGIN", "resident1")
                set("PrivateUserCredentials.CLIENT_PASSWORD", "secret1")
            }
        }
    }

    @get:Rule(order = 2)
    val rule = createAndroidComposeRule<AppActivity>()

    @After
    fun signOut() = runBlocking { AppSettings.logout() }

    @Test
    fun storedCredentialsSignInOnLaunch() {
        rule.waitUntil(20_000) { rule.onAllNodes(hasText("Заявки")).fetchSemanticsNodes().isNotEmpty() }
        assert(AppSettings.getSessionOrThrow().me.id == 1L)
    }
}

/**
 * Android starts the manifest's content providers before the app runs; Robolectric does not, so the
 * androidx.startup provider (it hands multiplatform-settings its context) is started here.
 */
class AndroidStartup : ExternalResource() {
    override fun before() {
        Robolectric.setupContentProvider(InitializationProvider::class.java, "ru.pelvovia.kmp.client.androidx-startup")
    }
}
