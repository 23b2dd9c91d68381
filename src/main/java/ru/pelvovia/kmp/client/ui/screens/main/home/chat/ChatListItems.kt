/*
 * Renders a mixed list whose row layout is chosen by each element's runtime type. The returned
 * LazyListScope lambda is passed as lazy-list content. It dispatches every element to the matching
 * row composable, and marketplace favourites first load their product from a DI-provided store.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.chat

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import com.pellalix.kmpnotifier.extensions.ChatSupportDialogueListItem

import ru.pelvovia.kmp.client.di.di
import ru.pelvovia.kmp.client.stores.marketplace.MarketplaceProductStore
import ru.pelvovia.kmp.client.stores.marketplaceProductStore
import ru.pelvovia.kmp.client.ui.screens.main.home.accidents.TicketAccidents
import ru.pelvovia.kmp.client.ui.screens.main.home.company.OfficeListItem
import ru.pelvovia.kmp.client.ui.screens.main.home.marketplace.ProductListItem
import ru.pelvovia.kmp.client.ui.screens.main.home.news.NewsListItem
import ru.pelvovia.kmp.client.ui.screens.main.home.profile.Profiles
import ru.pelvovia.kmp.client.ui.screens.main.home.safety.PassListItem
import ru.pelvovia.kmp.client.ui.screens.main.meters.MeterTab
import ru.pelvovia.kmp.client.ui.screens.main.receptions.ReceptionTab
import ru.pelvovia.kmp.client.ui.screens.main.home.chat.support.MessageComponent

import services.chat.responses.entities.ChatMessagePayload
import services.chat.responses.entities.ChatProfilePayload
import services.chat.responses.entities.ChatSupportGroupPayload
import services.crm.companies.CrmOfficePayload
import services.crm.meters.CrmMeterPayload
import services.crm.news.CrmNewsPayload
import services.crm.profiles.CrmProfilePayload
import services.crm.reception.CrmReceptionRecordPayload
import services.marketplace.MarketplaceFavoritePayload
import services.safety.PassPayload
import services.ticket.TicketAccidentPayload

/**
 * items gets no key, so rows are identified by position. An element of a type not listed below
 * still takes a slot but draws nothing, because the when has no else branch.
 */
internal fun ChatListItems(items: List<Any>): LazyListScope.() -> Unit = {
    items(items = items) { item ->
        when (item) {
            is ChatSupportGroupPayload -> {
                ChatSupportDialogueListItem(this, item)
            }
            is CrmNewsPayload -> NewsListItem(item)
            is CrmProfilePayload -> {
                with(Profiles) { ProfileItem(item) }
            }
            is MarketplaceFavoritePayload -> {
                // The product store is taken from DI on each composition of the row and collected
                // by productId together with all product relations.
                val productStore = di.marketplaceProductStore

                val product by productStore.collect(
                    id = item.productId
				)

                // Nothing is drawn while product is null, such as before the store has delivered
                // it.
                product?.let { ProductListItem(it) }
            }
            is PassPayload -> {
                PassListItem(item)
            }
            is CrmMeterPayload -> {
                with(MeterTab) { MeterListItem(item) }
            }
            is CrmReceptionRecordPayload -> {
                ReceptionTab.ReceptionListItem(item)
            }
            is ChatProfilePayload -> {
                // animateItem is available only inside the items scope. The Box gives member rows
                // a node to carry it, so only these rows animate when they move.
                Box(modifier = Modifier.animateItem()) {
                    ChatMemberListItem(item)
                }
            }
            is CrmOfficePayload -> {
                OfficeListItem(item)
            }
            is TicketAccidentPayload -> {
                // Only the accident id is passed, so the row works from the id rather than from
                // the payload.
                with(TicketAccidents) { TicketAccidentListItem(item.id) }
            }
            is ChatMessagePayload -> {
                ChatFavoriteListItem(
                    data = item
                )
            }
        }
    }
}

/** A favourite message row, drawn as the favourite messages screen draws it. */
@Composable
private fun LazyItemScope.ChatFavoriteListItem(data: ChatMessagePayload) {
    MessageComponent(message = data)
}
