/*
 * Holds a single process-wide coroutine scope that combines a supervisor job, the name AppScope
 * and the shared ScopesKt.eHandler.
 */
package ru.pelvovia.kmp.client.utilities.scopes;

import androidx.compose.ui.geometry.RoundRectKt;

import common.network.ScopesKt;

import io.ktor.http.cio.CIOMultipartDataBase;

import kotlinx.coroutines.AwaitKt;
import kotlinx.coroutines.CoroutineName;

public abstract class AppScopeKt {
    /**
     * The supervisor job keeps one failing child coroutine from cancelling its siblings or the
     * scope. The handler is added last, so it joins the context built from the job and name.
     */
    public static final CIOMultipartDataBase appScope = AwaitKt.CoroutineScope(RoundRectKt.plus(AwaitKt.SupervisorJob$default(), new CoroutineName("AppScope")).plus(ScopesKt.eHandler));
}
