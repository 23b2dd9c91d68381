/*
 * Holds the support form's state and loads the list of support topics. Each field and its error
 * text is a separate mutableStateOf that ChatCreateSupportGroup reads. load() fetches the topics
 * the client may ask about (the chat profile's questions) and fills questions from them. create()
 * checks the form and opens the support group.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.chat.support

import androidx.compose.runtime.mutableStateOf
import common.ui.models.PelvoviaScreenModel
import common.ui.scopes.doRequests
import io.github.melmerex.vortex.model.screenModelScope
import kotlinx.coroutines.Job
import common.ui.navigation.toChat
import io.github.melmerex.vortex.navigator.Navigator
import ru.pelvovia.kmp.client.di.di
import ru.pelvovia.kmp.client.di.rootStore
import ru.pelvovia.kmp.client.stores.chatSupportGroupStore
import services.chat.ChatApi
import services.chat.requests.ChatCreateSupportGroupPayload
import services.chat.responses.entities.ChatMeClientPayload
import services.chat.responses.entities.ChatSupportGroupPayload

class ChatCreateSupportGroupModel : PelvoviaScreenModel() {

    /**
     * This init block sits before the property initializers, so the root store is read first when
     * the model is built.
     */
    init {
        di.rootStore
    }

    val questions = mutableStateOf<List<ChatMeClientPayload.Question>>(value = emptyList())

    val title = mutableStateOf(value = "")
    val titleError = mutableStateOf<String?>(value = null)

    val description = mutableStateOf(value = "")
    val descriptionError = mutableStateOf<String?>(value = null)

    val question = mutableStateOf<ChatMeClientPayload.Question?>(value = null)
    val questionError = mutableStateOf<String?>(value = null)

    val files = mutableStateOf<List<Any>>(value = emptyList())
    val isStorageFilesUploading = mutableStateOf(value = false)

    /**
     * isRefresh is ignored, so a first load and a refresh both drive setIsLoading.
     */
    override fun load(isRefresh: Boolean): Job = screenModelScope.doRequests(
        setIsLoading = setIsLoading,
        onSuccess = {
            @Suppress("UNCHECKED_CAST")
            val list = it as List<ChatMeClientPayload.Question>
            if (list.isNotEmpty()) {
                // The list is replaced only with a non-empty result. An empty response keeps the
                // old list, and while that list is empty the topic select stays disabled.
                questions.value = list
            }
        }
    ) {
        ChatApi.findClientAllowedQuestions()
    }

    /** Clears the error texts, so earlier ones do not linger after the form is sent again. */
    fun resetErrors() {
        questionError.value = null
        titleError.value = null
        descriptionError.value = null
    }

    /**
     * A topic, a title and a description are required: each one missing gets its message and
     * nothing is sent. Otherwise the support group is created with the uploaded files; it goes
     * into the support group store, the form is emptied, and its dialogue replaces this form on
     * [navigator].
     */
    fun create(navigator: Navigator): Job? {
        resetErrors()
        val required = "Поле обязательно для заполнения"
        val question = question.value
        if (question == null) questionError.value = required
        if (title.value.isBlank()) titleError.value = required
        if (description.value.isBlank()) descriptionError.value = required
        if (question == null || title.value.isBlank() || description.value.isBlank()) return null
        return screenModelScope.doRequests(
            setIsLoading,
            onSuccess = {
                // the screen keeps this model: the next request starts from an empty form
                this.question.value = null
                title.value = ""
                description.value = ""
                files.value = emptyList()
                navigator.pop()
                navigator.toChat(it as ChatSupportGroupPayload)
            }
        ) {
            ChatApi.createSupportGroup(
                ChatCreateSupportGroupPayload(
                    title = title.value,
                    question = description.value,
                    namespaceId = question.namespaceId,
                    questionId = question.id,
                    files = files.value.filterIsInstance<String>(),
                )
            ).also { di.chatSupportGroupStore.put(it) }
        }
    }
}
