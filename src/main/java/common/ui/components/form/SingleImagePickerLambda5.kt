/*
 * Passes the consumer a new SingleImagePickerLambda8 sharing this object's scope and onResult, so
 * the picking work starts only when the consumer runs that action.
 */
package common.ui.components.form

import kotlinx.coroutines.CoroutineScope

class SingleImagePickerLambda5(
    val consumer: (() -> Unit) -> Unit,
    private val scope: CoroutineScope,
    private val onResult: (Any?) -> Unit,
    arity: Int
) : () -> Unit {

    // Selects which of the merged bodies runs.
    private val builtIn: Int

    init {
        builtIn = arity
    }

    /**
     * builtIn maps to SingleImagePickerLambda8 modes as 0 to 0, 1 to 3, 2 to 2 and anything else
     * to 4, so mode 1 is never produced here. For example, builtIn 1 gives mode 3, which starts
     * SingleImagePickerCoroutine mode 1, the list-returning pick.
     */
    override fun invoke() {
            when (builtIn) {
                0 -> {
                    val action = SingleImagePickerLambda8(scope, onResult, 0)
                    consumer(action)
                    return Unit
                }
                1 -> {
                    val action = SingleImagePickerLambda8(scope, onResult, 3)
                    consumer(action)
                    return Unit
                }
                2 -> {
                    val action = SingleImagePickerLambda8(scope, onResult, 2)
                    consumer(action)
                    return Unit
                }
            }
        val action = SingleImagePickerLambda8(scope, onResult, 4)
        consumer(action)
        return Unit
    }
}
