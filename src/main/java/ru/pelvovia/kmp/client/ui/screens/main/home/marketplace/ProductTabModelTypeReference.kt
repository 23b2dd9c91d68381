/*
 * Kodein type token that captures the ProductTabModel type for lookups.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package ru.pelvovia.kmp.client.ui.screens.main.home.marketplace

import org.kodein.type.TypeReference

class ProductTabModelTypeReference : TypeReference<ProductTabModel>()
