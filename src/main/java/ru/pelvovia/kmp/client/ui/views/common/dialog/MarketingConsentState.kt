/*
 * Which consent document the consent sheet shows (MarketingConsentModel.sheet).
 */
package ru.pelvovia.kmp.client.ui.views.common.dialog

data class MarketingConsentState(val consent: ConsentSheet)
