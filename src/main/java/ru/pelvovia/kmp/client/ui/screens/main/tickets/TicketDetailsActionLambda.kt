/*
 * Wraps one ticket-details action in a plain no-argument function so that it can be passed as a
 * callback. The classId given at construction chooses which action runs against the shared model.
 */
package ru.pelvovia.kmp.client.ui.screens.main.tickets

import common.ui.scopes.doRequests

import io.github.melmerex.vortex.model.screenModelScope

import kotlin.collections.emptyList

class TicketDetailsActionLambda(
    private val model: TicketDetailsModel,
    private val classId: Int
) : Function0<Unit> {
    // classId selects the action: reload, cancel request, send comment or reset the comment form.
    override fun invoke() {
        when(this.classId) {
            0 -> {
                // Passes true to load, while the content loader's first load passes false.
                model.load(true)
            }
            1 -> {
                // Cancelling runs through doRequests on the model's screen scope, with the
                // isCanceling setter (TicketDetailsModelCallback variant 1) as the loading flag.
                model.screenModelScope.doRequests(
                    { TicketDetailsModelCallback(model, 1).invoke(it) },
                ) { model.cancelTicket() }
            }
            2 -> {
                // Sends the comment from the current form state. The success callback is this
                // class with classId 3, which clears that same form.
                model.saveComment(
                    loadingState = { TicketDetailsModelCallback(model, 2).invoke(it) },
                    relationId = null,
                    text = model.newCommentText.value,
                    files = model.newCommentFiles.value,
                    onSuccess = TicketDetailsActionLambda(model, 3),
                )
            }
            else -> run {
                // classId 3, and any other value not matched above, hides the form and empties its
                // text and files so the next comment starts blank.
                model.showAddCommentForm.value = false
                model.newCommentText.value = ""
                model.newCommentFiles.value = emptyList()
            }
        }
    }
}
