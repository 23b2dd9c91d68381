/*
 * Shows the signed-in user's own chat profile and lets them upload one avatar image and switch
 * their availability status. The screen gets a profile-scoped model and asks it to load once. The
 * profile it displays comes from the chat profile store, keyed by the session user's id with all
 * relations, not from the model. Uploads and switch changes go to the model together with the
 * current profile. The scaffold body stays empty until the store yields a profile.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.chat.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import common.ui.components.custom.CustomProgressWrapper
import common.ui.components.custom.ScreenScaffold
import common.ui.components.form.PrimarySwitch
import common.ui.components.form.StorageFilePicker
import common.ui.navigation.firstNonTabNavigator
import common.ui.theme.pelvoviaTypography
import common.ui.utilities.extensions.defaultScrollablePage
import common.ui.utilities.extensions.defaultTopPadding
import common.ui.utilities.extensions.smallTopPadding
import common.ui.utilities.help.rememberIsLoading
import io.github.melmerex.vortex.navigator.LocalNavigator
import io.github.melmerex.vortex.screen.Screen
import io.github.melmerex.vortex.util.currentOrThrow
import ru.pelvovia.kmp.client.AppSettings
import ru.pelvovia.kmp.client.di.di
import ru.pelvovia.kmp.client.di.profileInstance
import ru.pelvovia.kmp.client.stores.chatProfileStore
import ru.pelvovia.kmp.client.ui.views.common.TopAppBar
import ru.pelvovia.kmp.client.utilities.theme.AppColors
import services.chat.enums.ChatProfileStatus

class ChatPersonalSettings : Screen {

    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow.firstNonTabNavigator
        val model = profileInstance<ChatPersonalSettingsModel>()

        // Load once unless data is already present or a load is in progress
        LaunchedEffect(model) {
            // Both flags are read as plain values, so this check runs only when the effect starts
            // for a new model instance; passing false asks for a non-forced load.
            if (model.state.readyAsyncCalls.value == false && model.isLoading.value == false) {
                model.load(false)
            }
        }

        // Reading from the shared store means any load that fills this user's entry also fills
        // this screen, whether or not it came from this model.
        val store = di.chatProfileStore
            .collect(AppSettings.getSessionOrThrow().me.id)
        // Stays null until the store holds the profile, which keeps the controls below from
        // rendering.
        val profile = store.value

        // This loading manager belongs to the picker's upload and is separate from the model's
        // flag that drives the progress overlay.
        val isLoading = rememberIsLoading(false)
        // Any status other than active shows as off, including when the profile is still null.
        val isActive = profile?.status == ChatProfileStatus.active

        ScreenScaffold(
            topBar = { TopAppBar(title = "Настройки") },
            bottomBar = {},
            containerColor = AppColors.scheme.background,
        ) { paddingValues ->
            profile ?: return@ScreenScaffold
            // The guard above returns before this point while the profile is null, so every use of
            // profile inside can dereference it directly.
            CustomProgressWrapper(
                loading = model.isLoading.collectAsState().value
            ) {
                Column(
                    modifier = defaultScrollablePage(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                )
                {
                    Text(
                        text = "Загрузить фотографию",
                        style = pelvoviaTypography.bold14
                    )
                    // The existing avatar is wrapped in a list that is empty when there is none,
                    // and each upload hands the picked result, the profile and the picker's
                    // loading manager to the model.
                    StorageFilePicker(
                        isLoading = isLoading,
                        ids = listOfNotNull(profile.avatar),
                        onUploaded = { model.savePersonalSettings(profile, isLoading, it) },
                        multiple = false, editable = true, imagesOnly = true,
                        modifier = Modifier.smallTopPadding()
                    )
                    Column(
                        modifier = Modifier.defaultTopPadding(),
                        verticalArrangement = Arrangement.spacedBy(0.dp, alignment = Alignment.Top),
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            text = "Статус",
                            style = pelvoviaTypography.bold14
                        )
                        // The switch holds no local state: toggling only asks the model to save,
                        // and the new position appears once the store's profile status changes.
                        PrimarySwitch(
                            checked = isActive,
                            label = if (isActive) "Активен" else "Занят",
                            onCheckedChange = { model.saveStatus(profile, it) }
                        )
                    }
                }
            }
        }
    }

}
