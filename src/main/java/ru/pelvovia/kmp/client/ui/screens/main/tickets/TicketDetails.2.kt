/*
 * Shows one ticket, chosen by id, with its comments. The model comes from DI and the ticket from
 * the ticket store. Data loads once when the screen appears, and the model's comment context
 * follows the add-comment form flag. User actions go straight to model methods, and the model's
 * loading flag drives the progress overlay.
 */
package ru.pelvovia.kmp.client.ui.screens.main.tickets

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState

import common.ui.components.custom.CustomProgressWrapper
import common.ui.navigation.getFirstNonTabNavigator

import io.github.melmerex.vortex.navigator.LocalNavigator
import io.github.melmerex.vortex.screen.Screen
import io.github.melmerex.vortex.util.currentOrThrow

import org.kodein.di.direct
import org.kodein.di.instance
import org.kodein.di.on

import ru.pelvovia.kmp.client.AppSettings
import ru.pelvovia.kmp.client.di.di
import ru.pelvovia.kmp.client.stores.getTicketStore

data class TicketDetails(
    val id: Long
) : Screen {
    @Composable
    override fun Content() {
        val currentNavigator = LocalNavigator.currentOrThrow.getFirstNonTabNavigator()
        val userId = AppSettings.sessionOrThrow.me.id
        // The model is scoped to the signed-in profile and keyed by the ticket id
        val model: TicketDetailsModel =
            di.direct.on(userId).instance(arg = this@TicketDetails.id)
        val store = getTicketStore(di).collect(id).value
        // Sorted oldest first. The sort is stable, so comments with equal timestamps keep their
        // collected order.
        val comments = model.comments.collectItems().value.sortedWith(compareBy { it.createdAt })
        val busy by model.isLoading.collectAsState()

        // The Unit key runs this once while the screen stays in composition, not on every
        // recomposition.
        LaunchedEffect(Unit) {
            model.loadData()
        }

        // Reruns each time the form flag flips, switching between adding a comment to this ticket
        // and no context.
        LaunchedEffect(model.showAddCommentForm.value) {
            model.commentContext = if (model.showAddCommentForm.value) {
                AddingNewComment(ticketId = model.ticketId)
            } else {
                NoContext
            }
        }

        CustomProgressWrapper(
            isLoading = busy
        ) {
            TicketDetailsContent(
                ticket = store,
                comments = comments,
                onAddCommentClick = model::addNewComment,
                onFavoriteIconClick = model::updateFavoriteProperty,
                onScreenVisibilityChange = model::onScreenVisibilityChange,
            )
        }

    }
}
