/*
 * Counts the finished steps of one login and publishes them as a LoginProgress, which the welcome
 * screen shows as a bar. A login has seven steps: the token, the profile and the five session
 * loads of SettingsStepRunner (company, app settings, new features, meter settings, passes). A
 * step counts as finished whether it succeeded or threw, so the bar always reaches its end.
 */
package ru.pelvovia.kmp.client

import common.support.log.Log
import common.ui.components.custom.LoginProgress
import java.util.concurrent.atomic.AtomicInteger
import kotlin.time.TimeSource
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Прогресс логина по шагам; публикуется в [progress], начиная с 0 из [total].
 */
class DetailedProgress(
    private val progress: MutableStateFlow<LoginProgress?>,
    private val total: Int = LOGIN_STEPS,
) {
    /** The session loads run in parallel, so the counter is atomic. */
    private val done = AtomicInteger(0)

    init {
        progress.value = LoginProgress(0, total)
    }

    /**
     * Runs [block] as the step [name] and returns its value; the step is counted and its duration
     * logged (tag login, debug) when the block ends, also when it throws.
     */
    suspend fun <T> step(name: String, block: suspend () -> T): T {
        val started = TimeSource.Monotonic.markNow()
        try {
            return block()
        } finally {
            progress.value = LoginProgress(minOf(done.incrementAndGet(), total), total)
            if (Log.isLoggable(Log.Level.debug, "login")) {
                Log.write(Log.Level.debug, "login", "Шаг входа «$name»: ${started.elapsedNow()}")
            }
        }
    }

    companion object {
        /** Token, profile and the five loads of the session. */
        const val LOGIN_STEPS = 7
    }
}
