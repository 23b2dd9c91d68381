/*
 * Captures MarketplacePerformerStore as a Kodein type token through this subclass's supertype.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package ru.pelvovia.kmp.client.stores

import org.kodein.type.TypeReference

import ru.pelvovia.kmp.client.stores.marketplace.MarketplacePerformerStore

internal class StoresModuleScopedSingleton57 : TypeReference<MarketplacePerformerStore>()
