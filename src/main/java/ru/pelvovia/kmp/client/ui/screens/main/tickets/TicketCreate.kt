/*
 * Shows the ticket creation screen: a top bar whose back button pops the current navigator, and a
 * body that renders TicketCreateBoxContent. The screen model is created once through
 * rememberScreenModel and kept across recompositions. Its accidentsCount is read on every render,
 * so once loading sets the count, the notice appears. The navigator is taken from the composition
 * and throws if none is provided, and the content always receives false for isLoading. Once a
 * ticket is sent, TicketCreatedSheet tells so in a bottom sheet and leads to the tickets list.
 */
package ru.pelvovia.kmp.client.ui.screens.main.tickets

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

import common.ui.components.custom.ScreenScaffold
import common.ui.components.custom.h1
import common.ui.components.custom.paragraphMuted
import common.ui.components.form.buttons.PrimaryButton
import common.ui.components.sheet.PelvoviaModalBottomSheet
import common.ui.navigation.firstNonTabNavigator
import common.ui.theme.LocalPelvoviaStyles
import common.ui.theme.pelvoviaTypography
import common.ui.utilities.extensions.bottomSheetPage
import common.ui.utilities.extensions.defaultTopPadding
import common.ui.utilities.extensions.largeTopPadding
import common.ui.utilities.extensions.largestTopPadding

import io.github.melmerex.vortex.model.rememberScreenModel
import io.github.melmerex.vortex.navigator.LocalNavigator
import io.github.melmerex.vortex.navigator.Navigator
import io.github.melmerex.vortex.navigator.currentOrThrow
import io.github.melmerex.vortex.screen.Screen

import ru.pelvovia.kmp.client.di.profileInstance
import ru.pelvovia.kmp.client.ui.screens.main.AuthorizedRootScreenModel
import ru.pelvovia.kmp.client.utilities.theme.AppColors

class TicketCreate : Screen {
    @Composable
    override fun Content() {
        ScreenScaffold(
            containerColor = AppColors.scheme.surface,
            topBar = {
                val navigator = LocalNavigator.currentOrThrow
                IconButton(onClick = { navigator.pop() }) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                }
            },
            content = {
                val screenModel = rememberScreenModel { TicketCreateModel() }
                // The accidents count is requested once the screen shows, as the other screens do.
                LaunchedEffect(screenModel) { screenModel.load(false) }
                val navigator = LocalNavigator.currentOrThrow
                Box {
                    TicketCreateBoxContent(screenModel.accidentsCount, screenModel, navigator)(this, false)
                }
                // The result sheet, composed while createdTicket is set, as the appeal form shows its
                // own; dismissing it clears createdTicket.
                if (screenModel.createdTicket != null) {
                    PelvoviaModalBottomSheet(
                        onDismiss = { screenModel.createdTicket = null },
                        style = LocalPelvoviaStyles.current.sheet.copy(),
                    ) {
                        TicketCreatedSheet(navigator.firstNonTabNavigator)
                    }
                }
            }
        )
    }
}

/**
 * The page of the result sheet: a centred title, a muted text and one button at the bottom; the
 * texts are the ticket ones of the shared success page (ReceptionCreateSuccessContent, its ticket
 * branch), which is left out of the build with its illustration. The button leaves the form for
 * the root's tickets tab, whose list the sending scrolled back to its top.
 */
@Composable
internal fun TicketCreatedSheet(navigator: Navigator) {
    Column(modifier = bottomSheetPage(), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(
            "Заявка успешно отправлена",
            Modifier.largeTopPadding(),
            style = pelvoviaTypography.h1,
            textAlign = TextAlign.Center,
        )
        Text(
            "Мы отправили заявку в диспетчерскую службу управляющей компании.",
            Modifier.defaultTopPadding(),
            style = pelvoviaTypography.paragraphMuted,
            textAlign = TextAlign.Center,
        )
        // Takes the leftover height, so the button sits at the bottom of the page.
        Spacer(Modifier.weight(1f, fill = true))
        Row(modifier = Modifier.largestTopPadding()) {
            PrimaryButton("К списку заявок", onClick = {
                profileInstance<AuthorizedRootScreenModel>().currentTab.value = TicketTab
                navigator.popUntilRoot()
            })
        }
    }
}
