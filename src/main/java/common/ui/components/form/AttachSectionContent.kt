/*
 * Composable body for the attach section. It works out a change mark for each of its four
 * arguments, then either calls StorageFilePickerDefaults.AttachSection with the held outlined flag
 * or skips the group.
 */
package common.ui.components.form

import androidx.compose.runtime.GapComposer

private class AttachSectionContent(
    private val flag: Boolean,
) : Function6<() -> Unit, Int, Boolean, Float, GapComposer, Int, Unit> {

    override fun invoke(
        onClick: () -> Unit,
        state: Int,
        value: Boolean,
        value2: Float,
        composer: GapComposer,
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
        if (composer.shouldExecute(flags and 0b01, flags and 0b10010010010011 != 0b10010010010010)) {
            // The flags for value and value2 are shifted up 3 bits, which leaves bits 7 to 9 empty
            // for the third parameter, outlined. For example, bit 7 moves to bit 10.
            StorageFilePickerDefaults.AttachSection(
                onClick = onClick,
                attachedCount = state,
                outlined = flag,
                selected = value,
                alpha = value2,
                modifier = null,
                composer = composer,
                changed = 0b110000000000000000000 or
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
