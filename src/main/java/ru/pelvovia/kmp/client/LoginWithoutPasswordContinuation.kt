/*
 * Holds the suspended state of AppSettings.loginWithoutPassword: a step label, the last result and
 * saved locals. On resume, invokeSuspend stores the result, flags the label and calls
 * loginWithoutPassword again with null arguments and itself as continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")

package ru.pelvovia.kmp.client

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

class LoginWithoutPasswordContinuation(val AS:AppSettings,cont: Continuation<Any?>): ContinuationImpl(cont) {
    var label:Int = 0
    var result:Any? = null
    var id:Long?=null
    var name:String?=null
    var reader:DetailedProgress?=null
    var list1:List<*>? = null
    var list2:List<*>? = null
    var firstRef: Ref.ObjectRef<*>? = null
    var lastRef:Ref.ObjectRef<*>?=null
    override fun invokeSuspend(result: Result<Any?>) : Any?{
        this.result = result
        // OR with Int.MIN_VALUE sets only the sign bit and keeps the step in the lower bits, e.g.
        // 2 becomes Int.MIN_VALUE + 2.
        this.label = this.label or Int.MIN_VALUE
        // Re-enters the suspend function with this continuation.
        return (AS::loginWithoutPassword as (String?, Long?, Continuation<Any?>) -> Any?)(null, null, this)
    }
}
