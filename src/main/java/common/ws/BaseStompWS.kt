/*
 * Keeps one shared STOMP-over-WebSocket session, whose URL comes from a subclass, and runs each
 * topic subscription on it as a coroutine that feeds a ChatListener. Sessions are made lazily
 * under a mutex with bounded retry. A failed send posts to a conflated channel, whose listener
 * coroutine closes the session, retries with growing delays until it connects, then relaunches
 * every registered topic. While a reconnect runs, a sessionReady flag makes session() callers
 * wait. Topic registrations and subscription jobs are shared state guarded by mutex, and
 * disconnect clears both and restarts the listener.
 */
package common.ws

import common.network.Api.Companion.ServiceConnectionType
import common.network.ApiError
import common.network.TokenProvider
import common.network.defaultSettings
import common.support.log.Log
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import java.io.IOException
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull
import org.hildan.krossbow.stomp.ConnectionTimeout
import org.hildan.krossbow.stomp.StompClient
import org.hildan.krossbow.stomp.StompSession
import org.hildan.krossbow.stomp.config.HeartBeat
import org.hildan.krossbow.stomp.subscribeText
import org.hildan.krossbow.websocket.WebSocketConnectionException
import org.hildan.krossbow.websocket.ktor.KtorWebSocketClient
import ru.pelvovia.kmp.client.utilities.listeners.ChatListener
import kotlin.coroutines.cancellation.CancellationException

/**
 * logTag names log entries and coroutines, while apiName and connectionType are only passed to
 * defaultSettings when each HTTP client is built.
 */
abstract class BaseStompWS(protected val logTag: String, protected val apiName: String, protected val connectionType: ServiceConnectionType) {

