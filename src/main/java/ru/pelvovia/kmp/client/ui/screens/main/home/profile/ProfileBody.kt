/*
 * The profile body drawn inside PelvoviaScreen's content (ProfileContent.kt), as ordinary Compose
 * source: it is ProfileContentLambda's hand-driven body (that file keeps the decompiled copy)
 * translated call for call. One scrolling column holds the profile card (avatar, name, avatar
 * picker, phone with its edit button, company, account with the optional autopayment button,
 * address, the marketing consent section), the QR login card, the email section, the settings
 * card (dark theme, error reports, problem report) and the change-password and delete-profile
 * rows, with the log-out link between them (no body in the tree holds it; its click is
 * CrmAvatarPickerClickAction's case 7). The click handlers the bundle named (ProfileLambda3,
 * ProfileLambda0, HomeTabLambda9, the no-ripple clickables) have no body in the tree; each is
 * written here in its smallest form from the model's members.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.profile

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import common.ui.components.custom.CustomHorizontalDivider
import common.ui.components.custom.CustomProgressWrapper
import common.ui.components.custom.h2
import common.ui.components.custom.h3
import common.ui.components.custom.h3Brand
import common.ui.components.custom.subtitle2Muted
import common.ui.components.custom.subtitle2Placeholder
import common.ui.components.dialog.ConfirmDialog
import common.ui.components.dialog.dialogController
import common.ui.components.form.PrimarySwitch
import common.ui.components.form.SingleLineField
import common.ui.components.dialog.PelvoviaDialog
import common.ui.components.toast.success
import common.ui.scopes.doRequests
import ru.pelvovia.kmp.client.AppSettings
import ru.pelvovia.kmp.client.utilities.scopes.appScope
import common.ui.components.form.SingleImagePickerCoroutine
import common.ui.components.form.buttons.DeleteButton
import common.ui.components.form.buttons.PrimaryButton
import common.ui.components.form.buttons.SecondaryButton
import common.ui.components.other.AsyncCircleImageNoBorder
import common.ui.components.over.MarketingConsentContent
import common.ui.navigation.OverlayScreen
import common.ui.navigation.Overlays
import common.ui.theme.icons.QrCodeScan
import common.ui.theme.pelvoviaShape
import common.ui.theme.pelvoviaTypography
import common.ui.utilities.extensions.defaultCard
import common.ui.utilities.extensions.defaultStartPadding
import common.ui.utilities.extensions.defaultTopPadding
import common.ui.utilities.extensions.littleTopPadding
import common.ui.utilities.extensions.littleVerticalPadding
import common.ui.utilities.extensions.mediumStartPadding
import common.ui.utilities.extensions.mediumVerticalPadding
import common.ui.utilities.extensions.noRippleClickable
import common.ui.utilities.extensions.scrollableAndInsets
import common.ui.utilities.extensions.smallHorizontalPadding
import common.ui.utilities.extensions.smallTopPadding
import coil3.compose.AsyncImage
import io.github.melmerex.vortex.navigator.Navigator
import kotlinx.coroutines.launch
import ru.pelvovia.kmp.client.ui.screens.main.home.company.Company
import ru.pelvovia.kmp.client.ui.screens.main.home.profile.autopayments.AutopaymentSettings
import ru.pelvovia.kmp.client.ui.views.common.dialog.MarketingConsentModel
import ru.pelvovia.kmp.client.ui.views.common.form.CrmAvatarPicker
import ru.pelvovia.kmp.client.ui.views.common.form.CrmAvatarPickerNoRippleClickable
import ru.pelvovia.kmp.client.utilities.reports.ErrorReports
import ru.pelvovia.kmp.client.utilities.theme.AppColors
import services.crm.CrmFile
import services.crm.profiles.CrmProfilePayload

/**
 * Placeholder of the avatar image while the profile has none (the bundle's getStubUserAvatar; its
 * own vector is not in the tree, so the account circle stands in, as in the other avatar images).
 */
private val stubUserAvatar: ImageVector get() = Icons.Filled.AccountCircle

