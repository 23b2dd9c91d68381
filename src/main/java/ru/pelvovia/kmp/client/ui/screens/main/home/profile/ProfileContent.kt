/*
 * Loads the model when shown (the autopayment section's flag), draws the profile body and layers every overlay on top of it: password and phone sheets, a CRM
 * QR login confirmation, and the marketing consent sheet. Each overlay is driven by a nullable
 * property on ProfileModel. It is shown while that property is set, and its dismiss path sets the
 * property back to null. The consent model comes from DI and is observed here so that ProfileBody
 * can show its saving state. The email section edits model.email directly and saves through
 * model.saveAddress.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.profile

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import common.support.extensions.ToDotDateTime
import common.ui.components.dialog.ConfirmDialog
import common.ui.components.dialog.dialogController
import common.ui.components.form.SingleLineField
import common.ui.models.PelvoviaScreen
import common.ui.navigation.firstNonTabNavigator
import common.ui.theme.pelvoviaTypography
import common.ui.components.custom.paragraphBrand
import common.ui.utilities.extensions.defaultCard
import common.ui.utilities.extensions.defaultTopPadding
import common.ui.utilities.extensions.noRippleClickable
import common.ui.utilities.extensions.smallTopPadding
import io.github.melmerex.vortex.navigator.LocalNavigator
import io.github.melmerex.vortex.util.currentOrThrow
import ru.pelvovia.kmp.client.AppSettings
import ru.pelvovia.kmp.client.di.profileInstance
import ru.pelvovia.kmp.client.ui.views.common.dialog.ConsentBottomSheet
import ru.pelvovia.kmp.client.ui.views.common.dialog.MarketingConsentModel

@Composable
internal fun Content(model: ProfileModel) {
    val navigator = LocalNavigator.currentOrThrow.firstNonTabNavigator
    // The session is read once per composition, and me and avatar from it feed ProfileBody.
    val me = AppSettings.getSessionCollectedOrThrow().me
    val avatar = me.avatar
    val showAutopayments by model.showAutopayments.collectAsState()
    // This same consentModel instance is given to ProfileBody and to ConsentBottomSheet below, so
    // both work on the same state.
    val consentModel = profileInstance<MarketingConsentModel>()
    val isConsentSaving by consentModel.isSaving.collectAsState()
    val isEmailLoading by model.isEmailLoading.collectAsState()

    LaunchedEffect(model) { model.load(false) }

    PelvoviaScreen(model) {
        ProfileBody(
            me = me,
            avatar = avatar,
            model = model,
            navigator = navigator,
            showAutopayments = showAutopayments,
            isConsentSaving = isConsentSaving,
            consentModel = consentModel,
            isEmailLoading = isEmailLoading,
        )
    }

    // The property is copied to a local value so that it can be smart-cast to non-null for the
    // sheet call.
    val passwordForm = model.passwordForm
    if (passwordForm != null) {
        // Setting passwordForm to null on dismiss removes the sheet on the next recomposition.
        Profile.PasswordBottomSheet(passwordForm, onDismiss = { model.passwordForm = null })
    }

    val phoneForm = model.phoneForm
    if (phoneForm != null) {
        Profile.PhoneBottomSheet(phoneForm, onDismiss = { model.phoneForm = null })
    }

    // Подтверждение входа в CRM по QR-коду
    val crmQrInfo = model.crmQrInfo
    if (crmQrInfo != null) {
        // Closing the dialog clears crmQrInfo, which takes the dialog out of composition.
        val controller = dialogController({ model.crmQrInfo = null }, true)
        // Missing fields become empty strings, so the message always keeps its three lines. For
        // example, a null ip renders as "IP: ".
        val userAgent = crmQrInfo.userAgent ?: ""
        val ip = crmQrInfo.ip ?: ""
        val createdAt = crmQrInfo.createdAt?.date?.ToDotDateTime ?: ""
        ConfirmDialog(
            controller,
            "Войти в CRM на этом устройстве?",
            "Браузер: $userAgent\nIP: $ip\nКод создан: $createdAt",
            "Войти",
            "Отмена",
            onConfirm = { model.confirmCrmLogin() },
        )
    }

    // This sheet is composed unconditionally after the other overlays. Whether it is visible
    // depends on consentModel.
    ConsentBottomSheet(consentModel)
}

// ─── Email ───────────────────────────────────────────────────────────────────

@Composable
internal fun BoxScope.EmailSection(model: ProfileModel) {
    // The BoxScope receiver means this section can only be called inside a Box.
    Column(
        modifier = Modifier.smallTopPadding().defaultCard(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        SingleLineField(
            value = model.email,
            onValueChange = { model.email = it },
            label = "Электронная почта",
            placeholder = "Введите email",
            keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Email),
        )

        Text(
            text = "Сохранить адрес",
            modifier = Modifier.defaultTopPadding()
                .noRippleClickable { model.saveAddress() },
            style = pelvoviaTypography.paragraphBrand,
        )
    }
}
