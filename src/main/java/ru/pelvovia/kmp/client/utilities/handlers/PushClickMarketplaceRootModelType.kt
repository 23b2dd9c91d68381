/*
 * Captures MarketplaceRootScreenModel for Kodein; the TypeReference superclass keeps the type
 * argument after erasure.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package ru.pelvovia.kmp.client.utilities.handlers

import org.kodein.type.TypeReference
import ru.pelvovia.kmp.client.ui.screens.main.home.marketplace.MarketplaceRootScreenModel

private class PushClickMarketplaceRootModelType :
  TypeReference<MarketplaceRootScreenModel>()
