/*
 * Compose content lambda that draws ConsentBottomSheet for the given model, and both kind branches
 * make the same call. Each call passes updateChangedFlags(1), whose low bit forces the sheet to
 * recompose instead of being skipped.
 */
package ru.pelvovia.kmp.client.ui.views.common.dialog

import com.google.crypto.tink.subtle.Hex

open class MarketingConsentOkDialogLambda1(private val model: MarketingConsentModel, private val kind: Int) : kotlin.jvm.functions.Function2<androidx.compose.runtime.Composer, Int, kotlin.Unit> {
    override fun invoke(p1: androidx.compose.runtime.Composer, p2: Int): kotlin.Unit {
        val result = when (kind) {
                0 -> {
                    val i = androidx.compose.runtime.updateChangedFlags(1)
                    Hex.ConsentBottomSheet(model, p1, i)
                    kotlin.Unit
                }
                else -> {
                    val i = androidx.compose.runtime.updateChangedFlags(1)
                    Hex.ConsentBottomSheet(model, p1, i)
                    kotlin.Unit
                }
            }
        return result

    }



}
