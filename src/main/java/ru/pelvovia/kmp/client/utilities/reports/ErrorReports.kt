/*
 * ErrorReports turns ApiErrors into CRM report payloads, queues them in an ErrorReportBook held in
 * a StateFlow and mirrored to shared preferences, and uploads pending entries in batches. Errors
 * enter through onApiError, onApiErrorAndSend or record; payloadOf builds the payload, update
 * applies every change to the book under one mutex, and sendSoon schedules send. After an upload
 * succeeds, the developer notes the server returns are merged by showNotes and shown as toasts by
 * showNote, at most once a day each. Crashes are queued with a flag that answerCrash later
 * changes, and send skips entries that await the user.
 */
package ru.pelvovia.kmp.client.utilities.reports

import android.content.Context
import android.os.Build
import com.russhwolf.settings.SharedPreferencesSettings
import common.network.ApiError
import common.network.ApiError.CrashRuntimeError
import common.network.ApiError.Error400
import common.payloads.PelvoviaAppName
import common.support.log.Log
import common.support.log.Log.Level
import common.support.log.maskSecrets
import common.ui.components.toast.ToastDurations
import common.ui.components.toast.ToastType
import io.ktor.client.statement.bodyAsText
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import ru.pelvovia.kmp.client.AppFlavor
import ru.pelvovia.kmp.client.AppSettings
import ru.pelvovia.kmp.client.expect.DeviceInfo
import ru.pelvovia.kmp.client.utilities.scopes.appScope
import services.crm.CrmApi
import services.crm.reports.CrmAppErrorKind
import services.crm.reports.CrmAppErrorNotePayload
import services.crm.reports.CrmAppErrorReportPayload
import kotlin.random.Random
import kotlin.text.Charsets
import kotlin.time.Duration.Companion.seconds
import kotlin.time.Clock
import kotlin.time.ExperimentalTime

/**
 * Collects app error reports, keeps them in a persisted queue and sends them to the CRM.
 */
@OptIn(ExperimentalTime::class)
object ErrorReports {

    /** Delay before a send that is not immediate. */
    private val SEND_DELAY = 5.seconds
    /**
     * Scope name for the warn-level log lines written when building or persisting a report fails.
     */
    private const val LOG_SCOPE = "reports"

    /**
     * Lazy, so AppSettings.context is first read on the first persist; commit = true makes each
     * write commit synchronously instead of applying in the background.
     */
    private val storage: SharedPreferencesSettings by lazy {
        SharedPreferencesSettings(
            AppSettings.context.getSharedPreferences("error_reports", Context.MODE_PRIVATE),
            commit = true,
        )
    }
    private val json = Json { ignoreUnknownKeys = true }
    /**
     * Serializes every book transform in update, so concurrent records, answers and sends cannot
     * lose each other's changes.
     */
    private val mutex = Mutex()
    /**
     * Only send takes this lock, with tryLock, so an overlapping send returns at once instead of
     * queuing.
     */
    private val sendMutex = Mutex()
    /**
     * Only update writes this; send and showNote read snapshots of it.
     */
    private val _book = MutableStateFlow(ErrorReportBook())

    /** The queue of reports, read-only; the crash dialog shows its entries that await the user. */
    val book: StateFlow<ErrorReportBook> = _book.asStateFlow()
    /**
     * When false, record still feeds recent but queues nothing.
     */
    private val _enabled = MutableStateFlow(true)
    val enabled: StateFlow<Boolean> = _enabled.asStateFlow()

    /** Turns queuing on or off (the profile switch) and keeps the choice for the next start. */
    fun setEnabled(enabled: Boolean) {
        _enabled.value = enabled
        runCatching { storage.putBoolean("enabled", enabled) }
    }

    /** The 10 most recent reports. */
    val recent = MutableStateFlow<List<CrmAppErrorReportPayload>>(emptyList())

    /** Supplies the current screen name for reports. */
    var screenProvider: () -> String? = { null }

