/*
 * Builds the app's dependency bindings and a handful of small conversion helpers, all through one
 * function object whose behaviour is picked by a numeric id. Id 0 receives a module builder and
 * registers every screen model, store and scope. Each binding is handed a factory that is itself
 * an instance of this class or a sibling class with a different id. When a dependency is first
 * needed, that factory runs its own branch and constructs the object. Id 20 imports that module
 * together with the stores module into the main builder. The other ids map resource items, map
 * entries, triples, keys, classes and profile payloads to derived values.
 */
@file:OptIn(InternalResourceApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package ru.pelvovia.kmp.client.di

import common.support.extensions.ToDotDate
import kotlin.reflect.KClass
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem
import org.kodein.di.DI
import org.kodein.di.DI.Key
import org.kodein.di.DirectDI
import org.kodein.di.bindings.CompositeContextTranslator
import org.kodein.di.bindings.Multiton
import org.kodein.di.bindings.NoArgBindingDIWrap
import org.kodein.di.bindings.Provider
import org.kodein.di.bindings.Singleton
import org.kodein.di.internal.BindingDIImpl
import org.kodein.type.generic
import org.koin.ext.getFullName
import ru.pelvovia.kmp.client.AppLambda0
import ru.pelvovia.kmp.client.stores.RootStore
import ru.pelvovia.kmp.client.stores.storesModule
import ru.pelvovia.kmp.client.ui.screens.main.AuthorizedRootScreenModel
import ru.pelvovia.kmp.client.ui.screens.main.appeals.AppealTabModel
import ru.pelvovia.kmp.client.ui.screens.main.home.HomeTabModel
import ru.pelvovia.kmp.client.ui.screens.main.home.accidents.TicketAccidentsModel
import ru.pelvovia.kmp.client.ui.screens.main.home.chat.ChatModel
import ru.pelvovia.kmp.client.ui.screens.main.home.chat.group.ChatGroupDetailsModel
import ru.pelvovia.kmp.client.ui.screens.main.home.chat.group.ChatGroupMembersModel
import ru.pelvovia.kmp.client.ui.screens.main.home.chat.group.ChatGroupMessagesSearchModel
import ru.pelvovia.kmp.client.ui.screens.main.home.chat.group.ChatGroupSearchModel
import ru.pelvovia.kmp.client.ui.screens.main.home.chat.settings.ChatPersonalSettingsModel
import ru.pelvovia.kmp.client.ui.screens.main.home.chat.support.ChatSupportFavoriteMessagesModel
import ru.pelvovia.kmp.client.ui.screens.main.home.company.OfficesModel
import ru.pelvovia.kmp.client.ui.screens.main.home.marketplace.FavoriteProductTabModel
import ru.pelvovia.kmp.client.ui.screens.main.home.marketplace.MarketplaceRootScreenModel
import ru.pelvovia.kmp.client.ui.screens.main.home.marketplace.OrderTabModel
import ru.pelvovia.kmp.client.ui.screens.main.home.marketplace.ProductTabModel
import ru.pelvovia.kmp.client.ui.screens.main.home.news.CompanyNewsTabModel
import ru.pelvovia.kmp.client.ui.screens.main.home.news.GkhNewsTabModel
import ru.pelvovia.kmp.client.ui.screens.main.home.news.NewsRootScreenModel
import ru.pelvovia.kmp.client.ui.screens.main.home.news.NoticeTabModel
import ru.pelvovia.kmp.client.ui.screens.main.home.payments.OnlinePaymentTabModel
import ru.pelvovia.kmp.client.ui.screens.main.home.profile.ProfilesModel
import ru.pelvovia.kmp.client.ui.screens.main.home.profile.autopayments.AutopaymentSettingsModel
import ru.pelvovia.kmp.client.ui.screens.main.home.profile.autopayments.AutopaymentSettingsModel.State
import ru.pelvovia.kmp.client.ui.screens.main.home.receipts.ReceiptsModel
import ru.pelvovia.kmp.client.ui.screens.main.home.safety.CamerasModel
import ru.pelvovia.kmp.client.ui.screens.main.home.safety.PassesModel
import ru.pelvovia.kmp.client.ui.screens.main.meters.MeterTabModel
import ru.pelvovia.kmp.client.ui.screens.main.receptions.ReceptionTabModel
import ru.pelvovia.kmp.client.ui.screens.main.tickets.TicketDetailsModel
import ru.pelvovia.kmp.client.ui.screens.main.tickets.TicketTabModel
import ru.pelvovia.kmp.client.ui.views.common.dialog.MarketingConsentModel
import ru.pelvovia.kmp.client.ui.views.core.StoriesSliderModel
import ru.pelvovia.kmp.client.utilities.scopes.ProfileCoroutineScope
import services.crm.profiles.CrmProfilePayload

/**
 * One callable with a single parameter, used both as a binding factory and as a mapping function.
 * The value passed in is always cast to the type its branch expects, so passing the wrong kind of
 * object throws a ClassCastException rather than returning null.
 */
class DiLambda0 : Function1<Any?, Any?> {
    /**
     * Chooses the branch run by invoke; it is fixed at construction and never changes, so one
     * instance always does the same job.
     */
    val classId: Int

    /**
     * Used at every call site in this class; the id alone decides the behaviour, e.g.
     * DiLambda0(28) always builds a RootStore.
     */
    constructor(classId: Int) {
        this.classId = classId
    }

    /**
     * Fixes the id at 2, so invoking the result always yields a new AutopaymentSettingsModel;
     * neither argument is stored or read.
     */
    constructor(provider: Provider<*, *>, box: BindingDIImpl<*, *, *>) {
        this.classId = 2
    }

    /**
     * Dispatches on classId. Ids 0 to 28 have their own branches (5 and 6, Kodein's own DI-tree
     * lambdas, stand in DiLambda0LibraryBranches.kt), and anything else, including 29 and any
     * out-of-range or negative id, falls to the last branch and builds a NewsRootScreenModel.
     */
    override fun invoke(value: Any?): Any? {
        when (this.classId) {
            0 -> {
                // Registers the app module's bindings; most are singletons scoped by profile id
                val builder = value as DI.Builder

                // Case 28 of this class, which constructs the RootStore the first time the
                // singleton is resolved.
                val rootStoreFactory = DiLambda0(28)
                val rootStoreType = generic<RootStore>()
                // The first type, Long, becomes the binding's context type, so this RootStore is
                // looked up in a Long context rather than the builder's default one.
                val rootStoreBinding = Singleton(ProfileScope, generic<Long>(), true, generic<RootStore>(), null, true, rootStoreFactory.creator())
                // The key reuses the binding's own contextType and argType, so the lookup key
                // always matches what the binding declares; the tag is null, so there is one
                // untagged RootStore binding per context type.
                builder.Bind(null, null, rootStoreBinding)

                // Case 14 returns a new ProfileCoroutineScope; the singleton keeps the first one
                // so later lookups share it.
                val profileScopeFactory = DiLambda0(14)
                val profileScopeType = generic<ProfileCoroutineScope>()
                val profileScopeBinding = Singleton(ProfileScope, generic<Long>(), true, generic<ProfileCoroutineScope>(), null, true, profileScopeFactory.creator())
                builder.Bind(null, null, profileScopeBinding)

                // Case 25 returns a new AuthorizedRootScreenModel on first resolution.
                val authorizedRootFactory = DiLambda0(25)
                val authorizedRootType = generic<AuthorizedRootScreenModel>()
                val authorizedRootBinding = Singleton(ProfileScope, generic<Long>(), true, generic<AuthorizedRootScreenModel>(), null, true, authorizedRootFactory.creator())
                builder.Bind(null, null, authorizedRootBinding)

                // Id 29 has no branch of its own and reaches the final else, which is what
                // produces the NewsRootScreenModel.
                val newsRootFactory = DiLambda0(29)
                val newsRootType = generic<NewsRootScreenModel>()
                val newsRootBinding = Singleton(ProfileScope, generic<Long>(), true, generic<NewsRootScreenModel>(), null, true, newsRootFactory.creator())
                builder.Bind(null, null, newsRootBinding)

                // These factories come from DiLambda3, whose ids are a separate numbering from
                // this class's; DiLambda3(1) and DiLambda0(1) are unrelated.
                val marketplaceRootFactory = DiLambda3(1)
                val marketplaceRootType = generic<MarketplaceRootScreenModel>()
                val marketplaceRootBinding = Singleton(ProfileScope, generic<Long>(), true, generic<MarketplaceRootScreenModel>(), null, true, marketplaceRootFactory.creator())
                builder.Bind(null, null, marketplaceRootBinding)

                val homeTabFactory = DiLambda3(2)
                val homeTabType = generic<HomeTabModel>()
                val homeTabBinding = Singleton(ProfileScope, generic<Long>(), true, generic<HomeTabModel>(), null, true, homeTabFactory.creator())
                builder.Bind(null, null, homeTabBinding)

                val storiesSliderFactory = DiLambda3(3)
                val storiesSliderType = generic<StoriesSliderModel>()
                val storiesSliderBinding = Singleton(ProfileScope, generic<Long>(), true, generic<StoriesSliderModel>(), null, true, storiesSliderFactory.creator())
                builder.Bind(null, null, storiesSliderBinding)

                val noticeTabFactory = DiLambda3(4)
                val noticeTabType = generic<NoticeTabModel>()
                val noticeTabBinding = Singleton(ProfileScope, generic<Long>(), true, generic<NoticeTabModel>(), null, true, noticeTabFactory.creator())
                builder.Bind(null, null, noticeTabBinding)

                val companyNewsTabFactory = DiLambda3(5)
                val companyNewsTabType = generic<CompanyNewsTabModel>()
                val companyNewsTabBinding = Singleton(ProfileScope, generic<Long>(), true, generic<CompanyNewsTabModel>(), null, true, companyNewsTabFactory.creator())
                builder.Bind(null, null, companyNewsTabBinding)

                val gkhNewsTabFactory = DiLambda3(6)
                val gkhNewsTabType = generic<GkhNewsTabModel>()
                val gkhNewsTabBinding = Singleton(ProfileScope, generic<Long>(), true, generic<GkhNewsTabModel>(), null, true, gkhNewsTabFactory.creator())
                builder.Bind(null, null, gkhNewsTabBinding)

                // Bound after the news tabs yet given id 0, so the order of bind calls does not
                // follow the factory ids; changing one does not shift the other.
                val camerasFactory = DiLambda3(0)
                val camerasType = generic<CamerasModel>()
                val camerasBinding = Singleton(ProfileScope, generic<Long>(), true, generic<CamerasModel>(), null, true, camerasFactory.creator())
                builder.Bind(null, null, camerasBinding)

                val passesFactory = DiLambda3(7)
                val passesType = generic<PassesModel>()
                val passesBinding = Singleton(ProfileScope, generic<Long>(), true, generic<PassesModel>(), null, true, passesFactory.creator())
                builder.Bind(null, null, passesBinding)

                val ticketTabFactory = DiLambda3(8)
                val ticketTabType = generic<TicketTabModel>()
                val ticketTabBinding = Singleton(ProfileScope, generic<Long>(), true, generic<TicketTabModel>(), null, true, ticketTabFactory.creator())
                builder.Bind(null, null, ticketTabBinding)

                val appealTabFactory = DiLambda3(9)
                val appealTabType = generic<AppealTabModel>()
                val appealTabBinding = Singleton(ProfileScope, generic<Long>(), true, generic<AppealTabModel>(), null, true, appealTabFactory.creator())
                builder.Bind(null, null, appealTabBinding)

                val meterTabFactory = DiLambda3(10)
                val meterTabType = generic<MeterTabModel>()
                val meterTabBinding = Singleton(ProfileScope, generic<Long>(), true, generic<MeterTabModel>(), null, true, meterTabFactory.creator())
                builder.Bind(null, null, meterTabBinding)

                val receptionTabFactory = DiLambda3(11)
                val receptionTabType = generic<ReceptionTabModel>()
                val receptionTabBinding = Singleton(ProfileScope, generic<Long>(), true, generic<ReceptionTabModel>(), null, true, receptionTabFactory.creator())
                builder.Bind(null, null, receptionTabBinding)

                val officesFactory = DiLambda3(12)
                val officesType = generic<OfficesModel>()
                val officesBinding = Singleton(ProfileScope, generic<Long>(), true, generic<OfficesModel>(), null, true, officesFactory.creator())
                builder.Bind(null, null, officesBinding)

                // From here the no-argument factories return to this class: ids 11 to 19 and 21 to
                // 24 each cast the wrapper they receive and construct one model. The wrapper is
                // only checked by the cast, never read.
                val profilesFactory = DiLambda0(11)
                val profilesType = generic<ProfilesModel>()
                val profilesBinding = Singleton(ProfileScope, generic<Long>(), true, generic<ProfilesModel>(), null, true, profilesFactory.creator())
                builder.Bind(null, null, profilesBinding)

                val productTabFactory = DiLambda0(12)
                val productTabType = generic<ProductTabModel>()
                val productTabBinding = Singleton(ProfileScope, generic<Long>(), true, generic<ProductTabModel>(), null, true, productTabFactory.creator())
                builder.Bind(null, null, productTabBinding)

                val favoriteProductTabFactory = DiLambda0(13)
                val favoriteProductTabType = generic<FavoriteProductTabModel>()
                val favoriteProductTabBinding = Singleton(ProfileScope, generic<Long>(), true, generic<FavoriteProductTabModel>(), null, true, favoriteProductTabFactory.creator())
                builder.Bind(null, null, favoriteProductTabBinding)

                val orderTabFactory = DiLambda0(15)
                val orderTabType = generic<OrderTabModel>()
                val orderTabBinding = Singleton(ProfileScope, generic<Long>(), true, generic<OrderTabModel>(), null, true, orderTabFactory.creator())
                builder.Bind(null, null, orderTabBinding)

                val onlinePaymentTabFactory = DiLambda0(16)
                val onlinePaymentTabType = generic<OnlinePaymentTabModel>()
                val onlinePaymentTabBinding = Singleton(ProfileScope, generic<Long>(), true, generic<OnlinePaymentTabModel>(), null, true, onlinePaymentTabFactory.creator())
                builder.Bind(null, null, onlinePaymentTabBinding)

                val receiptsFactory = DiLambda0(17)
                val receiptsType = generic<ReceiptsModel>()
                val receiptsBinding = Singleton(ProfileScope, generic<Long>(), true, generic<ReceiptsModel>(), null, true, receiptsFactory.creator())
                builder.Bind(null, null, receiptsBinding)

                // Case 18 builds a MarketingConsentModel; it is bound in the same Long context as
                // the screen models.
                val marketingConsentFactory = DiLambda0(18)
                val marketingConsentType = generic<MarketingConsentModel>()
                val marketingConsentBinding = Singleton(ProfileScope, generic<Long>(), true, generic<MarketingConsentModel>(), null, true, marketingConsentFactory.creator())
                builder.Bind(null, null, marketingConsentBinding)

                val ticketAccidentsFactory = DiLambda0(19)
                val ticketAccidentsType = generic<TicketAccidentsModel>()
                val ticketAccidentsBinding = Singleton(ProfileScope, generic<Long>(), true, generic<TicketAccidentsModel>(), null, true, ticketAccidentsFactory.creator())
                builder.Bind(null, null, ticketAccidentsBinding)

                // One ticket details model per ticket id
                val ticketDetailsFactory = AppLambda0(22)
                val ticketDetailsType = generic<TicketDetailsModel>()
                // A Multiton takes three types: context Long, argument Long and the created model.
                // A given argument value always yields the same cached instance, and a different
                // value yields a new one.
                val ticketDetailsBinding = Multiton(ProfileScope, generic<Long>(), true, generic<Long>(), generic<TicketDetailsModel>(), null, true, ticketDetailsFactory.creator())
                builder.Bind(null, null, ticketDetailsBinding)

                // Case 21 builds a ChatModel; id 20 is skipped here because that branch imports
                // modules rather than creating an object.
                val chatFactory = DiLambda0(21)
                val chatType = generic<ChatModel>()
                val chatBinding = Singleton(ProfileScope, generic<Long>(), true, generic<ChatModel>(), null, true, chatFactory.creator())
                builder.Bind(null, null, chatBinding)

                val chatSupportFavoriteFactory = DiLambda0(22)
                val chatSupportFavoriteType = generic<ChatSupportFavoriteMessagesModel>()
                val chatSupportFavoriteBinding = Singleton(ProfileScope, generic<Long>(), true, generic<ChatSupportFavoriteMessagesModel>(), null, true, chatSupportFavoriteFactory.creator())
                builder.Bind(null, null, chatSupportFavoriteBinding)

                val chatGroupSearchFactory = DiLambda0(23)
                val chatGroupSearchType = generic<ChatGroupSearchModel>()
                val chatGroupSearchBinding = Singleton(ProfileScope, generic<Long>(), true, generic<ChatGroupSearchModel>(), null, true, chatGroupSearchFactory.creator())
                builder.Bind(null, null, chatGroupSearchBinding)

                // Case 24 constructs a ChatPersonalSettingsModel before returning it.
                val chatPersonalSettingsFactory = DiLambda0(24)
                val chatPersonalSettingsType = generic<ChatPersonalSettingsModel>()
                val chatPersonalSettingsBinding = Singleton(ProfileScope, generic<Long>(), true, generic<ChatPersonalSettingsModel>(), null, true, chatPersonalSettingsFactory.creator())
                builder.Bind(null, null, chatPersonalSettingsBinding)

                // Chat group models, one per group id
                val chatGroupMessagesSearchFactory = AppLambda0(23)
                val chatGroupMessagesSearchType = generic<ChatGroupMessagesSearchModel>()
                // Unlike ticket details, the three chat group models take a String argument, so a
                // lookup must pass the group id as a String; a Long argument would not match this
                // key.
                val chatGroupMessagesSearchBinding = Multiton(ProfileScope, generic<Long>(), true, generic<String>(), generic<ChatGroupMessagesSearchModel>(), null, true, chatGroupMessagesSearchFactory.creator())
                builder.Bind(null, null, chatGroupMessagesSearchBinding)

                val chatGroupMembersFactory = AppLambda0(24)
                val chatGroupMembersType = generic<ChatGroupMembersModel>()
                val chatGroupMembersBinding = Multiton(ProfileScope, generic<Long>(), true, generic<String>(), generic<ChatGroupMembersModel>(), null, true, chatGroupMembersFactory.creator())
                builder.Bind(null, null, chatGroupMembersBinding)

                val chatGroupDetailsFactory = AppLambda0(25)
                val chatGroupDetailsType = generic<ChatGroupDetailsModel>()
                val chatGroupDetailsBinding = Multiton(ProfileScope, generic<Long>(), true, generic<String>(), generic<ChatGroupDetailsModel>(), null, true, chatGroupDetailsFactory.creator())
                builder.Bind(null, null, chatGroupDetailsBinding)

                val autopaymentStateFactory = DiLambda0(26)
                // State is the type nested in AutopaymentSettingsModel, bound as a Long-context
                // singleton through case 26.
                val autopaymentStateType = generic<State>()
                val autopaymentStateBinding = Singleton(ProfileScope, generic<Long>(), true, generic<State>(), null, true, autopaymentStateFactory.creator())
                builder.Bind(null, null, autopaymentStateBinding)

                // A new settings model on every retrieval
                val autopaymentSettingsFactory = DiLambda0(27)
                // This binding takes the builder's own context type instead of Long, so it
                // resolves in the module's default context rather than the per-profile Long
                // context used above.
                val contextType = builder.contextType
                val autopaymentSettingsType = generic<AutopaymentSettingsModel>()
                // A Provider runs its factory on every lookup, so case 27 hands out a new
                // AutopaymentSettingsModel each time and nothing is cached.
                val autopaymentSettingsBinding = Provider(contextType, autopaymentSettingsType, autopaymentSettingsFactory.creator())
                builder.Bind(null, null, autopaymentSettingsBinding)
                // The module builder lambda's result is ignored, so Unit is returned once all
                // bindings are registered.
                return Unit
            }
            1 -> {
                // Maps a compose resource item to its path string, e.g. for use as a key or for
                // lookup.
                val item = value as ResourceItem
                return item.path
            }
            2 -> {
                value as Unit
                return AutopaymentSettingsModel()
            }
            3 -> {
                // Turns one map entry into a Triple of its key, its value and null. For entry "a"
                // to 1 it gives Triple("a", 1, null).
                val entry = value as Map.Entry<*, *>
                return Triple(entry.key, entry.value, null)
            }
            4 -> {
                val entry = value as Map.Entry<*, *>
                // The entry's value must itself be a Map; each inner entry becomes a triple
                // through case 3. The sequence is lazy, so those triples are only built as the
                // caller walks the sequence. For example, an entry k mapped to {a=1, b=2} yields
                // Triple(a, 1, null) and then Triple(b, 2, null).
                return (entry.value as Map<*, *>).asSequence().map(DiLambda0(3))
            }
            7 -> {
                val triple = value as Triple<*, *, *>
                // The second item is cast to a DI key here, not a map, and is returned together
                // with the translator while the first item is dropped.
                val second = triple.second as Key<*, *, *>
                val third = triple.third as CompositeContextTranslator<*, *, *>
                return Pair(second, third)
            }
            8 -> {
                val key = value as Key<*, *, *>
                // Gives the key's internal description text, for example when listing or reporting
                // bindings.
                return key.internalDescription
            }
            9 -> {
                val kClass = value as KClass<*>
                // Uses Koin's getFullName extension to turn a class into its full name.
                return kClass.getFullName()
            }
            10 -> {
                // Describes the account: number, address and whether it was deleted or archived
                val payload = value as CrmProfilePayload
                // The number and address are placed in the text as they are, so a null address
                // appears as the word null.
                val accountNumber = payload.accountNumber
                val accountAddress = payload.accountAddress
                val accountDeletedAt = payload.accountDeletedAt
                // Deletion wins over archival: if both dates are set, only the deletion date is
                // shown. If neither is set, deleteInfo is empty.
                val deleteInfo =
                    if (accountDeletedAt != null) {
                        "был удален ${accountDeletedAt.date.ToDotDate}"
                    } else {
                        run {
                            val accountArchivedAt = payload.accountArchivedAt
                            if (accountArchivedAt != null) "находится в архиве с ${accountArchivedAt.date.ToDotDate}"
                            else ""
                        }
                    }
                // Produces three lines: a leading vertical bar with the account number, the
                // address followed by a period, and the status phrase. With no deletion or archive
                // date, the last line keeps its trailing space and ends there.
                return "|ЛС №$accountNumber\n$accountAddress.\nЛС $deleteInfo"
            }
            11 -> {
                // Ids 11 to 19 all follow this pattern: the cast verifies the binding wrapper and
                // a new model is returned; the singleton that owns the factory decides whether it
                // is ever called again.
                value as NoArgBindingDIWrap<*>
                return ProfilesModel()
            }
            12 -> {
                value as NoArgBindingDIWrap<*>
                return ProductTabModel()
            }
            13 -> {
                value as NoArgBindingDIWrap<*>
                return FavoriteProductTabModel()
            }
            14 -> {
                value as NoArgBindingDIWrap<*>
                return ProfileCoroutineScope()
            }
            15 -> {
                value as NoArgBindingDIWrap<*>
                return OrderTabModel()
            }
            16 -> {
                value as NoArgBindingDIWrap<*>
                return OnlinePaymentTabModel()
            }
            17 -> {
                value as NoArgBindingDIWrap<*>
                return ReceiptsModel()
            }
            18 -> {
                value as NoArgBindingDIWrap<*>
                return MarketingConsentModel()
            }
            19 -> {
                value as NoArgBindingDIWrap<*>
                return TicketAccidentsModel()
            }
            20 -> {
                // Case 20 configures the main builder. It imports the app module first and the
                // stores module after it, so the module built by case 0 is registered before the
                // store bindings.
                val builder = value as DI.MainBuilder
                builder.import(appModule)
                builder.import(storesModule)
                return Unit
            }
            21 -> {
                value as NoArgBindingDIWrap<*>
                return ChatModel()
            }
            22 -> {
                value as NoArgBindingDIWrap<*>
                return ChatSupportFavoriteMessagesModel()
            }
            23 -> {
                value as NoArgBindingDIWrap<*>
                return ChatGroupSearchModel()
            }
            24 -> {
                value as NoArgBindingDIWrap<*>
                val model = ChatPersonalSettingsModel()
                di.rootStore
                return model
            }
            25 -> {
                value as NoArgBindingDIWrap<*>
                return AuthorizedRootScreenModel()
            }
            26 -> {
                value as NoArgBindingDIWrap<*>
                return State()
            }
            27 -> {
                // The Provider bound in case 0 passes a DirectDI here, unlike the singletons,
                // which pass a binding wrapper; the value is only cast.
                value as DirectDI
                return AutopaymentSettingsModel()
            }
            28 -> {
                // Root store creation for the Long-context singleton registered first in case 0.
                value as NoArgBindingDIWrap<*>
                return RootStore()
            }
            else -> {
                // Reached for id 29 from case 0 and for any id without its own branch; the value
                // must still be a binding wrapper, or the cast throws.
                value as NoArgBindingDIWrap<*>
                return NewsRootScreenModel()
            }
        }
    }
}

/** Hands a factory of these bundles to Kodein in the creator form that its binding declares. */
@Suppress("UNCHECKED_CAST")
private fun <F> Any.creator(): F = this as F
