/*
 * Renders the ticket details screen: a scaffold with a top bar, a pull-to-refresh box and, once
 * the ticket payload has loaded, a lazy list whose items come from ticketDetailsItems.
 * TicketChatHeader draws the chat part of that list. It shows an add button and the add-comment
 * form only for active tickets, and a muted placeholder when there are no comments. Both read and
 * write flags held on TicketDetailsModel, such as isRefreshing, isCanceling, showAddCommentForm
 * and showChatLockedDialog, so the model is the one place the UI redraws from. TicketAddCommentForm
 * is that form: a text field, a file picker and a send button over the model's draft.
 * ticketDetailsItems lays the list out: the main card, the result card, the chat header and the
 * comments. At the end stand suspend helpers for the ticket details model that reload its ticket by
 * id, refresh its comments and scroll to the add-comment form.
 */
package ru.pelvovia.kmp.client.ui.screens.main.tickets

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.add
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import common.ui.components.custom.CustomHorizontalDivider
import common.ui.components.custom.CustomPullToRefreshBox
import common.ui.components.custom.ScreenScaffold
import common.ui.components.custom.h2
import common.ui.components.custom.paragraphMuted
import common.ui.components.dialog.MessageDialog
import common.ui.components.custom.CustomProgressWrapper
import common.ui.components.dialog.dialogController
import common.ui.components.form.MultiLineField
import common.ui.components.form.StorageFilePicker
import common.ui.components.form.buttons.PrimaryButton
import common.ui.components.form.buttons.AddButton
import common.ui.theme.pelvoviaTypography
import common.ui.utilities.extensions.defaultCard
import common.ui.utilities.extensions.defaultTopPadding
import common.ui.utilities.extensions.mediumVerticalPadding
import common.ui.utilities.extensions.smallTopPadding
import common.ui.utilities.extensions.smallVerticalPadding

import ru.pelvovia.kmp.client.di.di
import ru.pelvovia.kmp.client.stores.ticketStore

import ru.pelvovia.kmp.client.utilities.theme.AppColors

import services.ticket.TicketCommentPayload
import services.ticket.TicketPayload
import services.ticket.TicketStatus

@Composable
fun BoxScope.TicketDetailsScreen(
    payload: TicketPayload?,
    model: TicketDetailsModel,
    comments: List<TicketCommentPayload>,
) {
    ScreenScaffold(
        containerColor = AppColors.scheme.background,
        topBar = { TicketDetailsTitleLambda(payload).invoke() },
    ) { _ ->
        val isRefreshing by model.isRefreshing.collectAsState()
        // A pull calls model.refresh(). The indicator follows the model's isRefreshing flag rather
        // than local state, so it stays visible until the model clears that flag.
        CustomPullToRefreshBox(
            isRefreshing,
            TicketDetailsActionLambda(model, 0),
            Modifier.fillMaxSize(),
        ) {
            // While the payload is null, only the empty refresh box is drawn, so the user can
            // still pull to try loading again.
            if (payload != null) {
                // This is passed on as the State object rather than unwrapped, so code inside the
                // list items reads the current canceling flag itself.
                val isCanceling = model.isCanceling.collectAsState()
                // The scroll state comes from the model, so the list position is held there rather
                // than in this composition.
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    state = model.scrollState,
                    // keep the list above the navigation bar with a small horizontal inset
                    contentPadding = WindowInsets.navigationBars
                        .add(WindowInsets(left = 10.dp, top = 0.dp, right = 10.dp, bottom = 0.dp))
                        .asPaddingValues(),
                ) {
                    // The whole list body is built from the same comments, canceling state,
                    // payload and model that this screen received.
                    ticketDetailsItems(comments, isCanceling, payload, model)
                }
            }
        }
    }
}

