/*
 * Contents of the profile's two bottom sheets. PasswordSheetContent is GalleryViewLambda's
 * password-form body (classId 21, passwordFormContent) translated into ordinary Compose source:
 * the three password fields and the save button, or, once the change is done, the illustration,
 * the success text and the button back to the profile. PhoneSheetContent has no body anywhere in
 * the tree; it is written in the same shape from PhoneForm's members: the new phone, the SMS code
 * once it was sent with the resend countdown, and the button that sends the code or confirms it.
 * onDone is the action of the button shown after success (the sheet's dismiss).
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.profile

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import common.ui.components.custom.h2
import common.ui.components.custom.paragraphBrand
import common.ui.components.custom.subtitle2Muted
import common.ui.components.form.PasswordField
import common.ui.components.form.SingleLineField
import common.ui.components.form.buttons.PrimaryButton
import common.ui.components.other.ErrorTip
import common.ui.components.other.ErrorTipDuration
import common.ui.theme.pelvoviaTypography
import common.ui.utilities.extensions.bottomSheetPage
import common.ui.utilities.extensions.clearErrorTipOnFocus
import common.ui.utilities.extensions.largeTopPadding
import common.ui.utilities.extensions.largestTopPadding
import common.ui.utilities.extensions.noRippleClickable
import common.ui.utilities.extensions.smallTopPadding

/** Password change sheet: the form, or the success illustration once it is done. */
@Composable
internal fun PasswordSheetContent(form: ProfileModel.PasswordForm, onDone: () -> Unit) {
    val error = form.error
    Column(
        bottomSheetPage().clearErrorTipOnFocus(error),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        if (form.isDone) {
            Image(passChange, null)
            Text(
                "Пароль успешно изменен",
                Modifier.largeTopPadding(),
                textAlign = TextAlign.Center,
                style = pelvoviaTypography.h2,
            )
            Row(Modifier.largestTopPadding()) {
                PrimaryButton("В профиль") { onDone() }
            }
        } else {
            // Form branch: three password fields, a flexible spacer, the save button and the
            // error tip.
            PasswordField(
                form.currentPassword,
                { form.currentPassword = it },
                Modifier,
                label = "Текущий пароль",
                placeholder = "Введите текущий пароль",
            )
            PasswordField(
                form.newPassword,
                { form.newPassword = it },
                Modifier.largeTopPadding().clearErrorTipOnFocus(error),
                label = "Новый пароль",
                placeholder = "Введите новый пароль",
            )
            PasswordField(
                form.repeatedNewPassword,
                { form.repeatedNewPassword = it },
                Modifier.largeTopPadding().clearErrorTipOnFocus(error),
                label = "Повторите новый пароль",
                placeholder = "Введите новый пароль еще раз",
            )
            // Takes the remaining height, which pushes the save button to the bottom.
            Spacer(Modifier.weight(1f))
            Box(Modifier.largestTopPadding()) {
                Row {
                    PrimaryButton("Сохранить") { form.save() }
                }
                ErrorTip(error.value, { error.value = it }, duration = ErrorTipDuration.Short)
            }
        }
    }
}

/** Phone change sheet: the new phone, then the SMS code, or the success text once done. */
@Composable
internal fun PhoneSheetContent(form: ProfileModel.PhoneForm, onDone: () -> Unit) {
    val error = form.error
    val isLoading = form.isLoading.collectAsState().value
    val remainingTime = form.remainingTime.collectAsState().value
    Column(
        bottomSheetPage().clearErrorTipOnFocus(error),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        if (form.isDone) {
            Text(
                "Номер телефона успешно изменен",
                textAlign = TextAlign.Center,
                style = pelvoviaTypography.h2,
            )
            Row(Modifier.largestTopPadding()) {
                PrimaryButton("В профиль") { onDone() }
            }
        } else {
            SingleLineField(
                form.newPhone,
                { form.newPhone = it },
                label = "Новый номер телефона",
                placeholder = "Введите номер телефона",
                keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Phone),
            )
            if (form.isPinSent) {
                SingleLineField(
                    form.pinFromSms,
                    { form.pinFromSms = it },
                    Modifier.largeTopPadding().clearErrorTipOnFocus(error),
                    label = "Код из СМС",
                    placeholder = "Введите код",
                    keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Number),
                )
                // The code can be sent again once the countdown started by sendPin is over.
                if (remainingTime > 0) {
                    Text(
                        "Отправить код повторно через $remainingTime с",
                        Modifier.smallTopPadding(),
                        style = pelvoviaTypography.subtitle2Muted,
                    )
                } else {
                    Text(
                        "Отправить код повторно",
                        Modifier.smallTopPadding().noRippleClickable { form.sendPin() },
                        style = pelvoviaTypography.paragraphBrand,
                    )
                }
            }
            Spacer(Modifier.weight(1f))
            Box(Modifier.largestTopPadding()) {
                Row {
                    if (form.isPinSent) {
                        PrimaryButton("Подтвердить", enabled = !isLoading) { form.confirm() }
                    } else {
                        PrimaryButton("Получить код", enabled = !isLoading) { form.sendPin() }
                    }
                }
                ErrorTip(error.value, { error.value = it }, duration = ErrorTipDuration.Short)
            }
        }
    }
}
