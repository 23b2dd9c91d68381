/*
 * Serializes forced reconnects: a mutex guards cancelling the old reconnect job, restarting the
 * listener and sending the reconnect signal.
 */
package common.ws

import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

open class BaseStompWS {
    internal val reconnectMutex = Mutex()
    internal var reconnectJob: Job? = null
    /**
     * Must be assigned before forceReconnect runs, or sending throws.
     */
    internal lateinit var reconnectSignal: SendChannel<Boolean>

    // Stops any running reconnect job, restarts the listener and signals it to reconnect.
    suspend fun forceReconnect() = reconnectMutex.withLock {
        // Joining before restarting keeps two listeners from overlapping.
        reconnectJob?.cancelAndJoin()
        startReconnectListener()
        reconnectSignal.send(true)
    }

    internal open fun startReconnectListener() {}
}
