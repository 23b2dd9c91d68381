/*
 * Lays out the ticket creation form inside a box: an optional notice about current accidents with
 * a clickable link, a multi-line problem description, a file picker and a send button. Every input
 * writes straight into the shared TicketCreateModel, so the model holds the draft text and files
 * that the send action later reads. The send button is disabled while the model reports file
 * uploads in progress. The notice, and the extra padding above the text field, appear only when
 * the accidents count is positive.
 */
package ru.pelvovia.kmp.client.ui.screens.main.tickets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withLink
import androidx.compose.ui.text.withStyle


import common.support.extensions.pluralForm
import common.ui.components.custom.paragraph
import common.ui.components.custom.paragraphBrand
import common.ui.components.custom.paragraphDanger
import common.ui.components.form.MultiLineField
import common.ui.components.form.StorageFilePicker
import common.ui.components.form.buttons.PrimaryButton
import common.ui.theme.pelvoviaTypography
import common.ui.utilities.extensions.bigTopPadding
import common.ui.utilities.extensions.defaultScrollablePage
import common.ui.utilities.extensions.defaultVerticalPadding

import io.github.melmerex.vortex.navigator.Navigator

import ru.pelvovia.kmp.client.ui.screens.main.appeals.AccidentsLinkListener

/**
 * Holds the values for one render; amount decides whether the accidents notice and its spacing are
 * shown.
 */
class TicketCreateBoxContent(
    private val amount: Long,
    private val model: TicketCreateModel,
    private val navigator: Navigator
) {
    /**
     * Called like a function with the enclosing box scope, and rebuilds the whole column from the
     * model's current state on each recomposition.
     */
    @Composable
    operator fun invoke(scope: BoxScope, isLoading: Boolean) {
        Column(
            modifier = defaultScrollablePage(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Notice about actual accidents with a link to check them
            if (amount > 0) {
                Text(
                    buildAnnotatedString {
                        withStyle(style = pelvoviaTypography.paragraphDanger.toSpanStyle()) {
                            // The count sits between two pluralForm results, so both the adjective
                            // and the noun take the form picked by amount from the three variants
                            // given. The trailing comma leads into the link word.
                            append(
                                "Есть $amount ${
                                    pluralForm(
                                        amount,
                                        "актуальная",
                                        "актуальные",
                                        "актуальных"
                                    )
                                } ${pluralForm(amount, "авария", "аварии", "аварий")}, "
                            )
                        }

                        // remember is keyed on navigator, so one listener is kept per navigator
                        // instead of a new one on every recomposition.
                        val linkListener = remember(navigator) { AccidentsLinkListener(navigator, 0) }

                        // Only the underlined word is inside the clickable annotation, so taps on
                        // the rest of the sentence do nothing. The tag identifies this link.
                        withLink(
                            link = LinkAnnotation.Clickable(
                                tag = "check_accidents",
                                linkInteractionListener = linkListener
                            )
                        ) {
                            withStyle(
                                pelvoviaTypography.paragraphBrand
                                    .copy(textDecoration = TextDecoration.Underline)
                                    .toSpanStyle()
                            ) {
                                append("проверить")
                            }
                        }
                    },
                    style = pelvoviaTypography.paragraph
                )
            }

            // The callback is remembered per model, so the field receives a stable lambda. The top
            // padding is added only when the notice sits above the field.
            MultiLineField(
                value = model.text,
                onValueChange = remember(model) {
                    { model.text = it }
                },
                modifier = if (amount > 0) Modifier.bigTopPadding() else Modifier,
                label = "Опишите проблему",
                placeholder = "Расскажите о возникшей проблеме как можно подробнее, минимум 10 символов."
            )

            // The picker stores the chosen files in the model and reports upload progress through
            // the shared isStorageFilesUploading state.
            StorageFilePicker(
                isLoading = model.isStorageFilesUploading,
                ids = model.files,
                onIdsChange = remember(model) {
                    { model.files = it }
                },
                multiple = true,
                modifier = Modifier.bigTopPadding()
            )

            // Takes the leftover height of the column, so the send row is pushed below the form.
            Spacer(modifier = Modifier.weight(1F))

            Row(
                modifier = Modifier.defaultVerticalPadding(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Sending is blocked while files are still uploading, because the request reads
                // model.files at the moment of the click.
                PrimaryButton(
                    text = "Отправить",
                    enabled = !model.isStorageFilesUploading.value,
                    onClick = remember(model) { TicketCreateAction(model) }
                )
            }
        }
    }
}
