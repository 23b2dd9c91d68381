/*
 * Screen for entering current readings of one meter, plus the input rules shared by its reading
 * fields. Content() creates the screen model for meterId and three remembered error states, then
 * hands them to MeterVolumeCreateContentLambda, which draws the form. Keystrokes go through
 * onValueChange, which filters and normalizes the text, stores it and runs validate. Submission
 * calls validate again as a final check.
 */
package ru.pelvovia.kmp.client.ui.screens.main.meters

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import common.ui.components.custom.ScreenScaffold
import common.ui.models.PelvoviaScreen
import io.github.melmerex.vortex.model.rememberScreenModel
import io.github.melmerex.vortex.screen.Screen
import ru.pelvovia.kmp.client.utilities.theme.AppColors
import java.util.regex.Pattern

data class MeterVolumeCreate(val meterId: Long) : Screen {
    companion object {
        @JvmStatic
        fun onValueChange(str: String, onChange: (String) -> Unit, onError: (String?) -> Unit) {
            // Commas become dots, so 12,5 is stored and checked as 12.5.
            val value = str.replace(',', '.')
            // Text with more than 7 digits before the dot or 3 after it is dropped without calling
            // onChange, so the field keeps its old value.
            if (Pattern.compile("^[0-9]{0,7}(\\.[0-9]{0,3})?$").matcher(value).matches()) {
                onChange(value)
                validate(value, onError, triggeredByChange = false)
            }
        }

        @JvmStatic
        fun validate(value: String, onError: (String?) -> Unit, triggeredByChange: Boolean): String? {
            // Checks run in this order: unparseable text, then empty text, then a trailing dot on
            // the final check only.
            val error = when {
                value.isNotEmpty() && value.toDoubleOrNull() == null ->
                    "Введите корректное число! Допускается до 7 цифр перед точкой и до 3 после"
                value.isEmpty() -> "Поле обязательно для заполнения"
                // A trailing dot is only rejected on the final check
                triggeredByChange && value.endsWith(".") ->
                    "Введите корректное число! Допускается до 7 цифр перед точкой и до 3 после"
                else -> null
            }
            onError(error)
            return error
        }
    }

    @Composable
    override fun Content() = ScreenScaffold(
        containerColor = AppColors.scheme.background,
        topBar = {},
    ) {
        val model = rememberScreenModel { MeterVolumeCreateModel(meterId) }
        // One error state per field; the fields write them and the submit button reads them.
        val error1 = remember { mutableStateOf<String?>(null) }
        val error2 = remember { mutableStateOf<String?>(null) }
        val error3 = remember { mutableStateOf<String?>(null) }
        // The meter is fetched once the screen shows, as the other detail screens do.
        LaunchedEffect(model) { model.load(false) }
        PelvoviaScreen(model) {
            MeterVolumeCreateContentLambda(
                model.meter,
                model.settings,
                model.t2,
                model.t1,
                this@MeterVolumeCreate,
                MeterVolumeCreateFieldLambda(model, 1),
                MeterVolumeCreateFieldLambda(model, 0),
                { error1.value = it },
                error1,
                { error2.value = it },
                error2,
                model.t3,
                MeterVolumeCreateFieldLambda(model, 2),
                { error3.value = it },
                error3,
                model,
            )(this, it)
        }
    }
}
