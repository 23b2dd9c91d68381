/*
 * Provides the suspend block that closes the rating sheet by passing a status object to dismiss.
 * create copies the block for a new continuation, keeping dismiss and the variant. invoke builds
 * that copy and runs invokeSuspend at once; invokeSuspend rethrows any failure in the incoming
 * result before calling dismiss. classId 0 sends AppealGisStatusLambda0(2), and any other value
 * sends AppealGisStatusLambda0(4).
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package ru.pelvovia.kmp.client.ui.views.core.appeals

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure
import services.appeal.AppealGisStatusLambda0

// Suspend block that dismisses the sheet with a status selected by classId.
class AppealBottomSheetRateDismiss(
    val dismiss: Function1<Any?, Any?>,
    continuation: Continuation<Any?>?,
    val classId: Int,
) : SuspendLambda(1, continuation), Function1<Continuation<Any?>, Any?> {

    override fun create(
        completion: Continuation<*>,
    ): Continuation<Unit> {
        // The branches differ only in the classId passed on, so a copy keeps this instance's
        // variant: 0 stays 0, anything else becomes 1.
        when (classId) {
            0 -> return AppealBottomSheetRateDismiss(
                dismiss,
                completion as Continuation<Any?>,
                0,
            ) as Continuation<Unit>
            else -> return AppealBottomSheetRateDismiss(
                dismiss,
                completion as Continuation<Any?>,
                1,
            ) as Continuation<Unit>
        }
    }

    override operator fun invoke(
        continuation: Continuation<Any?>,
    ): Any? {
        when (classId) {
            0 -> {
                (create(continuation) as AppealBottomSheetRateDismiss).invokeSuspend(Result.success(Unit))
                // The value of invokeSuspend is dropped and Unit is returned, so this path never
                // reports suspension to its caller.
                return Unit
            }
            else -> {
                (create(continuation) as AppealBottomSheetRateDismiss).invokeSuspend(Result.success(Unit))
                return Unit
            }
        }
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (classId) {
            0 -> {
                // Rethrows the exception held in a failed Result. invoke always passes
                // Result.success(Unit), so this throws only when the block is resumed elsewhere
                // with a failure.
                result.throwOnFailure()
                dismiss.invoke(AppealGisStatusLambda0(2))
                return Unit
            }

            else -> {
                result.throwOnFailure()
                // Every nonzero classId, including the 1 that create assigns, reaches this branch.
                dismiss.invoke(AppealGisStatusLambda0(4))
                return Unit
            }
        }
    }
}
