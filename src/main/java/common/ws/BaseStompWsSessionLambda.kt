/*
 * Wraps a Boolean in a two-argument suspend function that just returns it. Invoke builds a fresh
 * instance through create, which stores the argument in flag. It then runs invokeSuspend, which
 * rethrows a failed result or else returns flag.
 */
package common.ws

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

class BaseStompWsSessionLambda(
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion),
    Function2<Boolean, Continuation<Any?>, Any?> {

    var flag: Boolean = false

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Any?> {
        // Each call gets its own instance, so flag is never shared between calls.
        val continuation = BaseStompWsSessionLambda(completion as Continuation<Any?>)
        continuation.flag = value as Boolean // Распаковываем значение из Any?
        return continuation
    }

    override fun invoke(p1: Boolean, p2: Continuation<Any?>): Any? =
        (create(p1, p2) as BaseStompWsSessionLambda).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        // Возвращает значение, переданное в create
        return flag
    }
}
