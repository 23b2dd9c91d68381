/*
 * Holds a single process-wide coroutine scope that combines a supervisor job, the name AppScope
 * and the shared ScopesKt.eHandler.
 */
@file:JvmName("AppScopeKt")
package ru.pelvovia.kmp.client.utilities.scopes

import common.network.ScopesKt
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

/**
 * The supervisor job keeps one failing child coroutine from cancelling its siblings or the
 * scope. The handler is added last, so it joins the context built from the job and name.
 */
val appScope = CoroutineScope(SupervisorJob() + CoroutineName("AppScope") + ScopesKt.eHandler)
