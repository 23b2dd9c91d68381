/*
 * Recomposes one of three reception screens for the same model. The screen is chosen by `kind`:
 * the bottom sheet, the office choice or the record form. The incoming `changed` flags are never
 * forwarded. Every branch passes `updateChangedFlags(1)` together with the given composer instead.
 */
package ru.pelvovia.kmp.client.ui.screens.main.receptions

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

import kotlin.jvm.functions.Function2

/**
 * Composes one of the reception screens again for [model]:
 * [kind] 0 is the bottom sheet, 1 the office choice, anything else the record form.
 */
class ReceptionCreateSheetHost(
    private val model: ReceptionCreateModel,
    // Not read.
    changed: Int,
    private val kind: Int,
) : Function2<Composer, Int, Unit> {

    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // Any kind other than 0 or 1 composes the record form.
        when (kind) {
            0 ->
                BottomSheet(
                    model,
                    composer,
                    updateChangedFlags(1),
                )
            1 ->
                SelectOfficeScreen(
                    model,
                    composer,
                    updateChangedFlags(1),
                )
            else ->
                CreateReceptionRecordScreen(
                    model,
                    composer,
                    updateChangedFlags(1),
                )
        }
    }
}
