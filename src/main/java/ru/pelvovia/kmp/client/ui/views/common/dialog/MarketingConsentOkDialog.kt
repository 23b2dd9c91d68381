/*
 * The first-login marketing consent dialog (shown over the app while the signed-in profile has no
 * recorded consent): a dialog holding the consent card, AppComposableLambda's else branch (the
 * explanation, the checkbox with its two document links, OK), and, below it, the sheet that shows
 * an opened consent document (MarketingConsentOkDialogLambda1). The checkbox's value is the choice
 * that OK saves.
 */
package ru.pelvovia.kmp.client.ui.views.common.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import ru.pelvovia.kmp.client.AppComposableLambda
import ru.pelvovia.kmp.client.di.profileInstance

@Composable
fun MarketingConsentOkDialog() {
    val model = profileInstance<MarketingConsentModel>()
    val isSaving = model.isSaving.collectAsState()
    var checked by remember { mutableStateOf(false) }
    // The card is the bundle's else branch (any id other than 0, 2, 4 and 5): the saving state,
    // the checkbox callback, the model and the checkbox value.
    val card = remember(checked) {
        AppComposableLambda(6, isSaving, { value: Boolean -> checked = value }, model, checked)
    }
    // The choice must be made: the dialog can't be dismissed from outside.
    Dialog(
        onDismissRequest = {},
        properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
    ) {
        card.invoke(currentComposer, 0)
    }
    MarketingConsentOkDialogLambda1(model, 0).invoke(currentComposer, 0)
}

/**
 * The consent document opened from the card's links (model.sheet), its text loaded into
 * model.html; closing it clears model.sheet (MarketingConsentOkDialogLambda2 kind 0).
 */
@Composable
fun ConsentBottomSheet(model: MarketingConsentModel) {
    val sheet = model.sheet ?: return
    val html by model.html.collectAsState()
    common.ui.components.sheet.PelvoviaModalBottomSheet(onDismiss = { MarketingConsentOkDialogLambda2(model, 0).invoke() }) {
        common.ui.components.custom.CustomProgressWrapper(loading = html == null) {
            androidx.compose.material3.Text(
                AnnotatedString.fromHtml(html ?: ""),
                modifier = androidx.compose.ui.Modifier.then(
                    common.ui.utilities.extensions.scrollable()
                )
            )
        }
    }
}
