/*
 * The page the appeal-creation screen (LogPrinterLambda's appealCreate) shows in its bottom sheet
 * once an appeal was sent: an image, a centred title, a muted text and one button at the bottom.
 * The texts are the appeal ones of the shared success page (ReceptionCreateSuccessContent, kind
 * 1), which is left out of the build.
 */
package ru.pelvovia.kmp.client.ui.screens.main.appeals

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import common.ui.components.custom.h1
import common.ui.components.custom.paragraphMuted
import common.ui.components.form.buttons.PrimaryButton
import common.ui.components.illustrations.AppealSuccessfullySend
import common.ui.theme.pelvoviaTypography
import common.ui.utilities.extensions.bottomSheetPage
import common.ui.utilities.extensions.defaultTopPadding
import common.ui.utilities.extensions.largeTopPadding
import common.ui.utilities.extensions.largestTopPadding
import io.github.melmerex.vortex.navigator.Navigator
import ru.pelvovia.kmp.client.di.profileInstance
import ru.pelvovia.kmp.client.ui.screens.main.AuthorizedRootScreenModel

/**
 * The button leaves the form for the appeals list: it selects the Appeals tab, then popUntilRoot
 * drops every screen above the root of [navigator], as the ticket result sheet does.
 */
@Composable
internal fun AppealCreatedSheet(navigator: Navigator) {
    Column(modifier = bottomSheetPage(), horizontalAlignment = Alignment.CenterHorizontally) {
        Image(AppealSuccessfullySend, contentDescription = null)
        Text(
            "Обращение успешно отправлено",
            Modifier.largeTopPadding(),
            style = pelvoviaTypography.h1,
            textAlign = TextAlign.Center,
        )
        Text(
            "Мы отправили обращение в клиентскую службу управляющей компании.",
            Modifier.defaultTopPadding(),
            style = pelvoviaTypography.paragraphMuted,
            textAlign = TextAlign.Center,
        )
        // Takes the leftover height, so the button sits at the bottom of the page.
        Spacer(Modifier.weight(1f, fill = true))
        Row(modifier = Modifier.largestTopPadding()) {
            PrimaryButton("К списку обращений", onClick = {
                profileInstance<AuthorizedRootScreenModel>().currentTab.value = AppealTab
                navigator.popUntilRoot()
            })
        }
    }
}
