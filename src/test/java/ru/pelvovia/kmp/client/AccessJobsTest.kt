package ru.pelvovia.kmp.client

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performTextInput
import common.network.TokenProvider
import common.ui.components.form.StorageFilePickerDefaults
import dev.ellezo.rinku.Rinku
import io.github.melmerex.vortex.model.ScreenModelStore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.kodein.di.on
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import ru.pelvovia.kmp.client.di.di
import ru.pelvovia.kmp.client.expect.createKVaultOrNull
import ru.pelvovia.kmp.client.ui.screens.authorization.LoginModel
import ru.pelvovia.kmp.client.ui.screens.main.AuthorizedRootScreenModel
import ru.pelvovia.kmp.client.ui.screens.main.tickets.TicketTab
import services.crm.CrmApi
import services.storage.StorageApi
import services.storage.UploadFile
import services.storage.UploadFileLambda

/**
 * Access and the jobs the app runs by itself: sign-in with a stored login and by QR code,
 * registration, logout, a tapped notification, a deep link, the upload progress. resident1/secret1
 * is a seeded resident; ticket 402 (№ 1002) is one of its seeded tickets.
 */
@RunWith(RobolectricTestRunner::class)
class AccessJobsTest {
    @get:Rule(order = 0)
    val startup = AndroidStartup()

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<AppActivity>()

    @After
    fun signOut() = runBlocking {
        // a link or a tap stays in these process-wide flows; the next activity must not get it
        Rinku.deepLinkFlow.value = null
        AppSettings.smartNavigateQueue.value = null
        AppSettings.logout()
    }

    @Test
    fun theLoginFormShowsTheStoredLogin() {
        rule.waitForText("Войти")
        createKVaultOrNull()!!.set("PrivateUserCredentials.CLIENT_LOGIN", "resident1")
        rule.tap("Войти")
        rule.waitForText("resident1")
        rule.onNodeWithText("Пароль").performTextInput("secret1")
        rule.tap("Войти")
        rule.waitForText("Заявки")
        assert(AppSettings.getSessionOrThrow().me.id == 1L)
    }

    @Test
    fun aScannedQrCodeSignsInAndARefusedOneShowsTheServersMessage() {
        rule.waitForText("Войти")
        rule.tap("Войти")
        rule.waitForText("Войти по QR-коду")
        // what the camera overlay (it needs a device) hands the form once it reads a code
        val model = ScreenModelStore.screenModels.values.filterIsInstance<LoginModel>().single()
        rule.runOnIdle { model.qrCode.value = "QR-UNKNOWN" }
        rule.waitForText("Invalid QR code")
        assert(AppSettings.session.value == null)
        rule.runOnIdle { model.qrCode.value = "QR-RESIDENT1" }
        rule.waitForText("Заявки")
        assert(AppSettings.getSessionOrThrow().me.id == 1L && !TokenProvider.token.isNullOrEmpty())
    }

    @Test
    fun registeringWithTheSmsCodeSignsTheNewLoginIn() {
        val email = "new${System.nanoTime()}@example.org"
        val phone = "+7999" + System.nanoTime().toString().takeLast(7)
        rule.waitForText("Регистрация")
        rule.tap("Регистрация")
        rule.waitForText("Номер лицевого счета")
        rule.onAllNodes(hasSetTextAction())[0].performTextInput("Пример")
        rule.waitForText("УК «Пример»")
        rule.tap("УК «Пример»")
        field("Номер лицевого счета").performTextInput("1000004")
        field("Фамилия или название организации").performTextInput("Сидоров")
        rule.tap("Далее")
        rule.waitForText("Повторите пароль")
        field("Введите номер через 8 или +7").performTextInput(phone)
        field("Введите адрес").performTextInput(email)
        field("Введите пароль для входа").performTextInput("secret4")
        field("Введите такой же пароль").performTextInput("secret4")
        rule.tap("Далее")
        rule.waitForText("Код из смс")
        rule.waitUntil(20_000) { runCatching { smsCode(phone) }.isSuccess }
        field("4-х значный код").performTextInput(smsCode(phone))
        rule.tap("Далее")
        rule.waitForText("Заявки")
        val me = runBlocking { CrmApi.findMyCurrentProfile() }
        assert(me.loginEmail == email && me.accountNumber == "1000004")
        assert(AppSettings.getSessionOrThrow().me.id == me.id)
    }

