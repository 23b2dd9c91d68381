/*
 * Captures MarketplacePerformerStore as a Kodein type token through this subclass's supertype.
 */
package ru.pelvovia.kmp.client.stores

import org.kodein.type.TypeReference

import ru.pelvovia.kmp.client.stores.marketplace.MarketplacePerformerStore

internal class StoresModuleScopedSingleton57 : TypeReference<MarketplacePerformerStore>()
