/*
 * Kodein type token that carries the full MarketplaceRootScreenModel type for instance lookups.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package ru.pelvovia.kmp.client.ui.screens.main.home.marketplace

import org.kodein.type.TypeReference

class CreateOrderContentLambda2InlinedProfileInstanceDefault1 : TypeReference<MarketplaceRootScreenModel>()
