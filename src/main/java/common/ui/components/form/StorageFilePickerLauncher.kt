/*
 * Starts storage-file requests in a held coroutine scope, turning the caller's list callback into
 * a FullListLoader for doRequests.
 */
package common.ui.components.form

import common.ui.scopes.doRequests
import io.ktor.client.`HttpClient$$ExternalSyntheticLambda0`
import androidx.compose.animation.core.`Animatable$stop$2`
import kotlinx.coroutines.CoroutineScope
import ru.pelvovia.kmp.client.stores.FullListLoader
import services.storage.StorageFilePayload

/** Запускает запросы в [scope]. */
internal class StorageFilePickerLauncher(
    private val scope: CoroutineScope,
) {

    fun launch(
        request: `HttpClient$$ExternalSyntheticLambda0`,
        resultContract: `Animatable$stop$2`,
        result: (List<StorageFilePayload?>?) -> Unit,
    ) {
        // Each launch wraps its own callback in a new loader, and the request and result contract
        // go to doRequests as given.
        val loader = FullListLoader(result, null, 3)
        scope.doRequests(
            request,
            resultContract = resultContract,
            result = loader,
        )
    }
}
