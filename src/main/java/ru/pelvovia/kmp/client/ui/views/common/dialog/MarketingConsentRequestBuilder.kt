/*
 * Being a singleton object, one instance serves every call site that needs an empty
 * HttpRequestBuilder block.
 */
package ru.pelvovia.kmp.client.ui.views.common.dialog

// Default request configuration: leaves the builder unchanged.
object MarketingConsentRequestBuilder : kotlin.jvm.functions.Function1<io.ktor.client.request.HttpRequestBuilder, kotlin.Unit> {
    override fun invoke(p1: io.ktor.client.request.HttpRequestBuilder) {
    }


}