    /**
     * If DeviceInfo cannot be built, this stays null and basePayload leaves osVersion and
     * deviceModel null.
     */
    private val device: DeviceInfo? by lazy { runCatching { DeviceInfo() }.getOrNull() }

    /**
     * The single scheduled send; sendSoon decides whether to keep or replace it.
     */
    var sendJob: Job? = null
    var started = false

    /** Set through a deep link; sent in every report's context as user_id. */
    var userId: String? = null

    /**
     * Called once at app start: reads the queue and the enabled flag kept from the last run (a
     * crash recorded just before the process died is among them) and schedules a send of what is
     * pending. Later calls do nothing.
     */
    fun start() {
        if (started) return
        started = true
        runCatching {
            _enabled.value = storage.getBoolean("enabled", true)
            storage.getStringOrNull("book")?.let { _book.value = json.decodeFromString(ErrorReportBook.serializer(), it) }
        }.onFailure {
            if (Log.isLoggable(Level.warn, LOG_SCOPE)) {
                Log.write(Level.warn, LOG_SCOPE, "Не удалось прочитать отчёты\n${it.stackTraceToString()}")
            }
        }
        sendSoon(false)
    }

    /** The user closed the crash dialog without sending: the report is dropped and that crash is not recorded again. */
    fun dismiss(report: StoredErrorReport) = answerCrash(report.key, null, false)

    /** The user sends the crash report with [comment]; it goes out at once. */
    fun send(report: StoredErrorReport, comment: String) = answerCrash(report.key, comment, true)

    /**
     * Runs while the crash dialog shows [report]: when the developers' note is in the dialog
     * ([knownSummary]), that note counts as shown, so it is not toasted again today.
     */
    suspend fun reportAwaitEffect(knownSummary: String?, report: StoredErrorReport) {
        if (Log.isLoggable(Level.info, LOG_SCOPE)) {
            Log.write(Level.info, LOG_SCOPE, "Отчёт о падении ждёт ответа пользователя: ${report.key}")
        }
        if (knownSummary != null) update { it.noteShown(report.payload.fingerprint, nowMs()) }
    }

    /** Builds a report for [e], queues it when reporting is enabled and shows a developer note for plain errors. */
    suspend fun record(e: ApiError) {
        // A failure while building the payload is logged, and record returns without touching
        // recent or the book.
        val payload = runCatching { payloadOf(e) }
            .getOrElse {
                if (Log.isLoggable(Level.warn, LOG_SCOPE)) {
                    Log.write(Level.warn, LOG_SCOPE, "Не удалось собрать отчёт\n${it.stackTraceToString()}")
                }
                return
            }
        // Runs before the enabled check, so manual reports get recent context even with queuing
        // off; an eleventh entry pushes out the oldest.
        recent.update { (it + payload).takeLast(10) }
        if (!enabled.value) return
        // The last argument is true only for crashes.
        update { it.record(payload, nowMs(), payload.kind == CrmAppErrorKind.crash) }
        // Only plain errors show a note here; crashes and manual reports do not.
        if (payload.kind == CrmAppErrorKind.error) showNote(payload.fingerprint)
    }

    /** Queues a manual report with recent errors as context and sends at once;
     *  true when the report is no longer pending. */
    suspend fun reportManually(description: String?): Boolean {
        // A random hex fingerprint keeps each manual report from sharing a fingerprint with any
        // other report.
        var payload = basePayload(CrmAppErrorKind.manual, "manual-${Random.nextLong().toULong().toString(16)}")
        payload = payload.copy(
            context = contextJson(true),
            userComment = description,
        )
        update { it.record(payload, nowMs(), false) }
        // send returns at once if another send holds its lock; the report may then still be
        // pending and false is returned.
        send()
        // Also true when the batch was rejected with Error400 and dropped.
        return _book.value.pending.none { it.key == ErrorReportBook.key(payload) }
    }

