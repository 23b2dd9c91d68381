/*
 * Holds the client's shared state as one observable map per data kind, most of them keyed by
 * entity id and holding the entity payloads of one EntityStore, and each wrapped in its own
 * MutableStateFlow. Code that holds the store
 * replaces a map's value, and collectors of that flow see the new map, so updates go through the
 * flow rather than by changing a map in place. Every flow starts empty, and the unread total
 * starts at zero. Nothing here links the flows to each other. For example,
 * unreadTicketCommentsTotal is not derived from unreadTicketComments, so whoever writes one must
 * update the other.
 */
package ru.pelvovia.kmp.client.stores

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.datetime.LocalDateTime
import services.appeal.AppealPayload
import services.appeal.AppealTypePayload
import services.auth.ProfilePayload
import services.calculation.SettlementAccountPayload
import services.chat.responses.entities.ChatGroupPayload
import services.chat.responses.entities.ChatMessagePayload
import services.chat.responses.entities.ChatNamespacePayload
import services.chat.responses.entities.ChatProfilePayload
import services.chat.responses.entities.ChatSupportGroupPayload
import services.crm.companies.CrmOfficePayload
import services.crm.meters.CrmMeterPayload
import services.crm.meters.CrmMeterVolumePayload
import services.crm.news.CrmNewsPayload
import services.crm.notices.CrmMomentNoticePayload
import services.crm.notices.CrmNoticePayload
import services.crm.payments.CrmPaymentPayload
import services.crm.profiles.CrmProfilePayload
import services.crm.receipts.CrmReceiptPayload
import services.crm.reception.CrmReceptionRecordPayload
import services.crm.reception.CrmReceptionThemePayload
import services.crm.stories.CrmStoryPayload
import services.marketplace.MarketplaceCategoryPayload
import services.marketplace.MarketplaceFavoritePayload
import services.marketplace.MarketplaceOrderPayload
import services.marketplace.MarketplacePerformerPayload
import services.marketplace.MarketplaceProductPayload
import services.safety.PassPayload
import services.safety.SafetyDevicePayload
import services.storage.StorageFilePayload
import services.ticket.TicketAccidentPayload
import services.ticket.TicketCommentPayload
import services.ticket.TicketPayload

/**
 * Every constructor parameter has a default, so RootStore() gives a fully empty store, and callers
 * can pass in only the flows they want to seed. StateFlow skips a new value that equals the
 * current one, so putting an equal map (for example the same payloads again) does not emit.
 */
public class RootStore(
    public val tickets: MutableStateFlow<Map<Any?, TicketPayload>> = MutableStateFlow(emptyMap()),

    public val ticketTypes: MutableStateFlow<Map<String, Int>> = MutableStateFlow(emptyMap()),
    public val ticketAccidents: MutableStateFlow<Map<Any?, TicketAccidentPayload>> = MutableStateFlow(emptyMap()),
    public val ticketComments: MutableStateFlow<Map<Any?, TicketCommentPayload>> = MutableStateFlow(emptyMap()),
    public val unreadTicketComments: MutableStateFlow<Map<Long, Long>> = MutableStateFlow(emptyMap()),
    public val unreadTicketCommentsTotal: MutableStateFlow<Long> = MutableStateFlow(0L),

    public val appeals: MutableStateFlow<Map<Any?, AppealPayload>> = MutableStateFlow(emptyMap()),
    public val appealTypes: MutableStateFlow<Map<Any?, AppealTypePayload>> = MutableStateFlow(emptyMap()),
    public val meters: MutableStateFlow<Map<Any?, CrmMeterPayload>> = MutableStateFlow(emptyMap()),
    public val metersVolumes: MutableStateFlow<Map<Any?, CrmMeterVolumePayload>> = MutableStateFlow(emptyMap()),
    public val receptions: MutableStateFlow<Map<Any?, CrmReceptionRecordPayload>> = MutableStateFlow(emptyMap()),
    public val receptionThemes: MutableStateFlow<Map<Any?, CrmReceptionThemePayload>> = MutableStateFlow(emptyMap()),
    public val offices: MutableStateFlow<Map<Any?, CrmOfficePayload>> = MutableStateFlow(emptyMap()),
    public val myProfiles: MutableStateFlow<Map<Any?, CrmProfilePayload>> = MutableStateFlow(emptyMap()),
    public val profiles: MutableStateFlow<Map<Any?, ProfilePayload>> = MutableStateFlow(emptyMap()),
    public val news: MutableStateFlow<Map<Any?, CrmNewsPayload>> = MutableStateFlow(emptyMap()),
    public val notices: MutableStateFlow<Map<Any?, CrmNoticePayload>> = MutableStateFlow(emptyMap()),
    public val momentNotices: MutableStateFlow<Map<Any?, CrmMomentNoticePayload>> = MutableStateFlow(emptyMap()),
    public val receipts: MutableStateFlow<Map<Any?, CrmReceiptPayload>> = MutableStateFlow(emptyMap()),
    public val onlinePayments: MutableStateFlow<Map<Any?, CrmPaymentPayload>> = MutableStateFlow(emptyMap()),
    public val settlementAccounts: MutableStateFlow<Map<Any?, SettlementAccountPayload>> = MutableStateFlow(emptyMap()),
    public val stories: MutableStateFlow<Map<Any?, CrmStoryPayload>> = MutableStateFlow(emptyMap()),
    public val passes: MutableStateFlow<Map<Any?, PassPayload>> = MutableStateFlow(emptyMap()),
    public val devices: MutableStateFlow<Map<Any?, SafetyDevicePayload>> = MutableStateFlow(emptyMap()),

    public val marketplaceOrders: MutableStateFlow<Map<Any?, MarketplaceOrderPayload>> = MutableStateFlow(emptyMap()),

    public val marketplaceProducts: MutableStateFlow<Map<Any?, MarketplaceProductPayload>> = MutableStateFlow(emptyMap()),

    public val marketplacePerformers: MutableStateFlow<Map<Any?, MarketplacePerformerPayload>> = MutableStateFlow(emptyMap()),

    public val marketplaceCategories: MutableStateFlow<Map<Any?, MarketplaceCategoryPayload>> = MutableStateFlow(emptyMap()),

    public val marketplaceFavorites: MutableStateFlow<Map<Any?, MarketplaceFavoritePayload>> = MutableStateFlow(emptyMap()),

    public val storageFiles: MutableStateFlow<Map<Any?, StorageFilePayload>> = MutableStateFlow(emptyMap()),

    public val chatGroups: MutableStateFlow<Map<Any?, ChatGroupPayload>> = MutableStateFlow(emptyMap()),
    public val chatMessages: MutableStateFlow<Map<Any?, ChatMessagePayload>> = MutableStateFlow(emptyMap()),
    public val chatProfiles: MutableStateFlow<Map<Any?, ChatProfilePayload>> = MutableStateFlow(emptyMap()),
    public val chatNamespaces: MutableStateFlow<Map<Any?, ChatNamespacePayload>> = MutableStateFlow(emptyMap()),
    public val chatSupportGroups: MutableStateFlow<Map<Any?, ChatSupportGroupPayload>> = MutableStateFlow(emptyMap()),
    public val chatLastSeen: MutableStateFlow<Map<Long, LocalDateTime>> = MutableStateFlow(emptyMap()),

    )
