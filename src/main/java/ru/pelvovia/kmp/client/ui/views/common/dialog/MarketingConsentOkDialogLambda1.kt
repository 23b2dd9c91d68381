/*
 * Compose content lambda that draws ConsentBottomSheet for the given model, and both kind branches
 * make the same call. Each call passes updateChangedFlags(1), whose low bit forces the sheet to
 * recompose instead of being skipped.
 */
// updateChangedFlags is internal to the runtime (compiled restart blocks call it).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ru.pelvovia.kmp.client.ui.views.common.dialog

import common.ui.utilities.composableOf
import androidx.compose.runtime.Composable

open class MarketingConsentOkDialogLambda1(private val model: MarketingConsentModel, private val kind: Int) : kotlin.jvm.functions.Function2<androidx.compose.runtime.Composer, Int, kotlin.Unit> {
    override fun invoke(p1: androidx.compose.runtime.Composer, p2: Int): kotlin.Unit {
        val result = when (kind) {
                0 -> {
                    val i = androidx.compose.runtime.updateChangedFlags(1)
                    consentBottomSheet(model, p1, i)
                    kotlin.Unit
                }
                else -> {
                    val i = androidx.compose.runtime.updateChangedFlags(1)
                    consentBottomSheet(model, p1, i)
                    kotlin.Unit
                }
            }
        return result

    }



}

private val consentBottomSheetContent: @Composable (MarketingConsentModel) -> Unit = { ConsentBottomSheet(it) }

/** ConsentBottomSheet in its compiled form (model, composer, change flags). */
@Suppress("UNCHECKED_CAST")
private val consentBottomSheet: Function3<MarketingConsentModel, androidx.compose.runtime.Composer, Int, kotlin.Unit>
    get() = composableOf<Function3<MarketingConsentModel, androidx.compose.runtime.Composer, Int, kotlin.Unit>>(consentBottomSheetContent)