    /** Stores the user's answer to a crash report and, if [send], sends at once. */
    fun answerCrash(key: String, comment: String?, send: Boolean) {
        // Runs on appScope so the caller returns at once; the answer is stored before sendSoon, so
        // the send already sees it.
        appScope.launch {
            update { it.answerCrash(key, comment, send) }
            if (send) sendSoon(true)
        }
    }

    /** Records [e], waiting for it at most two seconds. */
    fun onApiError(e: ApiError) {
        // Blocks the calling thread; if recording takes over two seconds it is cancelled and the
        // error may not be queued.
        runBlocking { withTimeoutOrNull(2.seconds) { record(e) } }
    }

    /** Records [e] in the background and schedules a send. */
    fun onApiErrorAndSend(e: ApiError) {
        appScope.launch {
            record(e)
            // A burst of errors collapses into one delayed send, because an active job is kept for
            // non-immediate calls.
            sendSoon(false)
        }
    }

    /** Schedules a send after [SEND_DELAY], or at once if [immediately];
     *  an active job is kept unless [immediately]. */
    fun sendSoon(immediately: Boolean) {
        val existing = sendJob
        // For example, while a job waits out its five-second delay, further non-immediate calls do
        // nothing.
        if (existing != null && existing.isActive && !immediately) return
        // An immediate call cancels the waiting or running job; send rethrows the cancellation and
        // its finally releases sendMutex.
        existing?.cancel()
        sendJob = appScope.launch {
            existing?.join()
            if (!immediately) delay(SEND_DELAY)
            send()
        }
    }

    /**
     * Builds the report for [e]: error chain, masked messages and stack trace,
     * request details, response body and a fingerprint.
     */
    suspend fun payloadOf(e: ApiError): CrmAppErrorReportPayload {
        // Walks at most ten links of the cause chain, so a cyclic chain still ends; the last link
        // reached is treated as the root.
        val root = generateSequence<Throwable>(e) { it.cause }.take(10).last()
        val cause = root.takeIf { it !== e }
        // For example, a CrashRuntimeError caused by IllegalStateException gives
        // "CrashRuntimeError: java.lang.IllegalStateException".
        val chain = listOfNotNull(
            e::class.simpleName,
            cause?.let { it::class.qualifiedName ?: it::class.simpleName },
        ).joinToString(": ")
        // The cause message is skipped when it repeats e's; if nothing is left the result is null
        // and is not masked.
        val messages = listOfNotNull(
            e.message?.takeIf { it.isNotBlank() },
            cause?.message?.takeIf { it.isNotBlank() && it != e.message },
        ).joinToString(" | ").takeIf { it.isNotEmpty() }?.let(::maskSecrets)
        // Secrets are masked before the trace is cut to 60,000 characters.
        val stack = maskSecrets(e.stackTraceToString()).take(60_000)
        val response = e.httpResponse
        val request = response?.call?.request
        // Only scheme, host and encoded path are kept, so the query string and port never appear
        // in the endpoint.
        val endpoint = request?.url?.let { url -> "${url.protocol.name}://${url.host}${url.encodedPath}" }
        val status = response?.status?.value
        val kind = if (e is CrashRuntimeError) CrmAppErrorKind.crash else CrmAppErrorKind.error
        val method = request?.method?.value

        // Top app frames of the last cause, framework frames skipped.
        val frames = if (stack.isNotBlank()) {
            val lines = stack.lines().map { it.trim() }
            // Starts at the last "Caused by:" section; without one, the whole trace is scanned.
            val causeStart = lines.indexOfLast { it.startsWith("Caused by:") }
            lines.drop(if (causeStart < 0) 0 else causeStart)
                .filter { it.startsWith("at ") }
                .map { it.removePrefix("at ") }
                .filter { frame -> ErrorFingerprint.frameworkFrames.none { frame.startsWith(it) } }
                .take(5)
                .map { ErrorFingerprint.normalize(it) }
        } else {
            emptyList()
        }
        // Errors that agree on chain, normalized message prefix, method, normalized path, status
        // and top frames get the same fingerprint; host and response body are left out.
        val fingerprintKey = listOf(
            chain,
            ErrorFingerprint.normalize(messages).take(200),
            method ?: "",
            ErrorFingerprint.normalize(request?.url?.encodedPath),
            status?.toString() ?: "",
            frames.joinToString("\n"),
        ).joinToString("|")
        // 64-bit FNV-1a
        var hash = -3750763034362895579L
        for (byte in fingerprintKey.encodeToByteArray()) {
            // Masking with 0xff turns the signed byte into 0..255 before the xor; the
            // multiplication overflows and wraps, which the hash relies on.
            hash = 1099511628211L * ((byte.toLong() and 0xffL) xor hash)
        }
        // toULong keeps negative hashes from printing with a minus sign.
        val fingerprint = hash.toULong().toString(16).padStart(16, '0')

        val base = basePayload(kind, fingerprint)
        // Without a response there is no body to read, so responseBody stays null.
        if (response == null) {
            return base.copy(
                errorClass = chain,
                message = messages,
                stacktrace = stack,
                httpMethod = method,
                httpUrl = endpoint,
                httpStatus = status,
                httpResponse = null,
                context = contextJson(false),
            )
        }
        // A body that fails to read gives null; otherwise it is cut to 4,000 characters, then
        // masked.
        val body = runCatching { response.bodyAsText(Charsets.UTF_8) }
            .getOrNull()
            ?.let { maskSecrets(it.take(4_000)) }
        return base.copy(
            errorClass = chain,
            message = messages,
            stacktrace = stack,
            httpMethod = method,
            httpUrl = endpoint,
            httpStatus = status,
            httpResponse = body,
            context = contextJson(false),
        )
    }

