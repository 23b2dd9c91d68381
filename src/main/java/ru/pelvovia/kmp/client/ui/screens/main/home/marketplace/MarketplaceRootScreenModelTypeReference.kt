/*
 * Kodein type token for the generic MarketplaceRootScreenModel type.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.marketplace

import org.kodein.type.TypeReference

class MarketplaceRootScreenModelTypeReference: TypeReference<MarketplaceRootScreenModel>()
