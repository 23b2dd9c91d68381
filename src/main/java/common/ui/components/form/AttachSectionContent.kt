/*
 * Composable body for the attach section. It works out a change mark for each of its four
 * arguments, then either calls StorageFilePickerDefaults.AttachSection with the held outlined flag
 * or skips the group.
 */
// shouldExecute is internal Compose API (compiled composable bodies call it).
@file:OptIn(InternalComposeApi::class)

package common.ui.components.form

import common.ui.utilities.composableOf
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

private class AttachSectionContent(
    private val flag: Boolean,
) : Function6<() -> Unit, Int, Boolean, Float, Composer, Int, Unit> {

    override fun invoke(
        onClick: () -> Unit,
        state: Int,
        value: Boolean,
        value2: Float,
        composer: Composer,
        changed: Int,
    ) {
        var flags = changed
        // Each argument owns a bit pair. When the caller left that pair zero, the composer
        // decides: the higher bit means changed and the lower means same. onClick is compared by
        // instance and the others by value.
        if (changed and 0b0110 == 0) flags = flags or when {
            composer.changedInstance(onClick) -> 0b0100
            else -> 0b0010
        }
        if (changed and 0b00110000 == 0) flags = flags or when {
            composer.changed(state) -> 0b00100000
            else -> 0b00010000
        }
        if (changed and 0b110000000 == 0) flags = flags or when {
            composer.changed(value) -> 0b100000000
            else -> 0b010000000
        }
        if (changed and 0b110000000000 == 0) flags = flags or when {
            composer.changed(value2) -> 0b100000000000
            else -> 0b010000000000
        }

        // The second argument is false only when bit 0 is clear and bits 1, 4, 7, 10 and 13 are
        // all set.
        if (composer.shouldExecute(flags and 0b10010010010011 != 0b10010010010010, flags and 0b01)) {
            // The flags for value and value2 are shifted up 3 bits, which leaves bits 7 to 9 empty
            // for the third parameter, outlined. For example, bit 7 moves to bit 10.
            composable5(attachSection).invoke(
                onClick,
                state,
                flag,
                value,
                value2,
                composer,
                (flags and 0b01110) or
                    (flags and 0b01110000) or
                    (flags shl 3 and 0b1110000000000) or
                    (flags shl 3 and 0b1110000000000000),
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}

/*
 * A composable can't be called with an explicit composer from Kotlin: AttachSection is called
 * through this lambda, cast to its compiled form (the arguments, then the composer and its change
 * flags). The default style is left to AttachSection.
 */
@Suppress("UNCHECKED_CAST")
private fun composable5(lambda: Any) =
    composableOf<Function7<() -> Unit, Int, Boolean, Boolean, Float, Composer, Int, Unit>>(lambda)

private val attachSection: @Composable (() -> Unit, Int, Boolean, Boolean, Float) -> Unit =
    { onClick, itemCount, isHideCounter, isProgress, progress ->
        StorageFilePickerDefaults.AttachSection(onClick, itemCount, isHideCounter, isProgress, progress)
    }