    /** Sends pending reports that do not await the user, in batches of up to 20. */
    suspend fun send() {
        val guard = sendMutex
        if (!guard.tryLock()) return
        try {
            while (true) {
                // The book is re-read on every pass, so entries queued during an upload go out in
                // a later batch.
                val batch = _book.value.pending.filter { !it.awaitsUser }.take(20)
                if (batch.isEmpty()) break
                val keys = batch.map { it.key }
                val response = try {
                    // Without a session the reports go to the anonymous endpoint.
                    if (AppSettings.session.value != null) {
                        CrmApi.reportAppErrors(batch.map { it.payload })
                    } else {
                        CrmApi.reportAppErrorsAnonymous(batch.map { it.payload })
                    }
                } catch (e: Error400) {
                    // A rejected batch is dropped from the queue.
                    update { book -> book.copy(pending = book.pending.filter { it.key !in keys }) }
                    continue
                } catch (e: CancellationException) {
                    // Rethrown, so a cancel from sendSoon stops the loop instead of being treated
                    // as a failed upload.
                    throw e
                } catch (e: Throwable) {
                    // Other failures keep the batch pending until the next pass.
                    break
                }
                // Success removes the batch and stamps each key with one shared time, which
                // withoutStale also receives.
                update { book ->
                    val now = nowMs()
                    book.copy(
                        pending = book.pending.filter { it.key !in keys },
                        sentAtMs = book.sentAtMs + keys.associateWith { now },
                    ).withoutStale(now)
                }
                // Notes are shown only after the book has recorded the send.
                showNotes(response.notes)
            }
        } finally {
            guard.unlock()
        }
    }

