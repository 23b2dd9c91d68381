/*
 * A closable coroutine scope whose detached blocks run under its own SupervisorJob, so they keep
 * running when the calling coroutine is cancelled, until close cancels them all.
 */
package ru.pelvovia.kmp.client.utilities.scopes

import common.network.ScopesKt

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel

class ProfileCoroutineScope : CoroutineScope, AutoCloseable {

    override val coroutineContext: CoroutineContext =
        SupervisorJob() + CoroutineName("ProfileScope") + ScopesKt.eHandler

    override fun close() {
        // Cancels the SupervisorJob, which cancels every running child, including detached blocks;
        // anything started in this scope afterwards begins already cancelled.
        cancel()
    }

    /**
    Выполняет [block] в этом скоупе: отмена вызывающей корутины не отменяет сам [block]
     */
    suspend fun <T> detached(
        block: suspend CoroutineScope.() -> T
    ): T {
        // The Deferred's parent is this scope's job, not the caller's: if the caller is cancelled,
        // await throws but block keeps running. A failure in block is rethrown here by await, and
        // under SupervisorJob it leaves the scope and sibling children running.
        return async(block = block).await()
    }

}
