/*
 * Renders the profile screen: Content() remembers one ProfileModel for this screen and hands it to
 * the top-level Content(model), which draws the body. The two sheet helpers wrap password and
 * phone form content in the shared modal bottom sheet, and the caller decides when to show them.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.profile

import androidx.compose.runtime.Composable
import common.ui.components.custom.ScreenScaffold
import common.ui.components.sheet.PelvoviaModalBottomSheet
import io.github.melmerex.vortex.model.rememberScreenModel
import io.github.melmerex.vortex.screen.Screen
import ru.pelvovia.kmp.client.ui.screens.main.home.profile.ProfileModel.PasswordForm
import ru.pelvovia.kmp.client.ui.screens.main.home.profile.ProfileModel.PhoneForm
import ru.pelvovia.kmp.client.ui.views.common.TopAppBar
import ru.pelvovia.kmp.client.utilities.theme.AppColors

object Profile : Screen {
    @Composable
    override fun Content() {
        // The model is created only through rememberScreenModel, so recomposition reuses it
        // instead of building a new ProfileModel each time.
        val model = rememberScreenModel { ProfileModel() }
        ScreenScaffold(
            containerColor = AppColors.scheme.background,
            // The decompiled top bar lambda has no source: the shared top bar stands for it, as in
            // Profiles.
            topBar = {
                TopAppBar()
            },
        ) { Content(model) }
    }

    @Composable
    fun PasswordBottomSheet(form: PasswordForm, onDismiss: () -> Unit) {
        // Dismissing only calls onDismiss, so the sheet disappears when the caller stops composing
        // it.
        PelvoviaModalBottomSheet(onDismiss = onDismiss) { PasswordSheetContent(form, onDismiss) }
    }

    @Composable
    fun PhoneBottomSheet(form: PhoneForm, onDismiss: () -> Unit) {
        PelvoviaModalBottomSheet(onDismiss = onDismiss) { PhoneSheetContent(form, onDismiss) }
    }
}