    /** Shows the developer note for a fingerprint, at most once a day per note. */
    suspend fun showNote(fingerprint: String) {
        val book = _book.value
        val now = nowMs()
        // A note shows again when it has no shown time for this fingerprint and note hashCode,
        // when the clock went backwards, or when at least 86,400,000 ms have passed; shown at 0
        // and checked at 3,600,000, it stays hidden.
        val note = book.notes[fingerprint]?.takeIf { note ->
            val shownAt = book.notesShownAtMs["$fingerprint|${note.hashCode()}"]
            shownAt == null || (now - shownAt).let { it < 0L || it >= 86_400_000L }
        } ?: return
        // The note is marked shown before the toast appears.
        update { it.noteShown(fingerprint, nowMs()) }
        AppSettings.toast.show(
            message = "Разработчики: $note",
            type = ToastType.Info,
            duration = ToastDurations.Long,
        )
    }

    suspend fun showNotes(notes: List<CrmAppErrorNotePayload>) {
        if (notes.isEmpty()) return
        update { book ->
            val incoming = notes.associate { it.fingerprint to it.developerNote }
            if (incoming.isEmpty()) return@update book
            // Unchanged notes return the same book, so update neither emits nor persists.
            if (incoming.all { (key, value) -> book.notes[key] == value }) return@update book
            book.copy(
                notes = (book.notes + incoming).entries.toList().takeLast(100)
                    .associate { (key, value) -> key to value }
            )
        }
        // Each note still passes showNote's daily limit.
        notes.forEach { showNote(it.fingerprint) }
    }

    /**
     * The transform runs under mutex on the current value. An equal result skips both the emission
     * and persistence; a persistence failure is only logged, and the new in-memory book stays.
     */
    suspend fun update(transform: (ErrorReportBook) -> ErrorReportBook) {
        mutex.withLock {
            val next = transform(_book.value)
            if (next == _book.value) return
            _book.value = next
            runCatching { storage.putString("book", json.encodeToString(ErrorReportBook.serializer(), next)) }
                .onFailure {
                    if (Log.isLoggable(Level.warn, LOG_SCOPE)) {
                        Log.write(Level.warn, LOG_SCOPE, "Не удалось сохранить отчёты\n${it.stackTraceToString()}")
                    }
                }
        }
    }

    /**
     * Every payload starts with occurrences 1 and first and last seen set to the same ISO-8601 UTC
     * instant; a failing screenProvider gives a null screen.
     */
    fun basePayload(kind: CrmAppErrorKind, fingerprint: String): CrmAppErrorReportPayload {
        val now = Clock.System.now().toString()
        return CrmAppErrorReportPayload(
            fingerprint = fingerprint,
            appName = PelvoviaAppName.serializer().descriptor.getElementName(3),
            appVersion = "4.0.80",
            kind = kind,
            appBuild = 680L,
            flavor = AppFlavor.flavorName,
            platform = "android",
            osVersion = if (device != null) runCatching { "Android ${Build.VERSION.RELEASE}" }.getOrNull() else null,
            deviceModel = if (device != null) runCatching<String> { Build.MODEL }.getOrNull() else null,
            errorClass = null,
            message = null,
            stacktrace = null,
            httpMethod = null,
            httpUrl = null,
            httpStatus = null,
            httpResponse = null,
            networkMode = "online",
            screen = runCatching { screenProvider() }.getOrNull(),
            context = null,
            userComment = null,
            occurrences = 1,
            firstHappenedAt = now,
            lastHappenedAt = now,
        )
    }

    /** Context JSON: profile id and, if [includeRecent], the recent errors. */
    fun contextJson(includeRecent: Boolean): String {
        val context = buildJsonObject {
            // profile_id is written only while a session exists.
            AppSettings.session.value?.let { put("profile_id", it.me.id) }
            userId?.let { put("user_id", it) }
            if (includeRecent) {
                putJsonArray("recent_errors") {
                    // Recent payloads come from payloadOf with contextJson(false), so they never
                    // nest further recent lists.
                    recent.value.forEach { add(json.encodeToJsonElement(CrmAppErrorReportPayload.serializer(), it)) }
                }
            }
        }
        return context.toString()
    }

    /**
     * Epoch milliseconds, used for the book's send times and note throttling.
     */
    fun nowMs(): Long = Clock.System.now().toEpochMilliseconds()
}
