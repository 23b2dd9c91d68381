/*
 * Gives client code a way to reach per-profile stores and to build list states over them. Every
 * lookup goes through the global DI container with a profile id as its context: either an id
 * passed in, or the id of the current session. The module here binds every store, the store
 * actions and the unread counters as singletons of the profile scope, so each profile id gets its
 * own instances over its own RootStore. (The list helpers fullList, pagedList and idsFilter are in
 * StoreLists.kt.)
 */
package ru.pelvovia.kmp.client.stores

import kotlinx.coroutines.flow.MutableStateFlow
import org.kodein.di.DI
import org.kodein.di.LazyDI
import org.kodein.di.bind
import org.kodein.di.direct
import org.kodein.di.instance
import org.kodein.di.on
import org.kodein.di.scoped
import org.kodein.di.singleton

import ru.pelvovia.kmp.client.AppSettings
import ru.pelvovia.kmp.client.di.LoginScope
import ru.pelvovia.kmp.client.di.ProfileScope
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
import ru.pelvovia.kmp.client.stores.home.MyProfileStore
import ru.pelvovia.kmp.client.stores.home.OnlinePaymentStore
import ru.pelvovia.kmp.client.stores.home.PassStore
import ru.pelvovia.kmp.client.stores.home.ReceiptStore
import ru.pelvovia.kmp.client.stores.home.SafetyDeviceStore
import ru.pelvovia.kmp.client.stores.home.SettlementAccountStore
import ru.pelvovia.kmp.client.stores.home.StoryStore
import ru.pelvovia.kmp.client.stores.marketplace.MarketplaceCategoryStore
import ru.pelvovia.kmp.client.stores.marketplace.MarketplaceFavoriteStore
import ru.pelvovia.kmp.client.stores.marketplace.MarketplaceOrderStore
import ru.pelvovia.kmp.client.stores.marketplace.MarketplacePerformerStore
import ru.pelvovia.kmp.client.stores.marketplace.MarketplaceProductStore
import ru.pelvovia.kmp.client.stores.meter.MeterStore
import ru.pelvovia.kmp.client.stores.meter.MeterVolumeStore
import ru.pelvovia.kmp.client.stores.news.MomentNoticeStore
import ru.pelvovia.kmp.client.stores.news.NewsStore
import ru.pelvovia.kmp.client.stores.news.NoticeStore
import ru.pelvovia.kmp.client.stores.reception.OfficeStore
import ru.pelvovia.kmp.client.stores.reception.ReceptionStore
import ru.pelvovia.kmp.client.stores.reception.ReceptionThemeStore
import ru.pelvovia.kmp.client.stores.ticket.TicketAccidentStore
import ru.pelvovia.kmp.client.stores.ticket.TicketActions
import ru.pelvovia.kmp.client.stores.ticket.TicketCommentStore
import ru.pelvovia.kmp.client.stores.ticket.TicketStore
import ru.pelvovia.kmp.client.utilities.scopes.ProfileCoroutineScope

