/*
 * Runs a request block in a coroutine and sends its outcome to optional loading, success, error
 * and completion callbacks. Any throwable goes to reportRequestError first, which rethrows
 * cancellations, so onError runs only for other failures while onDone always runs from finally.
 */
package common.ui.scopes

import common.network.ApiError
import common.network.TokenProvider
import common.network.ScopesKt
import common.ui.Connectivity
import common.ui.UiSettings
import common.ui.components.toast.error
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import common.ui.components.toast.ToasterState

fun CoroutineScope.doRequests(
    setIsLoading: ((Boolean) -> Unit)? = null,
    showToastOnError: Boolean = true,
    onError: (suspend (ApiError) -> Unit)? = null,
    onSuccess: (suspend (Any?) -> Unit)? = null,
    onDone: (suspend () -> Unit)? = null,
    block: suspend () -> Any?,
): Job {
    // Read once when the job starts, so the coroutine keeps using this toast even if
    // UiSettings.toast changes later.
    val toast = UiSettings.toast
    return launch(ScopesKt.eHandler + CoroutineName("doRequests")) {
        try {
            setIsLoading?.invoke(true)
            val value = block()
            setIsLoading?.invoke(false)
            onSuccess?.invoke(value)
        } catch (e: Throwable) {
            // Cleared before reporting, because a rethrown cancellation skips the rest of this
            // block.
            setIsLoading?.invoke(false)
            reportRequestError(e, showToastOnError, toast)
            // Any non-ApiError is wrapped, with an empty message when it has none, so onError
            // always gets an ApiError.
            val error = if (e is ApiError)
                e else ApiError.UnexpectedRuntimeError(e.message ?: "", e)
            onError?.invoke(error.report())
        } finally {
            onDone?.invoke()
        }
    }
}

suspend fun reportRequestError(
    e: Throwable,
    showToastOnError: Boolean,
    toast: ToasterState,
) {
    if (e is CancellationException) {
        e.cause?.let {
            when (it) {
                is ApiError.LoginRevokedError -> {
                    // A handler set on TokenProvider takes over revoked logins, and this branch
                    // then does nothing.
                    if (TokenProvider.onLoginRevoked == null) {
                        toast.error(it)
                        UiSettings.onBadToken()
                    }
                }
                is ApiError.BadTokenError -> {
                    toast.error("Не удалось продлить вход. " +
                                "Проверьте интернет и войдите заново.")
                    UiSettings.onBadToken()
                }
                else -> {}
            }
        }
        // Cancellation is always propagated after its cause has been handled
        throw e
    } else if (e is ApiError.LoginRevokedError) {
        if (TokenProvider.onLoginRevoked == null) {
            toast.error(e)
            UiSettings.onBadToken()
        }
    } else if (showToastOnError) {
        // Connection errors show a toast only when connectivity is AlwaysOnline. Otherwise they
        // are dropped silently.
        if (e is ApiError.ConnectionError) {
            if (UiSettings.connectivity == Connectivity.AlwaysOnline)
                toast.error(e)
        }
        else if (e is ApiError) toast.error(e)
        else toast.error(e.message ?: "")
    }
}
