/*
 * Kodein type token that carries the full MarketplaceRootScreenModel type for instance lookups.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.marketplace

import org.kodein.type.TypeReference

class CreateOrderContentLambda2InlinedProfileInstanceDefault1 : TypeReference<MarketplaceRootScreenModel>()
