/*
 * Starts storage-file requests in a held coroutine scope through doRequests, which shows a failed
 * request's error, hands it to the caller's callback and then runs the completion block.
 */
package common.ui.components.form

import common.ui.scopes.doRequests
import kotlinx.coroutines.CoroutineScope

/** Запускает запросы в [scope]. */
internal class StorageFilePickerLauncher(
    private val scope: CoroutineScope,
) {

    fun launch(
        onError: (Throwable) -> Unit,
        onDone: suspend () -> Unit,
        block: suspend () -> Unit,
    ) {
        // Each launch is its own request: the error callback and the completion block go to
        // doRequests as given.
        scope.doRequests(
            onError = { onError(it) },
            onDone = onDone,
            block = block,
        )
    }
}
