/*
 * Renders the appeal creation form inside a BoxScope: an optional active-accidents notice, a topic
 * selector, a description field, a file picker, an answer-not-needed switch and a send button.
 * Each field reads its value from AppealCreateModel and writes back through an
 * AppealCreateFieldHandler, whose kind picks the model property. The send button runs
 * AppealCreateAction kind 1 to post the form. The topics come from typesState, so the selector
 * refreshes when that state changes.
 */
package ru.pelvovia.kmp.client.ui.screens.main.appeals

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withLink
import androidx.compose.ui.text.withStyle

import common.ui.utilities.extensions.defaultScrollablePage

import common.support.extensions.pluralForm
import common.ui.components.custom.paragraph
import common.ui.components.custom.paragraphBrand
import common.ui.components.custom.paragraphDanger
import common.ui.components.form.MultiLineField
import common.ui.components.form.PrimarySwitch
import common.ui.components.form.Select
import common.ui.components.form.StorageFilePicker
import common.ui.components.form.buttons.PrimaryButton
import common.ui.theme.pelvoviaTypography
import common.ui.utilities.extensions.bigTopPadding
import common.ui.utilities.extensions.defaultTopPadding
import common.ui.utilities.extensions.defaultVerticalPadding

import io.github.melmerex.vortex.navigator.Navigator

import services.appeal.AppealTypePayload

/**
 * activeCount is fixed at construction, so the notice and the selector's extra padding only change
 * when an instance with another count is built.
 */
internal class AppealCreateContent(
    private val activeCount: Long,
    private val model: AppealCreateModel,
    private val navigator: Navigator,
    private val typesState: State<List<AppealTypePayload>>
) {
    @Composable
    operator fun invoke(scope: BoxScope, flag: Boolean) {
        Column(
            modifier = defaultScrollablePage(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Notice about active accidents with a link to the accidents list
            if (activeCount > 0) {
                // Keyed on navigator, so the same listener survives recompositions and is rebuilt
                // only when the navigator changes.
                val linkClickListener = remember(navigator) {
                    AccidentsLinkListener(
                        navigator = navigator,
                        kind = 0,
                    )
                }
                // Only the trailing word carries the clickable annotation, so taps on the rest of
                // the sentence do nothing.
                val text = buildAnnotatedString {
                    withStyle(pelvoviaTypography.paragraphDanger.toSpanStyle()) {
                        // Both words are inflected by pluralForm from the same count, so they
                        // agree with the number shown.
                        append("Есть $activeCount ${
                            pluralForm(
                                activeCount, "актуальная", "актуальные", "актуальных"
                            )
                        } ${
                            pluralForm(activeCount, "авария", "аварии", "аварий")
                        }, ")
                    }
                    withLink(
                        LinkAnnotation.Clickable(
                            tag = "check_accidents",
                            linkInteractionListener = linkClickListener,
                        )
                    ) {
                        withStyle(pelvoviaTypography.paragraphBrand.toSpanStyle()) {
                            append("проверить")
                        }
                    }
                }
                Text(
                    text = text,
                    style = pelvoviaTypography.paragraph,
                )
            }
            // item stays null until typeId matches a loaded type, for example before any selection
            // or while the list is empty; the top padding appears only when the notice sits above.
            Select(
                value = typesState.value.firstOrNull { it.id == model.typeId },
                list = typesState.value,
                itemLabel = { it.name.orEmpty() },
                modifier = if (activeCount > 0) Modifier.bigTopPadding() else Modifier,
                label = "Тема обращения",
                placeholder = "Выберите из списка",
                onSelect = remember(model) {
                    // remember(model) keeps one handler per model across recompositions; kind 0
                    // stores the chosen type's id in typeId.
                    AppealCreateFieldHandler(model, 0)
                }
            )
            MultiLineField(
                value = model.text,
                onValueChange = remember(model) {
                    // Kind 3 stores the edited string in model.text.
                    AppealCreateFieldHandler(model, 3)
                },
                modifier = Modifier.bigTopPadding(),
                label = "Опишите суть обращения",
                placeholder = "Опишите свой вопрос как можно подробнее, минимум 10 символов.",
            )
            StorageFilePicker(
                isLoading = model.isStorageFilesUploading,
                ids = model.questionFiles,
                onIdsChange = remember(model) {
                    // Kind 1 replaces model.questionFiles with the picker's list.
                    AppealCreateFieldHandler(model, 1)
                },
                multiple = true,
                modifier = Modifier.bigTopPadding(),
            )
            // The weighted spacer takes the leftover height, pushing the switch and button to the
            // bottom when the form is shorter than the page.
            Spacer(modifier = Modifier.weight(1f, true))
            PrimarySwitch(
                checked = model.isAnswerNotNeeded,
                modifier = Modifier.defaultTopPadding(),
                onCheckedChange = remember(model) {
                    // Kind 2 stores the switch state in isAnswerNotNeeded.
                    AppealCreateFieldHandler(model, 2)
                },
                label = "Ответ на обращение не требуется",
            )
            Row(
                modifier = Modifier.defaultVerticalPadding(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // The uploading state also read by the picker disables this button, so a send
                // cannot start while files are still uploading.
                PrimaryButton(
                    text = "Отправить",
                    enabled = !model.isStorageFilesUploading.value,
                    onClick = remember(model) {
                        AppealCreateAction(model, 1)
                    }
                )
            }
        }
    }
}

/**
 * The form as the appeal-creation screen (LogPrinterLambda's appealCreate) calls it inside
 * PelvoviaScreen's box.
 */
@Composable
internal fun BoxScope.AppealCreateForm(
    activeCount: Long,
    model: AppealCreateModel,
    navigator: Navigator,
    typesState: State<List<AppealTypePayload>>,
) = AppealCreateContent(activeCount, model, navigator, typesState)(this, false)
