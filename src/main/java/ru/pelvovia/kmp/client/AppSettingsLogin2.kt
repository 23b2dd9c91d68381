/*
 * Continuation for the three-argument AppSettings.login overload: its fields keep the values that
 * call needs across suspensions, and each resume stores the result, sets label's sign bit and
 * re-enters login with this.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ru.pelvovia.kmp.client

import common.network.TokenProvider.PrivateUserCredentials
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref.ObjectRef
import okhttp3.internal.http1.HeadersReader

class AppSettingsLogin2(
    val appSettings: AppSettings,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    /**
     * Nothing in this class sets these fields; login receives this continuation and is where they
     * can be filled and read.
     */
    var lastLong: Long = 0L
    var credentials: PrivateUserCredentials? = null
    var headersReader: HeadersReader? = null
    var objectRef2: ObjectRef<*>? = null
    var objectRef3: ObjectRef<*>? = null
    var listOne: List<*>? = null
    var listTwo: List<*>? = null
    var objectRef7: ObjectRef<*>? = null
    var label: Int = 0
    var result: Result<Any?> = Result.success(null)

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = (label) or Int.MIN_VALUE
        return appSettings.login(null, 0L, null, this)
    }
}
