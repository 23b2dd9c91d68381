/*
 * Renders the screen listing the profiles of the current login. The screen's Content only wires
 * the scaffold to the shared top bar and content values. Each row wraps a profile view in a
 * progress wrapper driven by its own loading flag. Tapping a row either opens the own profile or
 * switches the session to that profile.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.profile

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import common.support.log.LogPrinterLambda
import common.ui.components.custom.CustomProgressWrapper
import common.ui.components.custom.ScreenScaffold
import common.ui.navigation.firstNonTabNavigator

import io.github.melmerex.vortex.navigator.LocalNavigator
import io.github.melmerex.vortex.screen.Screen
import io.github.melmerex.vortex.util.currentOrThrow

import ru.pelvovia.kmp.client.AppSettings
import ru.pelvovia.kmp.client.ui.views.common.TopAppBar
import ru.pelvovia.kmp.client.utilities.theme.AppColors

import services.crm.profiles.CrmProfilePayload

internal object Profiles : Screen {
    @Composable
    override fun Content() = ScreenScaffold(
        containerColor = AppColors.scheme.background,
        // The decompiled top bar lambda (profileTopBar) has no source: the shared top bar stands for it.
        topBar = { TopAppBar() },
        // The body is the profiles screen lambda of the LogPrinterLambda bundle (its last branch).
        content = LogPrinterLambda(29) as @Composable (PaddingValues) -> Unit
    )

    /**
     * Declared on LazyItemScope so the row can use animateItem, which animates the item's
     * placement when the list changes.
     */
    @Composable
    fun LazyItemScope.ProfileItem(profile: CrmProfilePayload) {
        // Loading flag kept per row; only the setter goes to the click action, and only this row's
        // wrapper reads the flag.
        val (isLoading, setIsLoading) = remember { mutableStateOf(value = false) }
        val navigator = LocalNavigator.currentOrThrow.firstNonTabNavigator
        // True only for the row of the signed-in profile; for example, session me.id 7 and
        // profile.id 7 give true.
        val isMe = AppSettings.getSessionCollectedOrThrow().me.id == profile.id
        CustomProgressWrapper(
            loading = isLoading,
            modifier = Modifier.animateItem(),
            content = {
                ProfileItemView(
                    isMe,
                    profile,
                    Modifier.profileItemClickable(
                        isMe,
                        navigator,
                        setIsLoading,
                        profile
                    )
                )
            }
        )
    }

}
