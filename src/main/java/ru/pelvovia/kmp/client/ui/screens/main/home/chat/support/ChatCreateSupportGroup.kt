/*
 * Renders the form for opening a support chat: a topic selector, title and description fields, a
 * file picker and a create button. ChatCreateSupportGroupModel holds every field as Compose state.
 * The screen reads that state, and edits flow back through the model's states or through
 * ChatCreateSupportGroupFieldUpdater. Nothing is sent from here on create. The entered values go
 * to ChatSupportScreen, which is pushed after the stack is unwound to ChatListScreen.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.chat.support

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import common.ui.components.custom.ScreenScaffold
import common.ui.navigation.getFirstNonTabNavigator
import io.github.melmerex.vortex.model.rememberScreenModel
import io.github.melmerex.vortex.navigator.LocalNavigator
import io.github.melmerex.vortex.screen.Screen
import io.github.melmerex.vortex.util.currentOrThrow
import ru.pelvovia.kmp.client.utilities.theme.AppColors

class ChatCreateSupportGroup : Screen {
    /**
     * The key is built from the class name, so every instance of this screen shares one key.
     */
    override val key: String
        get() = ChatCreateSupportGroup::class.simpleName.toString()

    @Composable
    override fun Content() {
        // The pop and push on create go to the navigator returned by getFirstNonTabNavigator for
        // the current LocalNavigator. currentOrThrow throws when no navigator is provided.
        val navigator = getFirstNonTabNavigator(LocalNavigator.currentOrThrow)
        // rememberScreenModel keeps one model across recompositions, so typed values and loaded
        // topics survive redraws.
        val model = rememberScreenModel { ChatCreateSupportGroupModel() }

        // This is a delegated state read, so the start or end of an upload recomposes the screen
        // and updates both the picker's loading look and the button's disabled state.
        val isStorageFilesUploading by model.isStorageFilesUploading

        ScreenScaffold(
            color = AppColors.scheme.surface,
            title = { Text(text = LABELS.support) },
        ) {
            KeyboardView(extraPadding = 8.dp) {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .scrollable(),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    ErrorBar(model.errors)

                    MaxSpacer(weight = 5f)

                    // The selector and the spinner are mutually exclusive. Until load() fills
                    // questions with a non-empty list, only the progress indicator shows.
                    if (model.questions.value.isNotEmpty()) {
                        PelvoviaSelector(
                            model = model.question.collectAsPelvoviaSelectorModel(
                                label = LABELS.soreOfProblem,
                                itemsList = model.questions.value,
                                error = model.questionError.value
                            ),
                            backgroundColor = AppColors.scheme.surface,
                            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp)
                        )
                    }

                    if (model.questions.value.isEmpty()) {
                        CircularProgressIndicator(
                            modifier = Modifier.padding(16.dp)
                        )
                    }

                    Column(
                        modifier = Modifier
                            .padding(16.dp),
                        verticalArrangement = Arrangement.spacedBy(6.dp),
                    ) {
                        FormInputField(
                            model = model.title.collectAsFormElementModel(
                                label = LABELS.title,
                                placeholder = PLACEHOLDERS.title,
                                buttonLabel = "",
                                error = model.titleError.value
                            )
                        )

                        FormInputField(
                            model = model.description.collectAsFormElementModel(
                                label = LABELS.description,
                                placeholder = PLACEHOLDERS.description,
                                buttonLabel = "",
                                error = model.descriptionError.value
                            ),
                            singleLine = false
                        )
                    }

                    Column(
                        modifier = Modifier.padding(16.dp),
                        verticalArrangement = Arrangement.spacedBy(12.dp)
                    ) {
                        Text(
                            color = AppColors.scheme.secondary,
                            text = LABELS.files,
                            style = AppColors.typography.f17medium
                        )

                        // Index 3 falls into the updater's else branch, so a picker change
                        // replaces model.files, and a null value becomes an empty list.
                        DocumentsSelector(
                            label = "",
                            documents = model.files.value,
                            isLoading = isStorageFilesUploading,
                            onDocumentsChange = ChatCreateSupportGroupFieldUpdater(model, 3)
                        )
                    }

                    MaxSpacer(weight = 15f)

                    // The button stays disabled until a topic is chosen, title and description are
                    // both non-empty, and no upload is running.
                    ClickableFilledButton(
                        text = BUTTON_LABELS.create.toUpperCase(),
                        isLoading = model.isLoading,
                        isDisabled = model.question.value == null || model.title.value.isEmpty() || model.description.value.isEmpty() || isStorageFilesUploading,
                    ) {
                        // Errors are cleared before the checks, so earlier error texts do not
                        // linger after create is pressed.
                        model.resetErrors()

                        // The same conditions as isDisabled are checked again at click time.
                        // Because question.value is checked for null here, the !! below holds.
                        if (model.question.value != null && model.title.value.isNotEmpty() && model.description.value.isNotEmpty() && !isStorageFilesUploading) {
                            // Popping back to ChatListScreen first removes this form from the
                            // stack, so going back from the support chat returns to the list and
                            // not to the filled form.
                            navigator.popUntil { it is ChatListScreen }
                            // The question is passed as its id in string form. Only the Uri
                            // entries of files are passed on, and any other element type is
                            // dropped.
                            navigator.push(
                                ChatSupportScreen(
                                    questionId = model.question.value!!.id.toString(),
                                    title = model.title.value,
                                    description = model.description.value,
                                    files = model.files.value.filterIsInstance<Uri>()
                                )
                            )
                        }
                    }
                }
            }
        }
    }
}
