/*
 * Holds the state of one ticket's details screen: a comment list tied to the shared comment store,
 * the scroll position, dialog flags and the draft of a new comment. load runs loadDetails through
 * doRequests, switching the refresh or loading flag, and scrolls back to the first item when it
 * succeeds. saveComment checks the draft, sends it through the ticket actions, then clears the
 * draft fields. onAddCommentClick opens the add-comment form, or the locked-chat message.
 */
package ru.pelvovia.kmp.client.ui.screens.main.tickets

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import common.payloads.RestFilter
import common.payloads.RestOrder
import common.support.extensions.isNullOrEmpty
import common.ui.components.toast.error
import common.ui.models.PelvoviaScreenModel
import common.ui.scopes.doRequests

import io.github.melmerex.vortex.model.screenModelScope

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow

import ru.pelvovia.kmp.client.AppSettings
import ru.pelvovia.kmp.client.di.di
import ru.pelvovia.kmp.client.stores.ListState
import ru.pelvovia.kmp.client.stores.ticketActions
import ru.pelvovia.kmp.client.stores.ticketCommentStore

import services.ticket.TicketCommentChannel
import services.ticket.TicketCommentPayload
import services.ticket.TicketCommentSavePayload
import services.ticket.TicketPayload

public class TicketDetailsModel(public val id: Long) : PelvoviaScreenModel() {
    
    /**
     * Selects comments of the public channel, ordered by createdAt and then id with isAsc false,
     * with pageCount set to 500.
     */
    public val publicFilter: RestFilter = RestFilter().apply {
        query.criteria("channel", value = TicketCommentChannel.publicChannel)
        order.add(RestOrder(listOf("createdAt", "id"), false))
        pageCount = 500L
        // A copy of the query and the order is built here, but it is not kept.
        query.deepCopy()
        ArrayList(order.map { RestOrder(it.fields, it.isAsc) })
    }
    
    /**
     * Shows only store entries whose ticketId equals this model's id; the loader fills the store
     * through loadComments.
     */
    public val comments = ListState(
        di.ticketCommentStore,
        affectedBy = { (it as TicketCommentPayload).ticketId == id },
        fetch = { loadComments() }
    )
    
    public val scrollState: LazyListState = LazyListState()
    
    public val showAddCommentForm: MutableState<Boolean> = mutableStateOf(false)
    
    public val showChatLockedDialog: MutableState<Boolean> = mutableStateOf(false)
    
    public val isCanceling: MutableStateFlow<Boolean> = MutableStateFlow(false)
    
    public val newCommentText: MutableState<String> = mutableStateOf("")
    
    public val newCommentFiles: MutableState<List<String>> = mutableStateOf(listOf())
    
    public val isNewCommentUploading: MutableState<Boolean> = mutableStateOf(false)
    
    public val isNewCommentSaving: MutableStateFlow<Boolean> = MutableStateFlow(false)
    
    /**
     * A refresh drives setIsRefreshing, while a first load drives setIsLoading, so the screen can
     * show two different indicators.
     */
    override fun load(isRefresh: Boolean): Job = screenModelScope.doRequests(
        if (isRefresh) setIsRefreshing else setIsLoading,
        onSuccess = { scrollState.scrollToItem(0) },
    ) { loadDetails() }
    
    public fun saveComment(
        loadingState: (Boolean) -> Unit,
        relationId: Long?,
        text: String,
        files: List<String>?,
        onSuccess: () -> Unit
    ) {
        // A comment needs either some text or at least one attached file.
        val isValid = listOfNotNull(text, files).any { !isNullOrEmpty(it) }
        
        if (!isValid) AppSettings.toast.error("Нужно либо заполнить текст комментария, либо прикрепить фото")
        
        // Example: text "" with files null leaves only "" in the list, which is empty, so only the
        // toast appears and nothing is sent. On success the draft is cleared, and the comment list
        // is reloaded only when relationId is null.
        if (isValid) screenModelScope.doRequests(
            loadingState,
            onSuccess = {
                newCommentText.value = ""
                newCommentFiles.value = emptyList()
                if (relationId == null) comments.refresh()
                onSuccess()
            },
        ) {
            di.ticketActions.saveComment(TicketCommentSavePayload(relationId, id, text, files))
        }
    }
    
    /**
     * The chat header's add button: a ticket whose chat is locked opens the message that writing
     * is limited; otherwise the add-comment form is shown or hidden.
     */
    public fun onAddCommentClick(payload: TicketPayload) {
        if (payload.chatLocked) showChatLockedDialog.value = true
        else showAddCommentForm.value = !showAddCommentForm.value
    }
    
}
