/*
 * Holds the client's shared state as one observable map per data kind, each keyed by String and
 * holding Int values, and each wrapped in its own MutableStateFlow. Code that holds the store
 * replaces a map's value, and collectors of that flow see the new map, so updates go through the
 * flow rather than by changing a map in place. Every flow starts empty, and the unread total
 * starts at zero. Nothing here links the flows to each other. For example,
 * unreadTicketCommentsTotal is not derived from unreadTicketComments, so whoever writes one must
 * update the other.
 */
package ru.pelvovia.kmp.client.stores

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.Serializable

/**
 * Every constructor parameter has a default, so RootStore() gives a fully empty store, and callers
 * can pass in only the flows they want to seed. StateFlow skips a new value that equals the
 * current one. Arrays compare by identity, so if ticketComments gets a map holding a freshly built
 * array with the same contents as before, the flow still emits, whereas an equal Map<String, Int>
 * does not.
 */
@Serializable
public class RootStore(
    public val tickets: MutableStateFlow<Map<String, Int>> = MutableStateFlow(emptyMap()),

    public val ticketTypes: MutableStateFlow<Map<String, Int>> = MutableStateFlow(emptyMap()),
    public val ticketAccidents: MutableStateFlow<Map<String, Int>> = MutableStateFlow(emptyMap()),
    public val ticketComments: MutableStateFlow<Map<String, Array<Int>>> = MutableStateFlow(emptyMap()),
    public val unreadTicketComments: MutableStateFlow<Map<String, Int>> = MutableStateFlow(emptyMap()),
    public val unreadTicketCommentsTotal: MutableStateFlow<Long> = MutableStateFlow(0L),

    public val appeals: MutableStateFlow<Map<String, Int>> = MutableStateFlow(emptyMap()),
    public val appealTypes: MutableStateFlow<Map<String, Int>> = MutableStateFlow(emptyMap()),
    public val meters: MutableStateFlow<Map<String, Int>> = MutableStateFlow(emptyMap()),
    public val metersVolumes: MutableStateFlow<Map<String, Int>> = MutableStateFlow(emptyMap()),
    public val receptions: MutableStateFlow<Map<String, Int>> = MutableStateFlow(emptyMap()),
    public val receptionThemes: MutableStateFlow<Map<String, Int>> = MutableStateFlow(emptyMap()),
    public val offices: MutableStateFlow<Map<String, Int>> = MutableStateFlow(emptyMap()),
    public val myProfiles: MutableStateFlow<Map<String, Int>> = MutableStateFlow(emptyMap()),
    public val profiles: MutableStateFlow<Map<String, Int>> = MutableStateFlow(emptyMap()),
    public val news: MutableStateFlow<Map<String, Int>> = MutableStateFlow(emptyMap()),
    public val notices: MutableStateFlow<Map<String, Int>> = MutableStateFlow(emptyMap()),
    public val momentNotices: MutableStateFlow<Map<String, Int>> = MutableStateFlow(emptyMap()),
    public val receipts: MutableStateFlow<Map<String, Int>> = MutableStateFlow(emptyMap()),
    public val onlinePayments: MutableStateFlow<Map<String, Int>> = MutableStateFlow(emptyMap()),
    public val settlementAccounts: MutableStateFlow<Map<String, Int>> = MutableStateFlow(emptyMap()),
    public val stories: MutableStateFlow<Map<String, Int>> = MutableStateFlow(emptyMap()),
    public val passes: MutableStateFlow<Map<String, Int>> = MutableStateFlow(emptyMap()),
    public val devices: MutableStateFlow<Map<String, Int>> = MutableStateFlow(emptyMap()),

    public val marketplaceOrders: MutableStateFlow<Map<String, Int>> = MutableStateFlow(emptyMap()),

    public val marketplaceProducts: MutableStateFlow<Map<String, Int>> = MutableStateFlow(emptyMap()),

    public val marketplacePerformers: MutableStateFlow<Map<String, Int>> = MutableStateFlow(emptyMap()),

    public val marketplaceCategories: MutableStateFlow<Map<String, Int>> = MutableStateFlow(emptyMap()),

    public val marketplaceFavorites: MutableStateFlow<Map<String, Int>> = MutableStateFlow(emptyMap()),

    public val storageFiles: MutableStateFlow<Map<String, Int>> = MutableStateFlow(emptyMap()),

    public val chatGroups: MutableStateFlow<Map<String, Int>> = MutableStateFlow(emptyMap()),
    public val chatMessages: MutableStateFlow<Map<String, Int>> = MutableStateFlow(emptyMap()),
    public val chatProfiles: MutableStateFlow<Map<String, Int>> = MutableStateFlow(emptyMap()),
    public val chatNamespaces: MutableStateFlow<Map<String, Int>> = MutableStateFlow(emptyMap()),
    public val chatSupportGroups: MutableStateFlow<Map<String, Int>> = MutableStateFlow(emptyMap()),
    public val chatLastSeen: MutableStateFlow<Map<String, Int>> = MutableStateFlow(emptyMap()),

    )
