/*
 * Shows one ticket, chosen by id, with its comments. The model comes from DI and the ticket from
 * the ticket store. Data loads once when the screen appears, and the list scrolls to the
 * add-comment form whenever the form flag turns on. User actions go straight to model methods, and
 * the model's loading flag drives the progress overlay.
 *
 * TicketCommentListItem renders one ticket comment inside a lazy list. It looks up the comment
 * author's profile in the profile store and builds a profile card from the ticket, that author and
 * the comment. The card sits in a progress wrapper driven by a remembered loading flag. The item
 * is animated through the list scope, so callers must compose it from a lazy list item. A tap on
 * the user's own comment expands it into a form that saves an edit of it or deletes it.
 */
package ru.pelvovia.kmp.client.ui.screens.main.tickets

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import common.ui.components.custom.CustomProgressWrapper
import common.ui.components.form.MultiLineField
import common.ui.components.form.buttons.DeleteButton
import common.ui.components.form.buttons.PrimaryButton
import common.ui.navigation.firstNonTabNavigator
import common.ui.scopes.doRequests
import common.ui.utilities.extensions.defaultCard
import common.ui.utilities.extensions.noRippleClickable
import common.ui.utilities.extensions.smallStartPadding
import common.ui.utilities.extensions.smallTopPadding
import common.ui.utilities.help.rememberBoolean
import common.ui.utilities.help.rememberIsLoading

import io.github.melmerex.vortex.model.screenModelScope
import io.github.melmerex.vortex.navigator.LocalNavigator
import io.github.melmerex.vortex.screen.Screen
import io.github.melmerex.vortex.util.currentOrThrow

import org.kodein.di.direct
import org.kodein.di.instance
import org.kodein.di.on

import ru.pelvovia.kmp.client.AppSettings
import ru.pelvovia.kmp.client.di.di
import ru.pelvovia.kmp.client.stores.profileStore
import ru.pelvovia.kmp.client.stores.ticketActions
import ru.pelvovia.kmp.client.stores.ticketStore

import services.ticket.TicketCommentPayload
import services.ticket.TicketPayload

data class TicketDetails(
    val id: Long
) : Screen {
    @Composable
    override fun Content() {
        val currentNavigator = LocalNavigator.currentOrThrow.firstNonTabNavigator
        val userId = AppSettings.getSessionOrThrow().me.id
        // The model is scoped to the signed-in profile and keyed by the ticket id
        val model: TicketDetailsModel =
            di.direct.on(userId).instance(arg = this@TicketDetails.id)
        val store = di.ticketStore.collect(id).value
        // Sorted oldest first. The sort is stable, so comments with equal timestamps keep their
        // collected order.
        val comments = model.comments.collectItems().value.sortedWith(compareBy { it.createdAt?.date })
        val busy by model.isLoading.collectAsState()

        // The Unit key runs this once while the screen stays in composition, not on every
        // recomposition.
        LaunchedEffect(Unit) {
            TicketDetailsContentLoader(model, 0).invoke(this)
        }

        // Reruns each time the form flag flips; once the form is shown, the list scrolls to it.
        LaunchedEffect(model.showAddCommentForm.value) {
            model.scrollToAddCommentForm()
        }

        CustomProgressWrapper(
            loading = busy
        ) {
            TicketDetailsScreen(
                payload = store,
                model = model,
                comments = comments,
            )
        }

    }
}

@Composable
fun TicketCommentListItem(
    items: LazyItemScope,
    payload: TicketCommentPayload,
    ticket: TicketPayload,
    model: TicketDetailsModel?,
) {
    // currentOrThrow requires a navigator to be provided above this composable in the composition.
    val navigator = LocalNavigator.currentOrThrow.firstNonTabNavigator
    val appSettingsData = AppSettings.getSessionCollectedOrThrow()
    // The author is keyed by the comment's authorId, and .value reads the store's current entry
    // for that id.
    val author = di.profileStore.collect(payload.authorId).value
    val expanded = rememberBoolean(false)
    // The loading flag starts the wrapper's state; setLoading is the only way to toggle it.
    val (isLoading, setLoading) = rememberIsLoading(false)
    CustomProgressWrapper(
        loading = isLoading,
        modifier = items.run {
            Modifier
                .animateItem()
                .fillMaxWidth()
        }
            .smallTopPadding(),
    ) {
        // An own comment opens, on a tap, into the form that edits or deletes it.
        val isOwn = model != null && payload.authorId == appSettingsData.me.id
        Column(if (isOwn) Modifier.noRippleClickable { expanded.value = !expanded.value } else Modifier) {
            ProfileCard(
                record = ProfileRecord(ticket, author, payload)
            )
            if (isOwn && expanded.value) {
                // The draft starts from the comment's text; saving sends it as an edit of this
                // comment (relationId is its id), deleting removes it, both under the card's
                // progress wrapper.
                val text = remember(payload.text) { mutableStateOf(payload.text.orEmpty()) }
                Column(Modifier.smallTopPadding().defaultCard()) {
                    MultiLineField(
                        text.value,
                        { text.value = it },
                        label = "\u0422\u0435\u043a\u0441\u0442 \u043a\u043e\u043c\u043c\u0435\u043d\u0442\u0430\u0440\u0438\u044f",
                    )
                    Row(Modifier.smallTopPadding()) {
                        PrimaryButton("Сохранить") {
                            model!!.saveComment(setLoading, payload.id, text.value, payload.files) { expanded.value = false }
                        }
                        DeleteButton("Удалить", Modifier.weight(1f).smallStartPadding()) {
                            model!!.screenModelScope.doRequests(setLoading) { di.ticketActions.deleteComment(payload.id) }
                        }
                    }
                }
            }
        }
    }
}
