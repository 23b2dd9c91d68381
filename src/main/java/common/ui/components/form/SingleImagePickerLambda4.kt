/*
 * Hands the consumer a new ExposedDropdownMenuKt$$ExternalSyntheticLambda3 bound to onResult on
 * each call. The integer comes from builtIn: 0 gives 4, 1 gives 3, and any other value gives 18.
 */
package common.ui.components.form

import androidx.compose.material3.`ExposedDropdownMenuKt$$ExternalSyntheticLambda3`

class SingleImagePickerLambda4(
    val consumer: (Any) -> Unit,
    private val onResult: (String?) -> Unit,
    arity: Int
) : () -> Unit {

    // Selects which of the merged bodies runs.
    private val builtIn: Int

    init {
        builtIn = arity
    }

    /**
     * A fresh object is built on every call, so the consumer never receives a shared instance.
     */
    override fun invoke() {
            when (builtIn) {
                0 -> {
                    consumer(`ExposedDropdownMenuKt$$ExternalSyntheticLambda3`(4, onResult))
                    return Unit
                }
                1 -> {
                    consumer(`ExposedDropdownMenuKt$$ExternalSyntheticLambda3`(3, onResult))
                    return Unit
                }
                else -> {
                    consumer(`ExposedDropdownMenuKt$$ExternalSyntheticLambda3`(18, onResult))
                    return Unit
                }
            }
    }
}
