/*
 * Keeps the state of BaseStompWS.subscribe while it is suspended, with fields that carry its
 * values across resumptions. invokeSuspend saves the result, sets the sign bit of label and calls
 * subscribe again with this continuation.
 */
package common.ws

import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.sync.MutexImpl
import ru.pelvovia.kmp.client.utilities.listeners.ChatListener

class BaseStompWsSubscribeContinuation(
    private val ws: BaseStompWS,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {

    var label: Int = 0
    var savedString: String? = null
    var result: Result<Any?> = Result.success(null)
    var listener: ChatListener? = null
    var savedAny: Any? = null
    var mutex: MutexImpl? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return ws.subscribe(null, this, null)
    }
}
