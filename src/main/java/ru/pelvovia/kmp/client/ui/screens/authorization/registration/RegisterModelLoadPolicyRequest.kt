/*
 * An object implementing (HttpRequestBuilder) -> Unit that fits wherever a Ktor request-builder
 * block is expected.
 */
package ru.pelvovia.kmp.client.ui.screens.authorization.registration

import io.ktor.client.request.HttpRequestBuilder

// Default request configuration for the policy request; changes nothing.
object RegisterModelLoadPolicyRequest : (HttpRequestBuilder) -> Unit {
    override fun invoke(p1: HttpRequestBuilder) {
    }
}
