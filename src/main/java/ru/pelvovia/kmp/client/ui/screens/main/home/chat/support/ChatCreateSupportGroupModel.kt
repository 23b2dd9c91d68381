/*
 * Holds the support form's state and loads the list of support topics. Each field and its error
 * text is a separate mutableStateOf that ChatCreateSupportGroup reads. load() fetches the profile
 * through doRequests and fills questions from it.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.chat.support

import androidx.compose.runtime.mutableStateOf
import common.ui.models.PelvoviaScreenModel
import common.ui.scopes.doRequests
import io.github.melmerex.vortex.model.screenModelScope
import kotlinx.coroutines.Job
import ru.pelvovia.kmp.client.di.di
import ru.pelvovia.kmp.client.di.getRootStore
import services.chat.responses.entities.ChatMeClientPayload

class ChatCreateSupportGroupModel : PelvoviaScreenModel() {

    /**
     * This init block sits before the property initializers, so getRootStore runs first when the
     * model is built.
     */
    init {
        getRootStore(di)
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
    override fun load(isRefresh: Boolean): Job = doRequests(
        scope = screenModelScope,
        setIsVisible = setIsLoading,
        request = {
            subscribeMe().me()
        },
        onSuccess = {
            if (it?.questions?.isNotEmpty() == true) {
                // The list is replaced only with a non-empty result. A null or empty response
                // keeps the old list, and while that list is empty the screen keeps its spinner
                // up.
                questions.value = it.questions
            }
        }
    )
}
