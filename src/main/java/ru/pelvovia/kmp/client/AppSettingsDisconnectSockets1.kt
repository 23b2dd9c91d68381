/*
 * Continuation for AppSettings.disconnectSockets: each resume stores the incoming result, sets the
 * sign bit of label to mark a resume, and re-enters disconnectSockets with this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ru.pelvovia.kmp.client

import kotlin.coroutines.jvm.internal.ContinuationImpl

class AppSettingsDisconnectSockets1(
    val appSettings: AppSettings,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    var label: Int = 0
    var result: Result<Any?> = Result.success(null)

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = (label) or Int.MIN_VALUE
        return appSettings.disconnectSockets(this)
    }
}
