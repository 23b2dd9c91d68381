/*
 * Holds the consent dialog's state: the sheet to show, an html text flow, and an isSaving flag
 * that doRequests switches around the save request. Opening a document sets the sheet and loads
 * the document's page, keeping the text of its content block.
 */
package ru.pelvovia.kmp.client.ui.views.common.dialog

import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue

import common.support.mime.filetype.extensions.extractAndFormatMarketingConsentHtml
import common.ui.scopes.doRequests
import io.github.melmerex.vortex.model.screenModelScope
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText

import kotlinx.coroutines.flow.MutableStateFlow

class MarketingConsentModel : common.ui.models.PelvoviaScreenModel() {
    val html = MutableStateFlow<String?>(null)

    val isSaving: kotlinx.coroutines.flow.MutableStateFlow<Boolean> = kotlinx.coroutines.flow.MutableStateFlow(false)
    /**
     * Backed by Compose state, so setting it to null, as the dialog's close action does,
     * recomposes whatever reads it.
     */
    var sheet: MarketingConsentState? by androidx.compose.runtime.mutableStateOf(null)

    // Sends the consent choice and stores it in the current session's profile.
    fun save(isAgreed: Boolean) {
        screenModelScope.doRequests({ isSaving.value = it }) {
            services.crm.CrmApi.updateMarketingConsent(isAgreed)
            // If updateMarketingConsent throws, the block stops here and the stored session is
            // left untouched.
            val sesreq = ru.pelvovia.kmp.client.AppSettings.getSessionOrThrow()
            // copy replaces only me.marketingConsent and keeps every other session and profile
            // field.
            ru.pelvovia.kmp.client.AppSettings.setSession(sesreq.copy(me = sesreq.me.copy(
                marketingConsent = isAgreed
            )))
        }
    }

    fun openAdvertisingConsent() = open(ConsentSheet.marketing)

    fun openPersonalDataConsent() = open(ConsentSheet.personalData)

    // Shows the sheet at once; its text arrives when the page is loaded.
    private fun open(consent: ConsentSheet) {
        sheet = MarketingConsentState(consent)
        html.value = null
        screenModelScope.doRequests {
            val page = HttpClient().use { it.get(consent.url) { MarketingConsentRequestBuilder(this) }.bodyAsText() }
            html.value = page.extractAndFormatMarketingConsentHtml(consent.blockClass)
        }
    }
}