val storesModule = DI.Module("StoresModule"){
    // Each binding is a singleton of ProfileScope: the first lookup in the context of a profile id
    // builds the instance, later lookups with that id get the same one. The StoresLambda2 cases
    // read that id from the binding's context and build over rootStoreOf(id) / profileScopeOf(id).
    bind<ProfileStore>() with scoped(ProfileScope).singleton { StoresLambda2(0).invoke(this) as ProfileStore }
    bind<ChatSupportGroupStore>() with scoped(ProfileScope).singleton { StoresLambda2(1).invoke(this) as ChatSupportGroupStore }
    bind<ChatNamespaceStore>() with scoped(ProfileScope).singleton { StoresLambda2(2).invoke(this) as ChatNamespaceStore }
    bind<ChatProfileStore>() with scoped(ProfileScope).singleton { StoresLambda2(3).invoke(this) as ChatProfileStore }
    bind<ChatMessageStore>() with scoped(ProfileScope).singleton { StoresLambda2(4).invoke(this) as ChatMessageStore }
    bind<ChatUnreadCounters>() with scoped(ProfileScope).singleton { StoresLambda2(5).invoke(this) as ChatUnreadCounters }
    bind<TicketCommentStore>() with scoped(ProfileScope).singleton { StoresLambda2(6).invoke(this) as TicketCommentStore }
    bind<TicketAccidentStore>() with scoped(ProfileScope).singleton { StoresLambda2(7).invoke(this) as TicketAccidentStore }
    bind<TicketActions>() with scoped(ProfileScope).singleton { StoresLambda2(8).invoke(this) as TicketActions }
    bind<AppealStore>() with scoped(ProfileScope).singleton { StoresLambda2(9).invoke(this) as AppealStore }
    bind<AppealTypeStore>() with scoped(ProfileScope).singleton { StoresLambda2(10).invoke(this) as AppealTypeStore }
    bind<AppealActions>() with scoped(ProfileScope).singleton { StoresLambda2(11).invoke(this) as AppealActions }
    bind<MeterStore>() with scoped(ProfileScope).singleton { StoresLambda2(12).invoke(this) as MeterStore }
    bind<MeterVolumeStore>() with scoped(ProfileScope).singleton { StoresLambda2(13).invoke(this) as MeterVolumeStore }
    bind<ReceptionStore>() with scoped(ProfileScope).singleton { StoresLambda2(14).invoke(this) as ReceptionStore }
    bind<ReceptionThemeStore>() with scoped(ProfileScope).singleton { StoresLambda2(15).invoke(this) as ReceptionThemeStore }
    bind<OfficeStore>() with scoped(ProfileScope).singleton { StoresLambda2(16).invoke(this) as OfficeStore }
    bind<NewsStore>() with scoped(ProfileScope).singleton { StoresLambda2(17).invoke(this) as NewsStore }
    bind<NoticeStore>() with scoped(ProfileScope).singleton { StoresLambda2(18).invoke(this) as NoticeStore }
    bind<MomentNoticeStore>() with scoped(ProfileScope).singleton { StoresLambda2(19).invoke(this) as MomentNoticeStore }
    // The profiles of the signed-in account belong to the login (context: the login id), not to
    // one of its profiles.
    bind<MyProfileStore>() with scoped(LoginScope).singleton { MyProfileStore(MutableStateFlow(emptyMap())) }
    // The stores whose factories are not among the StoresLambda2 cases.
    bind<TicketStore>() with scoped(ProfileScope).singleton { TicketStore(rootStoreOf(context).tickets) }
    bind<ChatGroupStore>() with scoped(ProfileScope).singleton { ChatGroupStore(rootStoreOf(context)) }
    bind<StorageFileStore>() with scoped(ProfileScope).singleton { StorageFileStore(rootStoreOf(context).storageFiles) }
    bind<OnlinePaymentStore>() with scoped(ProfileScope).singleton { OnlinePaymentStore(rootStoreOf(context).onlinePayments) }
    bind<ReceiptStore>() with scoped(ProfileScope).singleton { ReceiptStore(rootStoreOf(context).receipts) }
    bind<SettlementAccountStore>() with scoped(ProfileScope).singleton { SettlementAccountStore(rootStoreOf(context).settlementAccounts) }
    bind<StoryStore>() with scoped(ProfileScope).singleton { StoryStore(rootStoreOf(context).stories) }
    bind<PassStore>() with scoped(ProfileScope).singleton { PassStore(rootStoreOf(context).passes) }
    bind<SafetyDeviceStore>() with scoped(ProfileScope).singleton { SafetyDeviceStore(rootStoreOf(context).devices) }
    bind<MarketplaceProductStore>() with scoped(ProfileScope).singleton { MarketplaceProductStore(rootStoreOf(context)) }
    bind<MarketplacePerformerStore>() with scoped(ProfileScope).singleton { MarketplacePerformerStore(rootStoreOf(context).marketplacePerformers) }
    bind<MarketplaceCategoryStore>() with scoped(ProfileScope).singleton { MarketplaceCategoryStore(rootStoreOf(context).marketplaceCategories) }
    bind<MarketplaceOrderStore>() with scoped(ProfileScope).singleton { MarketplaceOrderStore(rootStoreOf(context).marketplaceOrders) }
    bind<MarketplaceFavoriteStore>() with scoped(ProfileScope).singleton { MarketplaceFavoriteStore(rootStoreOf(context).marketplaceFavorites) }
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
