/*
 * Kodein type token that captures the ProductTabModel type for lookups.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.marketplace

import org.kodein.type.TypeReference

class ProductTabModelTypeReference : TypeReference<ProductTabModel>()
