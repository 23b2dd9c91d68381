/*
 * Renders the content slot of a rating bottom sheet, with classId choosing how payload is read: 0
 * treats it as an AppealPayload, any other value as a TicketPayload. Either branch remembers a
 * PelvoviaDialogLambda0 built from the captured flag, payload, screen model, dismiss, onRate and
 * date-time plus the slot's action. That content goes inside CustomProgressWrapper, driven by
 * isLoading. Each branch uses its own fixed remember key, so appeal and ticket content are
 * remembered separately.
 */
package ru.pelvovia.kmp.client.ui.views.core.appeals

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.rememberComposableLambda
import common.payloads.PelvoviaDateTime
import common.ui.components.custom.CustomProgressWrapper
import common.ui.components.dialog.PelvoviaDialogLambda0
import common.ui.models.PelvoviaScreenModel
import services.appeal.AppealPayload
import services.ticket.TicketPayload

/**
 * All fields are fixed at construction; only action, composer and changed arrive per call, so the
 * dirty check below tracks action alone.
 */
class AppealBottomSheetRateLambda1(
    val isLoading: Boolean,
    val flag: Boolean,
    val payload: Any,
    val screenModel: PelvoviaScreenModel,
    val dismiss: Function1<Any?, Any?>,
    val onRate: Function3<Any?, Any?, Any?, Any?>,
    val dateTime: PelvoviaDateTime,
    val classId: Int,
) : Function4<ColumnScope, Function1<Any?, Any?>, Composer, Int, Unit> {
    override fun invoke(
        scope: ColumnScope,
        action: Function1<Any?, Any?>,
        composer: Composer,
        changed: Int
    ) {
        when (classId) {
            0 -> {
                var dirty = changed
                // The cast throws ClassCastException if classId 0 is paired with a payload that is
                // not an AppealPayload.
                val appeal: AppealPayload = (payload as AppealPayload)
                // Marks whether the action instance changed since the last composition.
                if ((dirty and 0x30) == 0) {
                    // Example: changed = 0 with a new action instance gives dirty = 32, while the
                    // same instance gives 16.
                    dirty = dirty or if (composer.changedInstance(action)) 32 else 16
                }
                // When dirty and 0x91 equals 144 (bits 16 and 128 set, bit 1 clear), the second
                // argument is false and the composer may skip. Otherwise the content is rebuilt.
                if (composer.shouldExecute((dirty and 0x91) != 144, dirty and 1)) {
                    val content = rememberComposableLambda(
                        1950734466,
                        PelvoviaDialogLambda0(flag, appeal, screenModel, dismiss, action, onRate, dateTime, 3),
                        composer
                    )
                    CustomProgressWrapper(isLoading, null, null, null, content, composer, 24576, 14)
                } else {
                    // Skipping keeps the wrapper and dialog already emitted without re-reading the
                    // captured fields.
                    composer.skipToGroupEnd()
                }
            }

            else -> {
                var dirty = changed
                // Any classId other than 0 lands here, so the payload must be a TicketPayload or
                // the cast throws.
                val ticket: TicketPayload = (payload as TicketPayload)
                // Marks whether the action instance changed since the last composition.
                if ((dirty and 0x30) == 0) {
                    dirty = dirty or if (composer.changedInstance(action)) 32 else 16
                }
                if (composer.shouldExecute((dirty and 0x91) != 144, dirty and 1)) {
                    // Mirrors the appeal branch, but passes the ticket and variant 4 of
                    // PelvoviaDialogLambda0 under a separate remember key.
                    val content = rememberComposableLambda(
                        -1116014887,
                        PelvoviaDialogLambda0(flag, ticket, screenModel, dismiss, action, onRate, dateTime, 4),
                        composer
                    )
                    CustomProgressWrapper(isLoading, null, null, null, content, composer, 24576, 14)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
