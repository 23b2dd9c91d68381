/*
 * Click action for the consent dialog, chosen by kind when it is built.
 */
package ru.pelvovia.kmp.client.ui.views.common.dialog

// Kind 0 closes the sheet; any other kind saves a refused consent.
open class MarketingConsentOkDialogLambda2(private val model: MarketingConsentModel, private val kind: Int) : kotlin.jvm.functions.Function0<kotlin.Unit> {
    override fun invoke(): kotlin.Unit {
        val result = when (kind) {
                0 -> {
                    // Clearing sheet hides the dialog through its Compose state and sends nothing.
                    model.sheet = null
                    kotlin.Unit
                }
                else -> {
                    // The refusal goes out through the API, and isSaving tracks the request.
                    model.save(false)
                    kotlin.Unit
                }
            }
        return result

    }



}
