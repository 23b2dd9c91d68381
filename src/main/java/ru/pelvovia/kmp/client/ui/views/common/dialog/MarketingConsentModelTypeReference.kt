/*
 * Captures MarketingConsentModel as a generic Kodein type token for dependency lookups.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package ru.pelvovia.kmp.client.ui.views.common.dialog

class MarketingConsentModelTypeReference : org.kodein.type.TypeReference<MarketingConsentModel>() {
}
