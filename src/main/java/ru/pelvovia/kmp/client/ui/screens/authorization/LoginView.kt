/*
 * The sign-in form of the Login screen and its top bar. The field values and the error are owned
 * by the caller (LoginModel through Login): edits go back through the setters, and editing either
 * field clears the shown error. "Войти" submits, "Войти по QR-коду" opens the QR overlay, and
 * "Забыли пароль?" opens password recovery with the login typed so far. A code that the QR overlay
 * read into the screen's LoginModel (the same instance Login holds) goes to onQrSubmit once.
 */
package ru.pelvovia.kmp.client.ui.screens.authorization

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import common.ui.theme.LocalPelvoviaColors
import common.ui.theme.pelvoviaTypography
import io.github.melmerex.vortex.model.rememberScreenModel
import io.github.melmerex.vortex.navigator.Navigator
import ru.pelvovia.kmp.client.ui.screens.authorization.recovery.Recovery
import ru.pelvovia.kmp.client.ui.views.common.TopAppBar

@Composable
fun LoginTopBar() {
    TopAppBar(title = "Вход")
}

@Composable
fun LoginView(
    navigator: Navigator,
    loginFieldValue: String,
    setLoginFieldValue: (String) -> Unit,
    passwordFieldValue: String,
    setPasswordFieldValue: (String) -> Unit,
    error: String?,
    setError: (String?) -> Unit,
    onSubmit: () -> Unit,
    onQrNavigate: () -> Unit,
    onQrSubmit: (String) -> Unit,
) {
    val model = Login.rememberScreenModel { LoginModel() }
    val qrCode = model.qrCode.value
    LaunchedEffect(qrCode) {
        if (qrCode != null) {
            model.qrCode.value = null
            onQrSubmit(qrCode)
        }
    }
    Column(
        modifier = Modifier.fillMaxWidth().padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(15.dp),
    ) {
        OutlinedTextField(
            value = loginFieldValue,
            onValueChange = {
                setError(null)
                setLoginFieldValue(it)
            },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Телефон или e-mail") },
            singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
        )
        OutlinedTextField(
            value = passwordFieldValue,
            onValueChange = {
                setError(null)
                setPasswordFieldValue(it)
            },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Пароль") },
            singleLine = true,
            visualTransformation = PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
        )
        if (error != null) {
            Text(
                text = error,
                style = pelvoviaTypography.regular14.copy(color = LocalPelvoviaColors.current.error),
            )
        }
        Button(onClick = onSubmit, modifier = Modifier.fillMaxWidth()) {
            Text("Войти")
        }
        TextButton(onClick = onQrNavigate, modifier = Modifier.fillMaxWidth()) {
            Text("Войти по QR-коду")
        }
        TextButton(
            onClick = { navigator.push(Recovery(loginFieldValue.takeIf { it.isNotEmpty() })) },
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text("Забыли пароль?")
        }
    }
}
