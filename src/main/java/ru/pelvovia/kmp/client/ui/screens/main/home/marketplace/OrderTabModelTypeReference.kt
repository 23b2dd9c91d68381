/*
 * Kodein type token for the OrderTabModel type.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.marketplace

import org.kodein.type.TypeReference

class OrderTabModelTypeReference : TypeReference<OrderTabModel>()