    /**
     * Logs uncaught failures from coroutines in scope, so a crashed subscription or callback does
     * not take the process down.
     */
    protected val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        if (Log.isLoggable(Log.Level.warn, logTag)) {
            Log.write(Log.Level.warn, logTag, "Необработанное исключение: $throwable")
        }
    }
    /**
     * SupervisorJob keeps one failing subscription or reconnect from cancelling its sibling
     * coroutines in the same scope.
     */
    protected val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO + CoroutineName("$logTag-Scope") + exceptionHandler)

    /**
     * Guards registeredTopics, subscriptionJobs and _session, and it is held across session
     * creation in session().
     */
    protected val mutex = Mutex()
    protected val reconnectMutex = Mutex()
    /**
     * Holds the listener per topic so it outlives session changes, and performReconnect
     * resubscribes every entry here.
     */
    protected val registeredTopics = mutableMapOf<String, ChatListener>()
    protected val subscriptionJobs = mutableMapOf<String, Job>()
    /**
     * CONFLATED keeps only the latest unread signal, so a burst of failed sends triggers at most
     * one queued reconnect.
     */
    protected val reconnectSignal = Channel<Boolean>(Channel.CONFLATED)
    /**
     * Starts true so the first session() call does not wait, and it is false only while
     * performReconnect runs.
     */
    val sessionReady = MutableStateFlow(true)

    protected var _session: StompSession? = null
    private var reconnectJob: Job? = null

    var onReconnected: (suspend () -> Unit)? = null

    private val BASE_DELAY_MS = 2000L
    private val MAX_DELAY_MS = 300000L

    init { startReconnectListener() }

    /**
     * Records the handler before any connection attempt, so the topic is restored on reconnect
     * even if this call fails to obtain a session.
     */
    suspend fun subscribe(topic: String, handler: ChatListener): Job {
        mutex.lock()
        try {
            registeredTopics[topic] = handler
            val existingJob = subscriptionJobs[topic]
            if (existingJob != null && existingJob.isActive) return existingJob
        } finally { mutex.unlock() }

        // The mutex is released first because session() locks it too, and kotlinx Mutex is not
        // reentrant.
        val session = session()

        mutex.lock()
        try {
            // A second check is needed because another caller may have started a job for this
            // topic while the mutex was released.
            val recheckJob = subscriptionJobs[topic]
            if (recheckJob != null && recheckJob.isActive) return recheckJob
            val job = launchSubscription(topic, handler, session)
            subscriptionJobs[topic] = job
            return job
        } finally { mutex.unlock() }
    }

    private fun launchSubscription(topic: String, handler: ChatListener, session: StompSession): Job {
        return scope.launch(CoroutineName("$logTag-Sub-$topic")) {
            // Each message is passed to the handler in order on the IO dispatcher, and the job
            // ends when the session's subscription flow completes or the job is cancelled.
            session.subscribeText(topic).collect { handler.onMessage(it) }
        }
    }

    suspend fun disconnect() {
        reconnectMutex.withLock {
            // Cancelling and joining the listener also cancels any performReconnect running inside
            // it, and that call's finally block sets sessionReady back to true.
            reconnectJob?.cancelAndJoin()
            // Drop any pending reconnect signals before restarting the listener
            while (!reconnectSignal.tryReceive().isFailure) {}
            // A fresh listener is started so that signals sent after disconnect still lead to a
            // reconnect.
            startReconnectListener()
        }

        val sessionToClose = mutex.withLock {
            subscriptionJobs.values.forEach { it.cancel() }
            subscriptionJobs.clear()
            // Clearing registrations here means a later reconnect restores no topics until
            // subscribe is called again.
            registeredTopics.clear()
            val sessionToClose = _session
            _session = null
            sessionToClose
        }
        safeClose(sessionToClose)
    }

    /**
     * Skips the channel and its queue and calls performReconnect(true) directly, so its first
     * attempt has no delay. It can overlap a reconnect already running in the listener.
     */
    fun forceReconnect() {
        if (Log.isLoggable(Log.Level.debug, logTag)) {
            Log.write(Log.Level.debug, logTag, "Запрошен мгновенный принудительный реконнект")
        }
        scope.launch(CoroutineName("$logTag-Force-Reconnect")) {
            performReconnect(true)
        }
    }

    suspend fun session(): StompSession {
        sessionReady.first { it }
        // The mutex is held through createSessionWithRetry, so concurrent callers wait for the
        // same new session rather than each opening one.
        mutex.withLock { return _session ?: createSessionWithRetry(3).also { _session = it } }
    }

    protected suspend fun createSessionWithRetry(maxAttempts: Int): StompSession {
        var attempts = 0
        while (true) {
            try {
                return createStompClient().connect(getWsUrl())
            } catch (t: Throwable) {
                if (t is CancellationException) throw t
                // attempts counts failures, so with maxAttempts 3 the third failure throws, while
                // the first two wait 2000 ms and 4000 ms.
                if (++attempts >= maxAttempts) {
                    // Timeouts, I/O failures and server-side (5xx or unknown) handshake errors count as connection errors
                    throw when {
                        t is ConnectionTimeout || t is IOException -> ApiError.ConnectionError(t)
                        // Handshake failures with no HTTP status, or with a 5xx status, become
                        // ConnectionError, while a 401, for example, is rethrown as it is.
                        t is WebSocketConnectionException && t.httpStatusCode.let { it == null || it in 500..599 } -> ApiError.ConnectionError(t)
                        else -> t
                    }
                }
                val backoff = (BASE_DELAY_MS * (1 shl (attempts - 1))).coerceAtMost(MAX_DELAY_MS)
                if (Log.isLoggable(Log.Level.warn, logTag)) {
                    Log.write(Log.Level.warn, logTag, "Ошибка создания сессии (попытка #$attempts), повтор через ${backoff}ms: $t")
                }
                delay(backoff)
            }
        }
    }

    suspend fun sendSafe(block: suspend () -> Unit) {
        // A failed send signals the reconnect listener; cancellation is propagated
        val error = runCatching { block() }.exceptionOrNull()
        if (error != null) {
            if (error is CancellationException) throw error
            // false marks the reconnect as unforced, so performReconnect waits before its first
            // attempt.
            reconnectSignal.trySend(false)
        }
    }

    private suspend fun performReconnect(force: Boolean) {
        if (Log.isLoggable(Log.Level.info, logTag)) {
            Log.write(Log.Level.info, logTag, "Запуск процесса реконнекта (isForced = $force)")
        }
        // session() callers and new subscribe calls wait on this flag until the finally block sets
        // it back.
        sessionReady.value = false
        var reconnected = false
        try {
            val old = mutex.withLock {
                subscriptionJobs.values.forEach { it.cancel() }
                subscriptionJobs.clear()
                val old = _session
                _session = null
                old
            }
            safeClose(old)
            var attempt = 0
            var newSession: StompSession? = null
            while (newSession == null) {
                attempt++
                if (attempt > 1 || !force) {
                    // The exponent is capped at 5, so the wait grows 2000, 4000, 8000 … up to
                    // 64000 ms and stays there. Forced first attempts skip the wait entirely.
                    val delayMillis = (BASE_DELAY_MS * (1L shl minOf(attempt - 1, 5))).coerceAtMost(MAX_DELAY_MS)
                    if (Log.isLoggable(Log.Level.debug, logTag)) {
                        Log.write(Log.Level.debug, logTag, "Ожидание перед попыткой реконнекта #$attempt: ${delayMillis}ms")
                    }
                    delay(delayMillis)
                }
                try {
                    // A failed token refresh is only logged, and the connection attempt still goes
                    // ahead with whatever token is current.
                    runCatching { TokenProvider.getNewToken() }.onFailure {
                        if (Log.isLoggable(Log.Level.warn, logTag)) {
                            Log.write(Log.Level.warn, logTag, "Ошибка обновления токена: $it")
                        }
                    }
                    // Only one attempt is made per loop pass, so the growing delay above sets the
                    // retry pace and the loop keeps going until a session connects or the
                    // coroutine is cancelled.
                    newSession = createSessionWithRetry(1)
                } catch (t: Throwable) {
                    if (t is CancellationException) throw t
                    if (Log.isLoggable(Log.Level.warn, logTag)) {
                        Log.write(Log.Level.warn, logTag, "Попытка реконнекта #$attempt не удалась: $t")
                    }
                }
            }
            val replaced = mutex.withLock {
                val replaced = _session
                subscriptionJobs.values.forEach { it.cancel() }
                subscriptionJobs.clear()
                _session = newSession
                // The map is copied because launchSubscription runs while the loop reads it.
                registeredTopics.toMap().forEach { (topic, listener) ->
                    subscriptionJobs[topic] = launchSubscription(topic, listener, newSession)
                    if (Log.isLoggable(Log.Level.debug, logTag)) {
                        Log.write(Log.Level.debug, logTag, "Восстановлена подписка на: $topic")
                    }
                }
                replaced
            }
            safeClose(replaced)
            // Drop signals that arrived while reconnecting
            while (!reconnectSignal.tryReceive().isFailure) {}
            reconnected = true
            if (Log.isLoggable(Log.Level.info, logTag)) {
                Log.write(Log.Level.info, logTag, "Реконнект успешно завершен")
            }
        } catch (e: CancellationException) {
            if (Log.isLoggable(Log.Level.warn, logTag)) {
                Log.write(Log.Level.warn, logTag, "Реконнект прерван CancellationException")
            }
            throw e
        } finally {
            sessionReady.value = true
            if (reconnected) {
                // The callback runs in its own coroutine, so it never delays the listener and runs
                // only after a successful reconnect.
                onReconnected?.let { callback ->
                    scope.launch(CoroutineName("$logTag-OnReconnected-Callback")) { callback() }
                }
            }
        }
    }

    private suspend fun safeClose(session: StompSession?) {
        session ?: return
        try {
            // The close is limited to 3000 ms. On timeout it returns null and the caller goes on
            // without waiting any longer.
            withTimeoutOrNull(3_000) {
                session.disconnect()
            }
        } catch (e: Throwable) {
            if (Log.isLoggable(Log.Level.warn, logTag)) {
                Log.write(Log.Level.warn, logTag, "Не удалось корректно закрыть сессию: $e")
            }
        }
    }

    private fun startReconnectListener() {
        reconnectJob = scope.launch(CoroutineName("$logTag-Reconnect-Listener")) {
            // Signals are handled one at a time in this coroutine, so reconnects never overlap
            // here. The loop ends only when the job is cancelled.
            for (forced in reconnectSignal) {
                performReconnect(forced)
            }
        }
    }

    protected abstract fun getWsUrl(): String

    // One Ktor client with OkHttp, made on the first connection attempt, carries every session of
    // this socket, so retries and reconnects leave no engine behind.
    private val httpClient by lazy { HttpClient(OkHttp) { defaultSettings(apiName, connectionType, 30_000L, true) {} } }

    private fun createStompClient(): StompClient {
        // Each call builds a new STOMP client over the shared Ktor client.
        // Later assignments in this block override earlier ones, so the settings in force are
        // gracefulDisconnect = false and exceptionHandler as the session coroutine context.
        // HeartBeat sends every 25 s and expects server frames within 30 s.
        return StompClient(KtorWebSocketClient(httpClient)) { connectionTimeout = 15.seconds; receiptTimeout = 1.seconds; disconnectTimeout = 200.milliseconds; subscriptionCompletionTimeout = 1.seconds; gracefulDisconnect = true; defaultSessionCoroutineContext = EmptyCoroutineContext; failOnStompVersionMismatch = true; heartBeat = HeartBeat(25.seconds, 30.seconds); gracefulDisconnect = false; defaultSessionCoroutineContext = exceptionHandler }
    }
}
