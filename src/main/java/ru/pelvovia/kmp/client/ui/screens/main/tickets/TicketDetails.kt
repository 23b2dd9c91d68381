/*
 * Renders one ticket comment inside a lazy list. It looks up the comment author's profile in the
 * profile store and builds a profile card from the ticket and that author. The card sits in a
 * progress wrapper driven by a remembered loading flag. The item is animated through the list
 * scope, so callers must compose it from a lazy list item.
 */
package ru.pelvovia.kmp.client.ui.screens.main.tickets

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import common.support.mime.filetype.matchers.IsoBmff.Companion.rememberBoolean
import common.support.mime.filetype.matchers.IsoBmff.Companion.rememberIsLoading
import common.ui.components.custom.CustomProgressWrapper
import common.ui.navigation.firstNonTabNavigator
import common.ui.utilities.extensions.smallTopPadding

import io.github.melmerex.vortex.navigator.LocalNavigator
import io.github.melmerex.vortex.util.currentOrThrow

import ru.pelvovia.kmp.client.AppSettings
import ru.pelvovia.kmp.client.di.di
import ru.pelvovia.kmp.client.stores.profileStore

import services.ticket.TicketCommentPayload
import services.ticket.TicketPayload

@Composable
fun TicketCommentListItem(
    items: LazyItemScope,
    payload: TicketCommentPayload,
    ticket: TicketPayload,
    model: TicketDetailsModel?,
) {
    // currentOrThrow requires a navigator to be provided above this composable in the composition.
    val navigator = LocalNavigator.currentOrThrow.firstNonTabNavigator
    val appSettingsData = AppSettings.sessionCollectedOrThrow
    // The author is keyed by the comment's authorId, and .value reads the store's current entry
    // for that id.
    val author = di.profileStore.collect(payload.authorId).value
    val expanded = rememberBoolean()
    // The loading flag starts the wrapper's state; setLoading is the only way to toggle it.
    val (isLoading, setLoading) = rememberIsLoading()
    CustomProgressWrapper(
        isLoading = isLoading,
        modifier = items.run {
            Modifier
                .animateItem()
                .fillMaxWidth()
        }
            .smallTopPadding(),
    ) {
        Column() {
            ProfileCard(
                record = ProfileRecord(ticket, author)
            )
        }
    }
}
