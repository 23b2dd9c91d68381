/*
 * Renders the form for opening a support chat: a topic selector, title and description fields, a
 * file picker and a button. ChatCreateSupportGroupModel holds every field as Compose state and
 * loads the topics the client may ask about. The screen reads that state, and edits flow back
 * through ChatCreateSupportGroupFieldUpdater. The button sends the question: the model creates the
 * support group, and its dialogue then takes this form's place.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.chat.support

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import common.ui.components.custom.CustomProgressWrapper
import common.ui.components.custom.ScreenScaffold
import common.ui.components.form.MultiLineField
import common.ui.components.form.Select
import common.ui.components.form.SingleLineField
import common.ui.components.form.StorageFilePicker
import common.ui.components.form.buttons.PrimaryButton
import common.ui.navigation.firstNonTabNavigator
import common.ui.utilities.extensions.bigTopPadding
import common.ui.utilities.extensions.defaultScrollablePage
import common.ui.utilities.extensions.largeTopPadding
import io.github.melmerex.vortex.model.rememberScreenModel
import io.github.melmerex.vortex.navigator.LocalNavigator
import io.github.melmerex.vortex.navigator.Navigator
import io.github.melmerex.vortex.screen.Screen
import io.github.melmerex.vortex.util.currentOrThrow
import ru.pelvovia.kmp.client.ui.views.common.TopAppBar
import ru.pelvovia.kmp.client.utilities.theme.AppColors

class ChatCreateSupportGroup : Screen {
    /**
     * The key is built from the class name, so every instance of this screen shares one key.
     */
    override val key: String
        get() = ChatCreateSupportGroup::class.simpleName.toString()

    @Composable
    override fun Content() {
        // The push on create goes to the first non-tab navigator of the current LocalNavigator.
        // currentOrThrow throws when no navigator is provided.
        val navigator = LocalNavigator.currentOrThrow.firstNonTabNavigator
        // rememberScreenModel keeps one model across recompositions, so typed values and loaded
        // topics survive redraws.
        val model = rememberScreenModel { ChatCreateSupportGroupModel() }

        LaunchedEffect(model) { model.load(false) }

        ScreenScaffold(
            containerColor = AppColors.scheme.surface,
            topBar = { TopAppBar(title = "Поддержка") },
        ) {
            CustomProgressWrapper(loading = model.isLoading.collectAsState().value) {
                CreateSupportGroupForm(model, model.isStorageFilesUploading, navigator)
            }
        }
    }
}

/**
 * The source form of CameraViewLambda16 case 4 (invokeCreateSupportGroupComposable): a scrollable
 * page with the topic select, the title line, the description area, the file picker and the
 * submit button. Each field reads its value and error from the model and writes back through
 * ChatCreateSupportGroupFieldUpdater 0 to 3; the button is enabled while no file uploads.
 */
@Composable
private fun CreateSupportGroupForm(model: ChatCreateSupportGroupModel, isUploading: MutableState<Boolean>, navigator: Navigator) {
    Column(modifier = defaultScrollablePage()) {
        Select(
            value = model.question.value,
            list = model.questions.value,
            itemLabel = { it.question },
            label = "Тема",
            placeholder = "Выберите из списка",
            state = model.questionError,
            onSelect = ChatCreateSupportGroupFieldUpdater(model, 0),
        )
        SingleLineField(
            value = model.title.value,
            onValueChange = ChatCreateSupportGroupFieldUpdater(model, 1),
            modifier = Modifier.bigTopPadding(),
            label = "Заголовок",
            placeholder = "Текст заголовка",
            errorState = model.titleError,
        )
        MultiLineField(
            value = model.description.value,
            onValueChange = ChatCreateSupportGroupFieldUpdater(model, 2),
            modifier = Modifier.bigTopPadding(),
            label = "Описание",
            placeholder = "Опишите свой вопрос как можно подробнее",
            state = model.descriptionError,
        )
        StorageFilePicker(
            isLoading = isUploading,
            ids = model.files.value.filterIsInstance<String>(),
            onIdsChange = ChatCreateSupportGroupFieldUpdater(model, 3),
            multiple = true,
            modifier = Modifier.bigTopPadding(),
        )
        Row(modifier = Modifier.largeTopPadding()) {
            PrimaryButton("Задать вопрос", enabled = !isUploading.value) { model.create(navigator) }
        }
    }
}
