package ru.pelvovia.kmp.client

import android.graphics.Bitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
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
import ru.pelvovia.kmp.client.di.profileInstance
import ru.pelvovia.kmp.client.expect.AppContext
import ru.pelvovia.kmp.client.ui.screens.main.AuthorizedRootScreenModel
import ru.pelvovia.kmp.client.ui.screens.main.meters.MeterTab
import ru.pelvovia.kmp.client.ui.screens.main.tickets.TicketTab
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

    private fun waitForText(text: String) =
        rule.waitUntil(20_000) { rule.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

    private fun signIn(password: String) {
        waitForText("Войти")
        rule.onNodeWithText("Войти").performClick()
        waitForText("Пароль")
        rule.onNodeWithText("Телефон или e-mail").performTextInput("resident1")
        rule.onNodeWithText("Пароль").performTextInput(password)
        rule.onNodeWithText("Войти").performClick()
    }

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
    fun theBottomTabsSwitchTheSection() {
        signIn("secret1")
        waitForText("Счетчики")
        val root = profileInstance<AuthorizedRootScreenModel>()
        rule.onNodeWithText("Счетчики").performClick()
        rule.waitUntil(10_000) { root.currentTab.value == MeterTab }
        rule.onNodeWithText("Заявки").performClick()
        rule.waitUntil(10_000) { root.currentTab.value == TicketTab }
    }

    @Test
    fun aRevokedLoginSignsOut() {
        signIn("secret1")
        waitForText("Заявки")
        // the server no longer accepts the token, and rejects the refresh token too
        TokenProvider.token = "stale"
        TokenProvider.refreshToken = "revoked"
        TokenProvider.credentials = null
        runBlocking { runCatching { CrmApi.findMyCurrentProfile() } }
        rule.waitUntil(20_000) { AppSettings.session.value == null }
        waitForText("Войти")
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
