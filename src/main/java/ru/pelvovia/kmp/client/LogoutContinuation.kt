/*
 * Keeps the step label and last result for AppSettings.logout across suspensions. Each resume
 * records the result, sets the label's sign bit and re-enters logout with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")

package ru.pelvovia.kmp.client

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class LogoutContinuation(val AS:AppSettings, it: Continuation<Any?>):ContinuationImpl(it) {
    var label:Int = 0
    var result:Any? = null
    override fun invokeSuspend(result: Result<Any?>):Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        // Re-enters the suspend function with this continuation.
        return (AS::logout as (Continuation<Any?>) -> Any?)(this)
    }
}
