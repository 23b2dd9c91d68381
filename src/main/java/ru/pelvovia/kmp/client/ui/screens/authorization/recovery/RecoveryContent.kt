/*
 * The password recovery screen's top bar and form. First the e-mail: "Получить код" asks the CRM to
 * send a PIN there (RecoveryPasswordRestore), then the PIN and the new password twice: "Сменить
 * пароль" sets the password with the PIN and signs in with it (RecoveryPinRestore). Fields write
 * into RecoveryModel through RecoveryFieldSetter; a failure's message shows under the form
 * (RecoveryRestoreErrorHandler).
 */
package ru.pelvovia.kmp.client.ui.screens.authorization.recovery

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import common.ui.scopes.doRequests
import common.ui.theme.LocalPelvoviaColors
import common.ui.theme.pelvoviaTypography
import io.github.melmerex.vortex.model.screenModelScope
import ru.pelvovia.kmp.client.ui.views.common.TopAppBar

@Composable
fun RecoveryTopBar() {
    TopAppBar(title = "Восстановление пароля")
}

@Composable
fun recoveryContent(model: RecoveryModel) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(15.dp),
    ) {
        OutlinedTextField(
            value = model.email,
            onValueChange = RecoveryFieldSetter(model, 0),
            modifier = Modifier.fillMaxWidth(),
            label = { Text("E-mail") },
            singleLine = true,
            enabled = !model.isPinSent,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
        )
        if (!model.isPinSent) {
            Button(
                onClick = {
                    model.error.value = null
                    model.screenModelScope.doRequests(
                        setIsLoading = model.setIsLoading,
                        onError = RecoveryRestoreErrorHandler(model),
                        onSuccess = { model.isPinSent = true },
                        block = RecoveryPasswordRestore(model),
                    )
                },
                modifier = Modifier.fillMaxWidth(),
            ) {
                Text("Получить код")
            }
        } else {
            OutlinedTextField(
                value = model.pin,
                onValueChange = RecoveryFieldSetter(model, 1),
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Код из письма") },
                singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            )
            OutlinedTextField(
                value = model.newPassword,
                onValueChange = RecoveryFieldSetter(model, 2),
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Новый пароль") },
                singleLine = true,
                visualTransformation = PasswordVisualTransformation(),
            )
            OutlinedTextField(
                value = model.newPasswordConfirm,
                onValueChange = RecoveryFieldSetter(model, 3),
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Повторите пароль") },
                singleLine = true,
                visualTransformation = PasswordVisualTransformation(),
            )
            Button(
                onClick = {
                    model.error.value = null
                    model.screenModelScope.doRequests(
                        setIsLoading = model.setIsLoading,
                        onError = RecoveryRestoreErrorHandler(model),
                        block = RecoveryPinRestore(model),
                    )
                },
                modifier = Modifier.fillMaxWidth(),
            ) {
                Text("Сменить пароль")
            }
        }
        model.error.value?.let {
            Text(
                text = it,
                style = pelvoviaTypography.regular14.copy(color = LocalPelvoviaColors.current.error),
            )
        }
    }
}
