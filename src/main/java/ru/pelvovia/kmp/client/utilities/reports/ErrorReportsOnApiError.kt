/*
 * The coroutine bodies of ErrorReports.onApiError and onApiErrorAndSend as one object, chosen by
 * classId, for the Api error handler (SetupHelperCallback id 0): id 0 records a crash within two
 * seconds (run blocking, before the process goes on), any other id records the error and
 * schedules a delayed send.
 */
package ru.pelvovia.kmp.client.utilities.reports

import common.network.ApiError
import kotlin.coroutines.Continuation
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeoutOrNull

/**
 * [completion] stands where the compiled lambda kept its continuation; callers pass null and it
 * is not used.
 */
class ErrorReportsOnApiError(
    private val error: ApiError,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
    private val classId: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (classId) {
            0 -> withTimeoutOrNull(2.seconds) { ErrorReports.record(error) }
            else -> {
                ErrorReports.record(error)
                ErrorReports.sendSoon(false)
            }
        }
    }
}