    @Test
    fun loggingOutFromTheProfileEndsTheSessionOnTheServer() {
        Settings.Secure.putString(rule.activity.contentResolver, Settings.Secure.ANDROID_ID, "robolectric-device")
        rule.signIn()
        rule.waitForText("Заявки")
        val token = TokenProvider.token
        openHomeItem("Профиль")
        rule.waitForText("Выйти")
        rule.tapInList("Выйти")
        rule.waitForText("Регистрация")
        assert(AppSettings.session.value == null)
        // the device left the push list and the token was revoked
        assert(ShadowLog.getLogsForTag("app.http").any { "removePushParams?device_id=robolectric-device 200" in it.msg })
        TokenProvider.token = token
        assert(runBlocking { runCatching { CrmApi.findMyCurrentProfile() } }.isFailure)
        TokenProvider.token = null
    }

    @Test
    fun aTappedNotificationOpensItsTicket() {
        rule.signIn()
        rule.waitForText("Заявки")
        newIntent(
            Intent().putExtra("com.pellalix.kmpnotifier.notification.ACTION_NOTIFICATION_CLICK", true)
                .putExtra("type", "ticket").putExtra("id", "402")
        )
        rule.waitForText("Заявка № 1002")
        val root = di.direct.on(AppSettings.getSessionOrThrow().me.id).instance<AuthorizedRootScreenModel>()
        assert(root.currentTab.value == TicketTab)
    }

    @Test
    fun aTicketLinkOpensThatTicketOnceSignedIn() {
        rule.waitForText("Войти")
        newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://kv.platform.example/client/tickets/402")))
        rule.signIn()
        rule.waitForText("Заявка № 1002")
    }

    @Test
    fun uploadProgressGoesFromZeroToOne() = runBlocking {
        TokenProvider.login(TokenProvider.PrivateUserCredentials("resident1", "secret1"))
        val bytes = "a short note".encodeToByteArray()
        val progress = MutableSharedFlow<Float>(replay = 100)
        val stored = StorageFilePickerDefaults.upload(listOf(UploadFile("note.txt", bytes.size.toLong(), UploadFileLambda(0, bytes))), progress)
        assert(progress.replayCache.isNotEmpty() && progress.replayCache.all { it in 0f..1f } && progress.replayCache.last() == 1f)
        assert(StorageApi.findInfo(stored.map { it.id }).map.values.single().filename == "note.txt")
    }

    /** The text field that shows [placeholder] while it is empty. */
    private fun field(placeholder: String) = rule.onNode(hasSetTextAction() and hasText(placeholder))

    /** The code in the last SMS the stand-in "sent" to [phone] (its outbox). */
    private fun smsCode(phone: String): String =
        java.net.URL("https://kv.platform.example/api/stand-in/sms/${phone.filter(Char::isDigit)}").readText().filter(Char::isDigit)

    /** Hands [intent] to the running activity, as Android does for a tap or a link. */
    private fun newIntent(intent: Intent) = rule.runOnUiThread {
        AppActivity::class.java.getDeclaredMethod("onNewIntent", Intent::class.java)
            .apply { isAccessible = true }.invoke(rule.activity, intent)
    }

    /** Opens a home panel item below the fold (the list is scrolled to its end first). */
    private fun openHomeItem(title: String) {
        rule.onAllNodes(hasText("Маркетплейс"))[0].performScrollTo()
        // pressed through its click action: a touch while Home recomposes can be dropped
        rule.onAllNodes(hasText(title))[0].performScrollTo().performSemanticsAction(SemanticsActions.OnClick)
    }
}
