/*
 * Shows the tickets tab as a paged list of tickets that refreshes on swipe, backed by a model from
 * profileInstance. Each row gets only an id and reads the full ticket from the ticket store, so
 * the store is what the row shows. A remembered selected-ticket state is shared between the rows
 * and the rating bottom sheet. Tapping a row opens its details on the first non-tab navigator.
 */
package ru.pelvovia.kmp.client.ui.screens.main.tickets

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier

import common.ui.components.custom.CustomHorizontalDivider
import common.ui.components.custom.CustomLazyColumn
import common.ui.components.items.TicketListItemBottom
import common.ui.components.items.TicketListItemMiddle
import common.ui.components.items.TicketListItemTop
import common.ui.models.PelvoviaScreen
import common.ui.navigation.firstNonTabNavigator
import common.ui.utilities.extensions.defaultCard
import common.ui.utilities.extensions.mediumTopPadding
import common.ui.utilities.extensions.noRippleClickable

import io.github.melmerex.vortex.navigator.LocalNavigator
import io.github.melmerex.vortex.util.currentOrThrow

import ru.pelvovia.kmp.client.di.di
import ru.pelvovia.kmp.client.di.profileInstance
import ru.pelvovia.kmp.client.stores.ticketStore
import ru.pelvovia.kmp.client.ui.views.core.appeals.TicketBottomSheetRate
import ru.pelvovia.kmp.client.utilities.help.ITabInfo
import ru.pelvovia.kmp.client.utilities.help.TabInfo

import services.ticket.TicketPayload
import services.ticket.TicketStatus

object TicketTab : ITabInfo {

  @Composable
  override fun Content() {
  }

  @Composable
  override fun ContentWithModifierAndPaddings(paddings: PaddingValues) {
    val model = profileInstance<TicketTabModel>()
    val ticketsState = model.tickets.collectItems()
    val rootNavigator = LocalNavigator.currentOrThrow.firstNonTabNavigator
    val scope = rememberCoroutineScope()
    // Remembered across recompositions and starts as null; rows change it through the setter, and
    // TicketBottomSheetRate receives both the value and the setter.
    val (electedForRateTicket, setElectedForRateTicket) = remember {
      mutableStateOf<TicketPayload?>(
        null
      )
    }

    PelvoviaScreen(model) {

      CustomLazyColumn(
        model.tickets,
        onRefresh = { model.load(true).join() },
        state = model.scrollState,
        contentPadding = paddings
      ) {
        // Keying each row by its id keeps row identity stable across refreshes and page loads,
        // and animateItem relies on that for its placement animations.
        items(ticketsState.value, key = { item -> item.id }) { item ->
          TicketListItem(item.id, setElectedForRateTicket)
        }
      }
    }

    // Placed after PelvoviaScreen rather than inside the list; its trailing callback ignores both
    // arguments.
    TicketBottomSheetRate(electedForRateTicket, setElectedForRateTicket, model = model) { _, _ ->
    }
  }

  @Composable
  fun LazyItemScope.TicketListItem(
    ticketId: Long,
    onElectRatingTicket: (TicketPayload?) -> Unit
  ) {
    val rootNavigator = LocalNavigator.currentOrThrow.firstNonTabNavigator

    // If the store has no ticket for this id yet, the composable returns early and the row draws
    // nothing.
    val ticket = di.ticketStore.collect(ticketId).value ?: return

    // Copied to a local val so the null check below can smart-cast it.
    val closedAt = ticket.closedAt

    Column(
      modifier = Modifier
        .animateItem()
        .noRippleClickable {
          rootNavigator.push(TicketDetails(ticket.id))
        }
        .defaultCard()
    ) {
      TicketListItemTop(ticket)
      TicketListItemMiddle(ticket)
      // The divider appears only for closed tickets that have a closing time, separating the
      // middle section from the bottom one.
      if (ticket.status == TicketStatus.closed && closedAt != null) {
        CustomHorizontalDivider(Modifier.mediumTopPadding())
      }
      TicketListItemBottom(
        ticket,
        onElectRatingTicket,
        Modifier.mediumTopPadding()
      )
    }
  }

  override val key: String
    get() = "${TicketTab::class.simpleName}"

  /**
   * The order value, here 3, sets the tab's place among the tabs.
   */
  override fun info(): TabInfo = TabInfo(
    icon = menuTickets,
    title = "Заявки",
    index = 3u
  )

}
