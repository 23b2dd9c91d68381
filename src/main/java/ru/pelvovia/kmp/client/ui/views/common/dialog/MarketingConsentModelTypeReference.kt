/*
 * Captures MarketingConsentModel as a generic Kodein type token for dependency lookups.
 */
package ru.pelvovia.kmp.client.ui.views.common.dialog

class MarketingConsentModelTypeReference : org.kodein.type.TypeReference<MarketingConsentModel>() {
}
