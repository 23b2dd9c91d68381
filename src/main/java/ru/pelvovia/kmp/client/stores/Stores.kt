/*
 * Gives client code a way to reach per-profile stores and to build list states over them. Every
 * lookup goes through the global DI container with a profile id as its context: either an id
 * passed in, or the id of the current session. The list helpers wrap an EntityStore in a ListState
 * together with a fetcher lambda that the state can call later. idsFilter builds a RestFilter that
 * pagedList can take. The module here registers only the profile sync service.
 */
package ru.pelvovia.kmp.client.stores

import common.payloads.RestCriteria
import common.payloads.RestFilter

import org.kodein.di.DI
import org.kodein.di.LazyDI
import org.kodein.di.bindSingleton
import org.kodein.di.direct
import org.kodein.di.instance
import org.kodein.di.new
import org.kodein.di.on

import ru.pelvovia.kmp.client.AppSettings
import ru.pelvovia.kmp.client.di.di
import ru.pelvovia.kmp.client.stores.appeal.AppealActions
import ru.pelvovia.kmp.client.stores.appeal.AppealStore
import ru.pelvovia.kmp.client.stores.appeal.AppealTypeStore
import ru.pelvovia.kmp.client.stores.chat.ChatGroupStore
import ru.pelvovia.kmp.client.stores.chat.ChatMessageStore
import ru.pelvovia.kmp.client.stores.chat.ChatNamespaceStore
import ru.pelvovia.kmp.client.stores.chat.ChatProfileStore
import ru.pelvovia.kmp.client.stores.chat.ChatSupportGroupStore
import ru.pelvovia.kmp.client.stores.chat.ChatUnreadCounters
import ru.pelvovia.kmp.client.stores.core.ProfileStore
import ru.pelvovia.kmp.client.stores.core.StorageFileStore
import ru.pelvovia.kmp.client.stores.home.OnlinePaymentStore
import ru.pelvovia.kmp.client.stores.home.PassStore
import ru.pelvovia.kmp.client.stores.home.SafetyDeviceStore
import ru.pelvovia.kmp.client.stores.home.StoryStore
import ru.pelvovia.kmp.client.stores.marketplace.MarketplaceCategoryStore
import ru.pelvovia.kmp.client.stores.marketplace.MarketplaceFavoriteStore
import ru.pelvovia.kmp.client.stores.marketplace.MarketplaceOrderStore
import ru.pelvovia.kmp.client.stores.marketplace.MarketplacePerformerStore
import ru.pelvovia.kmp.client.stores.marketplace.MarketplaceProductStore
import ru.pelvovia.kmp.client.stores.meter.MeterStore
import ru.pelvovia.kmp.client.stores.news.MomentNoticeStore
import ru.pelvovia.kmp.client.stores.news.NewsStore
import ru.pelvovia.kmp.client.stores.news.NoticeStore
import ru.pelvovia.kmp.client.stores.reception.ReceptionStore
import ru.pelvovia.kmp.client.stores.ticket.TicketAccidentStore
import ru.pelvovia.kmp.client.stores.ticket.TicketActions
import ru.pelvovia.kmp.client.stores.ticket.TicketCommentStore
import ru.pelvovia.kmp.client.stores.ticket.TicketStore
import ru.pelvovia.kmp.client.utilities.scopes.ProfileCoroutineScope

val storesModule = DI.Module("StoresModule"){
    // new(::ProfileDataSyncService) asks DI to supply each constructor argument, and bindSingleton
    // keeps the first built instance for all later requests.
    bindSingleton { new(::ProfileDataSyncService) }
}

/**
 * The instance type comes from the declared return type, so the same call shape resolves RootStore
 * here and ProfileCoroutineScope below. Use these when the profile id is known up front, rather
 * than taken from the session.
 */
fun rootStoreOf(profileId: Long): RootStore = di.direct.on(profileId).instance()

/**
 * Same context lookup as rootStoreOf, returning the scope bound for that profile id.
 */
fun profileScopeOf(profileId: Long): ProfileCoroutineScope = di.direct.on(profileId).instance()

/**
 * The default action calls store.loadAll(), but it is a lambda, so nothing loads until ListState
 * invokes the fetcher. No filter is passed (null) and the mapping argument is the identity. The
 * action's result is typed Any?, so any suspend call can replace the default.
 */
fun <Entity: Any> fullList(store: EntityStore<Entity>, action: suspend () -> Any? = { store.loadAll() })
= ListState(
    store,
    null,
    { it },
    fetcher = { action() }
)

/**
 * Unlike fullList, the fetcher is fixed to store.loadPaged, using the condition map (empty by
 * default) and the same filter instance that ListState receives. The lambda captures that object
 * by reference, so changes made to the filter after construction are seen by later fetches.
 */
fun <Entity: Any> pagedList(store: EntityStore<Entity>, filter: RestFilter, condition: Map<String, Any?> = emptyMap())
        = ListState(
    store,
    filter,
    { it },
    { it },
    { store.loadPaged(filter, condition) }
)

