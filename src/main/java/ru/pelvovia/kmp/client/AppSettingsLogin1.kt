/*
 * Continuation for the AppSettings.login overload taking a value and a Long: each resume stores
 * the result, sets label's sign bit and calls login again with this.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ru.pelvovia.kmp.client

import kotlin.coroutines.jvm.internal.ContinuationImpl

class AppSettingsLogin1(
    val appSettings: AppSettings,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    var label: Int = 0
    var result: Result<Any?> = Result.success(null)

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = (label) or Int.MIN_VALUE
        return appSettings.login(null, 0L, this)
    }
}