@Composable
fun LazyItemScope.TicketChatHeader(
    payload: TicketPayload,
    model: TicketDetailsModel,
    comments: List<TicketCommentPayload>,
) {
    Column {
        CustomHorizontalDivider(Modifier.mediumVerticalPadding())
        Column(
            modifier = Modifier.fillMaxWidth().smallVerticalPadding(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The title sits centred in a full-width box, and the add button sits in a second
            // full-width box aligned to the end. The two overlap, so the title stays centred
            // whether or not the button is shown.
            Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                Text("\u0427\u0430\u0442", Modifier, style = pelvoviaTypography.h2)
                // new comments can only be added while the ticket is still active
                if (payload.status in listOf(TicketStatus.created, TicketStatus.progress, TicketStatus.delayed)) {
                    Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.CenterEnd) {
                        AddButton(onClick = { model.onAddCommentClick(payload) })
                    }
                }
                // The controller is tied to model.showChatLockedDialog: whatever sets that flag to
                // true opens the message dialog below, and visibility changes are written back
                // through the setter lambda.
                val chatLockedDialog = dialogController(
                    { model.showChatLockedDialog.value = it },
                    model.showChatLockedDialog.value,
                )
                MessageDialog(
                    chatLockedDialog,
                    "\u0412\u043e\u0437\u043c\u043e\u0436\u043d\u043e\u0441\u0442\u044c \u043f\u0438\u0441\u0430\u0442\u044c \u0441\u043e\u043e\u0431\u0449\u0435\u043d\u0438\u044f \u043e\u0433\u0440\u0430\u043d\u0438\u0447\u0435\u043d\u0430, \u0435\u0441\u043b\u0438 \u0443 \u0432\u0430\u0441 \u0435\u0441\u0442\u044c \u0434\u043e\u043f\u043e\u043b\u043d\u0438\u0442\u0435\u043b\u044c\u043d\u0430\u044f \u0438\u043d\u0444\u043e\u0440\u043c\u0430\u0446\u0438\u044f \u043f\u043e \u0437\u0430\u044f\u0432\u043a\u0435 \u2014 \u043f\u043e\u0437\u0432\u043e\u043d\u0438\u0442\u0435 \u0432 \u0434\u0438\u0441\u043f\u0435\u0442\u0447\u0435\u0440\u0441\u043a\u0443\u044e",
                    onDismiss = {},
                )
            }
            // the plain overload, not the ColumnScope one
            androidx.compose.animation.AnimatedVisibility(
                model.showAddCommentForm.value,
                Modifier.defaultTopPadding(),
            ) {
                // The form is shown, with an animation, only while model.showAddCommentForm is
                // true.
                TicketAddCommentForm(model)
            }
            // The placeholder appears only when there are no comments and the form is hidden. For
            // example, an empty closed ticket gets one text, and an empty delayed ticket gets the
            // other.
            if (comments.isEmpty() && !model.showAddCommentForm.value) {
                // Closed and canceled tickets take the first text, and every other status takes
                // the second.
                val text = if (payload.status in listOf(TicketStatus.closed, TicketStatus.canceled) && comments.isEmpty())
                    "\u0427\u0430\u0442 \u0434\u043e\u0441\u0442\u0443\u043f\u0435\u043d \u0442\u043e\u043b\u044c\u043a\u043e \u0432 \u0430\u043a\u0442\u0438\u0432\u043d\u044b\u0445 \u0437\u0430\u044f\u0432\u043a\u0430\u0445"
                else
                    "\u041a\u0430\u0436\u0435\u0442\u0441\u044f, \u0442\u0443\u0442 \u043f\u043e\u043a\u0430 \u043d\u0438\u0447\u0435\u0433\u043e \u043d\u0435\u0442..."
                // The fixed 310 dp width makes the centred placeholder wrap into a narrow block.
                Text(
                    text,
                    Modifier.width(310.dp).defaultTopPadding(),
                    textAlign = TextAlign.Center,
                    style = pelvoviaTypography.paragraphMuted,
                )
            }
        }
    }
}

/**
 * The add-comment form: the draft text, the picked files and a send button, all held on the model.
 * While the picker uploads, isNewCommentUploading is set and the send button is disabled; while
 * the comment is being saved, the form sits under a progress indicator.
 */
@Composable
fun TicketAddCommentForm(model: TicketDetailsModel) {
    val isSaving by model.isNewCommentSaving.collectAsState()
    CustomProgressWrapper(isSaving) {
        Column(modifier = Modifier.defaultCard()) {
            Column {
                MultiLineField(
                    model.newCommentText.value,
                    { model.newCommentText.value = it },
                    label = "\u0422\u0435\u043a\u0441\u0442 \u043a\u043e\u043c\u043c\u0435\u043d\u0442\u0430\u0440\u0438\u044f",
                )
                // The picker receives the uploading flag itself, not its value, so it can change
                // that flag, and it writes the chosen files back into the draft.
                StorageFilePicker(
                    model.isNewCommentUploading,
                    model.newCommentFiles.value,
                    { model.newCommentFiles.value = it.orEmpty() },
                    multiple = true,
                    modifier = Modifier.defaultTopPadding(),
                )
            }
            Row(modifier = Modifier.smallTopPadding()) {
                // The send button reads the text and files from the model's draft
                // (TicketDetailsActionLambda variant 2).
                PrimaryButton(
                    "\u041e\u0442\u043f\u0440\u0430\u0432\u0438\u0442\u044c",
                    enabled = !model.isNewCommentUploading.value,
                    onClick = TicketDetailsActionLambda(model, 2),
                )
            }
        }
    }
}

/**
 * The items of the ticket details list, in order: the main card (under a progress indicator while
 * the ticket is being cancelled), the result card of a closed ticket, the chat header with the
 * add-comment form, then one item per comment, keyed by its id.
 */
internal fun LazyListScope.ticketDetailsItems(
    comments: List<TicketCommentPayload>,
    isCanceling: State<Boolean>,
    payload: TicketPayload,
    model: TicketDetailsModel,
) {
    item {
        CustomProgressWrapper(isCanceling.value) {
            TicketDetailsItemLambda(payload, model, 1).invoke(this)
        }
    }
    item { TicketDetailsItemLambda(payload, model, 0).invoke(this) }
    item { TicketChatHeader(payload, model, comments) }
    items(comments.size, key = { comments[it].id }) { index ->
        TicketDetailsItemContent(comments, payload, model, 0).invoke(this, index)
    }
}

/**
 * Does nothing unless the add-comment form is shown; then animates the list to item index 2.
 */
internal suspend fun TicketDetailsModel.scrollToAddCommentForm() {
    if (this.showAddCommentForm.value) {
        this@scrollToAddCommentForm.scrollState.animateScrollToItem(2)
    }
}

internal suspend fun TicketDetailsModel.loadTicket() =
    di.ticketStore.load(this@loadTicket.id)

private suspend fun TicketDetailsModel.refreshComments() =
    this@refreshComments.comments.refresh()
