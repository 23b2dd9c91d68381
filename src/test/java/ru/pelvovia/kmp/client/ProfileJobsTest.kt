/*
 * Tests the profile screens under Robolectric: each test signs in, reaches a Home panel item
 * through openHomeItem, acts on the screen and then checks the result on the server through CrmApi
 * or AuthApi. Tests that change the phone, password or e-mail first call registerLogin. It asks
 * the server for an SMS pin, reads it back through smsCode and registers a login with an e-mail
 * and phone made unique by System.nanoTime. The field helper finds an input by its placeholder, so
 * it works only while that input is still empty.
 */
package ru.pelvovia.kmp.client

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import common.network.TokenProvider.PrivateUserCredentials
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import services.auth.AuthApi
import services.crm.CrmApi
import services.crm.registration.v2.RegisterInCrmV2ClientPayload

/**
 * The profile, the login's profiles (personal accounts) and the changes of phone, password and
 * e-mail. The changes are made on a login each test registers for itself (account 1000004), so the
 * seeded residents keep their data; resident1 has the seeded accounts 1000001 and 1000003.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileJobsTest {
    /**
     * Order 0 makes this the outer rule, so its setup runs before the activity rule at order 1
     * launches AppActivity.
     */
    @get:Rule(order = 0)
    val startup = AndroidStartup()

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<AppActivity>()

    /**
     * Runs after every test and blocks until logout returns.
     */
    @After
    fun signOut() = runBlocking { AppSettings.logout() }

    @Test
    fun theHomePanelOpensTheProfile() {
        rule.signIn()
        // «Заявки» showing is taken as the sign that Home has loaded after sign-in.
        rule.waitForText("Заявки")
        openHomeItem("Профиль")
        rule.waitForText("Иванов Иван Иванович")
        rule.waitForText("1000001")
        rule.waitForText("+79990000001")
    }

    @Test
    fun theProfilesListShowsTheLoginsAccountsAndSwitchesToOne() {
        rule.signIn()
        rule.waitForText("Заявки")
        openHomeItem("Мои профили")
        rule.waitForText("Лицевой счет 1000003")
        rule.waitForText("Лицевой счет 1000001")
        rule.waitForText("Текущий профиль")
        rule.tapInList("Лицевой счет 1000003")
        // The switch is confirmed in the app's session, where the current profile id must become
        // 3, before the address on the screen is checked.
        rule.waitUntil(20_000) { AppSettings.session.value?.me?.id == 3L }
        rule.waitForText("г. Москва, ул. Примерная, д. 3, кв. 5")
    }

    @Test
    fun anAddedAccountShowsInTheProfilesList() {
        val login = registerLogin()
        rule.signIn(login.login, login.password)
        rule.waitForText("Заявки")
        openHomeItem("Мои профили")
        rule.waitForText("Лицевой счет 1000004")
        // onNode needs the list to hold exactly one node with the Button role; that node opens the
        // form for adding an account.
        rule.onNode(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)).performClick()
        rule.waitForText("Номер лицевого счета")
        // The first text input is the company search; typing «Пример» makes the matching company
        // appear so it can be picked.
        rule.onAllNodes(hasSetTextAction())[0].performTextInput("Пример")
        rule.waitForText("УК «Пример»")
        rule.tap("УК «Пример»")
        field("Номер лицевого счета").performTextInput("1000003")
        field("Фамилия или название организации").performTextInput("Иванов")
        rule.tapInList("Добавить")
        rule.waitForText("Лицевой счет 1000003")
        // Comparing sets ignores order and duplicates: the login must hold exactly the registered
        // account 1000004 and the added 1000003.
        assert(runBlocking { CrmApi.findAllMyProfiles() }.map { it.accountNumber }.toSet() == setOf("1000004", "1000003"))
    }

    @Test
    fun aNewPhoneNeedsTheSmsCodeThatWasSentToIt() {
        val login = registerLogin()
        val phone = newPhone()
        rule.signIn(login.login, login.password)
        rule.waitForText("Заявки")
        openHomeItem("Профиль")
        rule.waitForText("Номер телефона")
        rule.tap("Изменить")
        field("Введите номер телефона").performTextInput(phone)
        rule.tap("Получить код")
        rule.waitForText("Подтвердить")
        // a code the server refuses leaves the phone as it was
        field("Введите код").performTextInput("0000")
        rule.tap("Подтвердить")
        rule.waitForText("Неверный код подтверждения")
        rule.onAllNodes(hasText("Номер телефона успешно изменен")).fetchSemanticsNodes().let { assert(it.isEmpty()) }
        // the error tip lies over the button until it is tapped away
        rule.onNode(hasText("Неверный код подтверждения") and hasClickAction()).performClick()
        // The code input still holds «0000», so it is found by that text and its contents are
        // replaced with the code read from the outbox.
        rule.onNode(hasSetTextAction() and hasText("0000")).performTextReplacement(smsCode(phone))
        rule.tap("Подтвердить")
        rule.waitForText("Номер телефона успешно изменен")
        assert(runBlocking { CrmApi.findMyCurrentProfile() }.loginPhone == phone)
    }

    @Test
    fun aChangedPasswordSignsInAndTheOldOneNoLonger() {
        val login = registerLogin()
        rule.signIn(login.login, login.password)
        rule.waitForText("Заявки")
        openHomeItem("Профиль")
        rule.waitForText("Изменить пароль")
        rule.tapInList("Изменить пароль")
        field("Введите текущий пароль").performTextInput(login.password)
        field("Введите новый пароль").performTextInput("changed7")
        field("Введите новый пароль еще раз").performTextInput("changed7")
        rule.tap("Сохранить")
        rule.waitForText("Пароль успешно изменен")
        runBlocking {
            // There is no assertion here: if getToken throws for the new password, the exception
            // fails the test.
            AuthApi.getToken(login.copy(password = "changed7"))
            // The old password must now be refused, which is seen as getToken throwing.
            assert(runCatching { AuthApi.getToken(login) }.isFailure)
        }
    }

    @Test
    fun aChangedEmailSignsIn() {
        val login = registerLogin()
        // The nanoTime suffix keeps the address different on every run.
        val email = "changed${System.nanoTime()}@example.org"
        rule.signIn(login.login, login.password)
        rule.waitForText("Заявки")
        openHomeItem("Профиль")
        rule.waitForText("Сохранить адрес")
        // The e-mail input is found by its current text, the login's own address, and is then
        // overwritten.
        rule.onNode(hasSetTextAction() and hasText(login.login)).performScrollTo().performTextReplacement(email)
        rule.tapInList("Сохранить адрес")
        // The save is polled on the server for up to 20 seconds before the new address is used to
        // sign in.
        rule.waitUntil(20_000) { runBlocking { CrmApi.findMyCurrentProfile() }.loginEmail == email }
        runBlocking { AuthApi.getToken(login.copy(login = email)) }
    }

    /** The text field that shows [placeholder] while it is empty. */
    private fun field(placeholder: String) = rule.onNode(hasSetTextAction() and hasText(placeholder))

    /**
     * Takes the last 7 digits of nanoTime after "+7999": with 123456789012345 this gives
     * "+79999012345", twelve characters in the same form as the seeded "+79990000001".
     */
    private fun newPhone() = "+7999" + System.nanoTime().toString().takeLast(7)

    /** The code in the last SMS the stand-in "sent" to [phone] (its outbox). */
    private fun smsCode(phone: String): String =
        java.net.URL("https://kv.platform.example/api/stand-in/sms/${phone.filter(Char::isDigit)}").readText().filter(Char::isDigit)

    /** A new login (e-mail, password and a confirmed phone) on the seeded account 1000004. */
    private fun registerLogin(): PrivateUserCredentials = runBlocking {
        val email = "profile${System.nanoTime()}@example.org"
        val phone = newPhone()
        // The pin is requested for the phone with company 1, the same company the registration
        // names, before the registration that must carry it.
        CrmApi.sendPinToPhone(phone, 1L)
        // The pin field is filled from the phone's outbox, so the registration uses the code that
        // was just sent.
        CrmApi.registerV2(RegisterInCrmV2ClientPayload(
            companyId = 1L, accountNumber = "1000004", surname = "Сидоров", email = email, phone = phone,
            password = "secret9", marketingConsent = false, pin = smsCode(phone),
        ))
        // Returns the e-mail as the login together with the password given at registration.
        PrivateUserCredentials(email, "secret9")
    }

    /** Opens a home panel item below the fold (the list is scrolled to its end first). */
    private fun openHomeItem(title: String) {
        // The panel is first scrolled to «Маркетплейс», which moves it down before the item's
        // title is looked up.
        rule.onAllNodes(hasText("Маркетплейс"))[0].performScrollTo()
        // pressed through its click action: a touch while Home recomposes can be dropped
        rule.onAllNodes(hasText(title))[0].performScrollTo().performSemanticsAction(SemanticsActions.OnClick)
    }
}