fun idsFilter(ids: List<*>): RestFilter = RestFilter().apply {
    // Adds an "id in ids" criterion to the filter's query; the list is passed through as given,
    // including when it is empty.
    query.criteria("id", RestCriteria.Operator.`in`, ids)
    // pageCount becomes the largest Int, 2147483647, widened to Long.
    pageCount = Int.MAX_VALUE.toLong()
}

// Each store is resolved in the DI context of the current session's profile id.
val LazyDI.profileStore: ProfileStore get() = direct.on(AppSettings.getSessionOrThrow().me.id).instance()
/**
 * Each getter is evaluated on every read, with no caching in the property itself. It fetches the
 * session at that moment and resolves in that profile's context, so after the session changes, the
 * same property yields the instance bound for the new profile id.
 */
val LazyDI.storageFileStore: StorageFileStore get() = direct.on(AppSettings.getSessionOrThrow().me.id).instance()
val LazyDI.ticketStore: TicketStore get() = direct.on(AppSettings.getSessionOrThrow().me.id).instance()
val LazyDI.ticketActions: TicketActions get() = direct.on(AppSettings.getSessionOrThrow().me.id).instance()
val LazyDI.appealStore: AppealStore get() = direct.on(AppSettings.getSessionOrThrow().me.id).instance()
val LazyDI.appealActions: AppealActions get() = direct.on(AppSettings.getSessionOrThrow().me.id).instance()
val LazyDI.onlinePaymentStore: OnlinePaymentStore get() = direct.on(AppSettings.getSessionOrThrow().me.id).instance()
val LazyDI.ticketCommentStore: TicketCommentStore get() = direct.on(AppSettings.getSessionOrThrow().me.id).instance()
val LazyDI.ticketAccidentStore: TicketAccidentStore get() = direct.on(AppSettings.getSessionOrThrow().me.id).instance()
val LazyDI.meterStore: MeterStore get() = direct.on(AppSettings.getSessionOrThrow().me.id).instance()
val LazyDI.receptionStore: ReceptionStore get() = direct.on(AppSettings.getSessionOrThrow().me.id).instance()
val LazyDI.newsStore: NewsStore get() = direct.on(AppSettings.getSessionOrThrow().me.id).instance()
val LazyDI.noticeStore: NoticeStore get() = direct.on(AppSettings.getSessionOrThrow().me.id).instance()
val LazyDI.momentNoticeStore: MomentNoticeStore get() = direct.on(AppSettings.getSessionOrThrow().me.id).instance()
val LazyDI.storyStore: StoryStore get() = direct.on(AppSettings.getSessionOrThrow().me.id).instance()
val LazyDI.passStore: PassStore get() = direct.on(AppSettings.getSessionOrThrow().me.id).instance()
val LazyDI.chatProfileStore: ChatProfileStore get() = direct.on(AppSettings.getSessionOrThrow().me.id).instance()
val LazyDI.chatGroupStore: ChatGroupStore get() = direct.on(AppSettings.getSessionOrThrow().me.id).instance()
val LazyDI.chatNamespaceStore: ChatNamespaceStore get() = direct.on(AppSettings.getSessionOrThrow().me.id).instance()
val LazyDI.chatMessageStore: ChatMessageStore get() = direct.on(AppSettings.getSessionOrThrow().me.id).instance()
val LazyDI.chatSupportGroupStore: ChatSupportGroupStore get() = direct.on(AppSettings.getSessionOrThrow().me.id).instance()
/**
 * Non-store helpers such as ChatUnreadCounters, TicketActions and AppealActions are resolved the
 * same way, so they also follow the session's profile id.
 */
val LazyDI.chatUnreadCounters: ChatUnreadCounters get() = direct.on(AppSettings.getSessionOrThrow().me.id).instance()
val LazyDI.marketplacePerformerStore: MarketplacePerformerStore get() = direct.on(AppSettings.getSessionOrThrow().me.id).instance()
val LazyDI.marketplaceCategoryStore: MarketplaceCategoryStore get() = direct.on(AppSettings.getSessionOrThrow().me.id).instance()
val LazyDI.marketplaceProductStore: MarketplaceProductStore get() = direct.on(AppSettings.getSessionOrThrow().me.id).instance()
val LazyDI.marketplaceOrderStore: MarketplaceOrderStore get() = direct.on(AppSettings.getSessionOrThrow().me.id).instance()
val LazyDI.marketplaceFavoriteStore: MarketplaceFavoriteStore get() = direct.on(AppSettings.getSessionOrThrow().me.id).instance()
val LazyDI.safetyDeviceStore: SafetyDeviceStore get() = direct.on(AppSettings.getSessionOrThrow().me.id).instance()
/**
 * Every getter calls getSessionOrThrow before DI is consulted, so reading any of them depends on a
 * session being present at that moment.
 */
val LazyDI.appealTypeStore: AppealTypeStore get() = direct.on(AppSettings.getSessionOrThrow().me.id).instance()