@Composable
internal fun BoxScope.ProfileBody(
    me: CrmProfilePayload,
    avatar: CrmFile?,
    model: ProfileModel,
    navigator: Navigator,
    showAutopayments: Boolean,
    isConsentSaving: Boolean,
    consentModel: MarketingConsentModel,
    isEmailLoading: Boolean,
) {
    // The consent section reads the saving flag as a State, as the bundle handed it on.
    val isConsentSavingState = rememberUpdatedState(isConsentSaving)
    val scope = rememberCoroutineScope()

    Column(Modifier.scrollableAndInsets().smallHorizontalPadding()) {
        // Profile card: avatar, full name and avatar picker
        Column(Modifier.smallTopPadding().defaultCard()) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                AsyncCircleImageNoBorder(
                    avatar?.downloadLink,
                    stubUserAvatar,
                    44.dp,
                    // A tap shows the avatar full screen; without a link it only clears focus.
                    Modifier.noRippleClickable {
                        avatar?.downloadLink?.let { link ->
                            Overlays.rootNavigator?.push(OverlayScreen {
                                AsyncImage(
                                    model = link,
                                    contentDescription = null,
                                    modifier = Modifier.fillMaxWidth()
                                        .noRippleClickable { Overlays.rootNavigator?.pop() },
                                )
                            })
                        }
                    },
                )
                Column(mediumStartPadding()) {
                    // Surname, name and patronymic joined by single spaces, null parts dropped.
                    val fullName = listOfNotNull(me.surname, me.name, me.patronymic).joinToString(" ")
                    Text(fullName, style = pelvoviaTypography.h2)
                    CrmAvatarPicker(file = avatar)
                }
            }
            CustomHorizontalDivider(Modifier.defaultTopPadding().padding(bottom = 15.dp))
            // Phone number row with the edit button
            Row(verticalAlignment = Alignment.CenterVertically) {
                Column(Modifier.weight(1f)) {
                    Text("Номер телефона", style = pelvoviaTypography.subtitle2Muted)
                    Text(
                        me.loginPhone ?: "",
                        Modifier.littleTopPadding(),
                        style = pelvoviaTypography.h3,
                    )
                }
                SecondaryButton("Изменить", defaultStartPadding()) {
                    model.phoneForm = model.PhoneForm()
                }
            }
            CustomHorizontalDivider(Modifier.mediumVerticalPadding())
            Text("Управляющая организация", style = pelvoviaTypography.subtitle2Muted)
            Text(
                me.companyName,
                Modifier.littleTopPadding().noRippleClickable { navigator.push(Company) },
                style = pelvoviaTypography.h3Brand,
            )
            CustomHorizontalDivider(Modifier.mediumVerticalPadding())
            // Account number row
            Row(verticalAlignment = Alignment.CenterVertically) {
                Column(Modifier.weight(1f)) {
                    Text("Лицевой счет", style = pelvoviaTypography.subtitle2Muted)
                    Text(me.accountNumber, Modifier.littleTopPadding(), style = pelvoviaTypography.h3)
                }
                // Auto-payment settings button, shown only when the flag is set
                if (showAutopayments) {
                    Row(defaultStartPadding()) {
                        SecondaryButton("Настроить автоплатеж", Modifier) {
                            navigator.push(AutopaymentSettings())
                        }
                    }
                }
            }
            Text(
                me.accountAddress,
                Modifier.defaultTopPadding(),
                style = pelvoviaTypography.subtitle2Placeholder,
            )
            CustomHorizontalDivider(Modifier.mediumVerticalPadding())
            // Marketing consent, driven by the consent model's saving flag
            CustomProgressWrapper(isConsentSaving) {
                MarketingConsentContent(
                    onCheckedChange = { consentModel.save(it) },
                    isLoading = isConsentSavingState,
                    model = consentModel,
                    checked = me.marketingConsent == true,
                )
            }
        }
        // QR login card
        Row(
            Modifier.smallTopPadding().defaultCard().noRippleClickable {
                // The code is read from a picked image, the app's existing QR reader.
                scope.launch {
                    SingleImagePickerCoroutine({ code -> (code as? String)?.let(model::openCrmQr) }, 3).invoke()
                }
            },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(
                Modifier.clip(pelvoviaShape.default)
                    .background(AppColors.scheme.brand, RectangleShape)
                    .padding(8.dp),
                contentAlignment = Alignment.Center,
            ) {
                Image(QrCodeScan, null, Modifier.size(24.dp))
            }
            Column(mediumStartPadding()) {
                Text("Вход на сайт по QR", style = pelvoviaTypography.h3)
                Text(
                    "Отсканируйте QR-код со страницы входа на сайте",
                    Modifier.littleTopPadding(),
                    style = pelvoviaTypography.subtitle2Muted,
                )
            }
        }
        // Email section, driven by the email loading flag
        CustomProgressWrapper(isEmailLoading) { EmailSection(model) }
        // Settings card: dark theme, error reports and problem report
        Column(Modifier.smallTopPadding().defaultCard()) {
            PrimarySwitch(AppColors.isDark, { AppColors.isDark = it }, "Тёмная тема")
            CustomHorizontalDivider(Modifier.littleVerticalPadding())
            val errorReportsOn = ErrorReports.enabled.collectAsState().value
            PrimarySwitch(errorReportsOn, ErrorReports::setEnabled, "Отчёты об ошибках")
            Text(
                "Если в приложении случится ошибка, разработчикам уйдёт отчёт: версия приложения, модель телефона и что за ошибка",
                Modifier.littleTopPadding(),
                style = pelvoviaTypography.subtitle2Placeholder,
            )
            CustomHorizontalDivider(Modifier.mediumVerticalPadding())
            ReportProblemButton()
        }
        // Change password button
        Row(Modifier.fillMaxWidth().defaultTopPadding(), horizontalArrangement = Arrangement.Center) {
            PrimaryButton("Изменить пароль", Modifier) {
                model.passwordForm = model.PasswordForm()
            }
        }
        // Log out: a no-ripple text whose tap runs AppSettings.logout with a progress indicator
        // meanwhile (CrmAvatarPickerClickAction case 7)
        Row(Modifier.fillMaxWidth().defaultTopPadding(), horizontalArrangement = Arrangement.Center) {
            val (isLoggingOut, setLoggingOut) = remember { mutableStateOf(false) }
            CustomProgressWrapper(isLoggingOut) {
                Text(
                    "Выйти",
                    Modifier.composed {
                        CrmAvatarPickerNoRippleClickable(7) { setLoggingOut(it as Boolean) }.invoke(this)
                    },
                    style = pelvoviaTypography.h3Brand,
                )
            }
        }
        // Delete profile button with a confirmation dialog
        Row(Modifier.fillMaxWidth().defaultTopPadding(), horizontalArrangement = Arrangement.Center) {
            val (deleteDialogVisible, setDeleteDialogVisible) = remember { mutableStateOf(false) }
            ConfirmDialog(
                dialogController(setDeleteDialogVisible, deleteDialogVisible),
                "Вы уверены, что хотите удалить профиль?",
                confirmText = "Да",
                cancelText = "Нет",
                onConfirm = { model.deleteProfile() },
            )
            DeleteButton("Удалить профиль", Modifier) { setDeleteDialogVisible(true) }
        }
    }
}

/**
 * The settings card's "report a problem" action (declared nowhere in the tree): a link that opens
 * a dialog for a description and sends it as a manual error report with ErrorReports.
 */
@Composable
internal fun ReportProblemButton() {
    val (visible, setVisible) = remember { mutableStateOf(false) }
    val (description, setDescription) = remember { mutableStateOf("") }
    Text(
        "Сообщить о проблеме",
        Modifier.noRippleClickable { setVisible(true) },
        style = pelvoviaTypography.h3Brand,
    )
    if (visible) {
        PelvoviaDialog(dialogController(setVisible, visible), title = "Сообщить о проблеме") {
            SingleLineField(description, setDescription, label = "Опишите проблему")
            Row(Modifier.fillMaxWidth().defaultTopPadding(), horizontalArrangement = Arrangement.End) {
                PrimaryButton("Отправить", Modifier) {
                    setVisible(false)
                    appScope.doRequests {
                        if (ErrorReports.reportManually(description.ifEmpty { null })) {
                            setDescription("")
                            AppSettings.toast.success("Отчёт отправлен")
                        }
                    }
                }
            }
        }
    }
}
