/*
 * Wraps a MutableState as a plain (Any?) -> Unit setter, so untyped callbacks can write into
 * Compose state and trigger recomposition of its readers.
 */
package ru.pelvovia.kmp.client.ui.screens.main.tickets

import androidx.compose.runtime.MutableState

import services.crm.reception.CrmOfficeScheduleDayPayload

/** Writes the received value into [state]; [kind] selects the expected value type. */
class MutableStateSetter<T>(
    private val state: MutableState<T>,
    private val kind: Int,
) : (Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        // The kind only chooses the checked cast made before the write, and the final cast to T is
        // unchecked. For example, kind 1 with true stores true, while kind 0 or 7 with null
        // throws, because String is non-null.
        when (kind) {
            0 -> state.value = value as String as T
            1 -> state.value = value as Boolean as T
            // Kinds 2 to 4 cast to a nullable String, so a null value is stored as null.
            2 -> state.value = value as String? as T
            3 -> state.value = value as String? as T
            4 -> state.value = value as String? as T
            5 -> state.value = value as CrmOfficeScheduleDayPayload as T
            // Kind 6 and every unlisted kind accept any list or null, and the element type is not
            // checked.
            6 -> state.value = value as List<*>? as T
            7 -> state.value = value as String as T
            else -> state.value = value as List<*>? as T
        }
    }
}
