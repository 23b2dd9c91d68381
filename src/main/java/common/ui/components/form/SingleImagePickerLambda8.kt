/*
 * Turns a mode into background work in the given scope. Most modes wrap a
 * SingleImagePickerCoroutine in doRequests, while mode 1 launches a TokenProviderRenewing block
 * directly. The mapping is 0 to coroutine mode 0, 2 to 2, 3 to 1, and any other value to 3, the
 * QR-from-image path.
 */
package common.ui.components.form

import common.network.TokenProviderRenewing
import common.ui.scopes.doRequests

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

class SingleImagePickerLambda8(
    private val scope: CoroutineScope,
    private val onResult: (Any?) -> Unit,
    arity: Int
) : () -> Unit {

    // Selects which of the merged bodies runs.
    private val builtIn: Int

    init {
        builtIn = arity
    }

    override fun invoke() {
            when (builtIn) {
                0 -> {
                    val request = SingleImagePickerCoroutine(onResult, 0)
                    scope.doRequests(block = request)
                    return Unit
                }
                1 -> {
                    val renewing = TokenProviderRenewing(onResult, null, 1)
                    // UNDISPATCHED starts the block on the calling thread at once; it runs there
                    // until its first suspension, before this call returns.
                    scope.launch(start = CoroutineStart.UNDISPATCHED, block = renewing)
                    return Unit
                }
                2 -> {
                    val request = SingleImagePickerCoroutine(onResult, 2)
                    scope.doRequests(block = request)
                    return Unit
                }
                3 -> {
                    val request = SingleImagePickerCoroutine(onResult, 1)
                    scope.doRequests(block = request)
                    return Unit
                }
            }
        val request = SingleImagePickerCoroutine(onResult, 3)
        scope.doRequests(block = request)
        return Unit
    }
}
