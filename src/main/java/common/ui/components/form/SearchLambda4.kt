/*
 * Routes no-argument callbacks by classId over a single shared state. Some branches reset the
 * state to false, null or Unit, while others read it back as a Boolean, list, coordinates or
 * number. Branches 1 to 4 wrap a stored content lambda in lazy list, grid or staggered grid
 * interval content, or invoke a stored item-provider factory. The state must hold the type its
 * branch casts to, and every branch except 5 requires a non-null state.
 */
package common.ui.components.form

import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridIntervalContent
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridIntervalContent
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import services.crm.stories.CrmStoryPayload

/**
 * No-argument state callbacks; [classId] selects which one runs.
 */
class SearchLambda4(
    val state: MutableState<Any?>?,
    val classId: Int,
) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (classId) {
            0 -> {
                state!!.value = false
                return Unit
            }
            1 -> {
                return LazyListIntervalContent(content = state!!.value as LazyListScope.() -> Unit)
            }
            2 -> {
                return LazyGridIntervalContent(content = state!!.value as LazyGridScope.() -> Unit)
            }
            3 -> {
                val content = state!!.value as () -> LazyLayoutItemProvider
                return content.invoke()
            }
            4 -> {
                return LazyStaggeredGridIntervalContent(content = state!!.value as LazyStaggeredGridScope.() -> Unit)
            }
            5 -> {
                // This is the only branch that tolerates a null state, returning null instead of
                // throwing.
                return if (state != null) state.value as List<*>? else null
            }
            6 -> {
                val result = state!!.value as Boolean
                return result
            }
            7 -> {
                // checkNotNull throws IllegalStateException, so calling this before any
                // coordinates are stored fails; branches 8 and 9 behave the same.
                val result = state!!.value as LayoutCoordinates?
                return checkNotNull(result)
            }
            8 -> {
                val result = state!!.value as LayoutCoordinates?
                return checkNotNull(result)
            }
            9 -> {
                val result = state!!.value as LayoutCoordinates?
                return checkNotNull(result)
            }
            10 -> {
                state!!.value = Unit
                return Unit
            }
            11 -> {
                val result = state!!.value as Boolean
                return result
            }
            12 -> {
                state!!.value = false
                return Unit
            }
            13 -> {
                state!!.value = null
                return Unit
            }
            14 -> {
                state!!.value = null
                return Unit
            }
            15 -> {
                // Returns true only when the stored count is zero: 0 gives true and 3 gives false,
                // and a non-numeric value throws.
                val value = (state!!.value as Number).toInt()
                return value == 0
            }
            16 -> {
                val payload = state!!.value as CrmStoryPayload
                return payload.slides.size
            }
            else -> {
                // Any classId above 16 behaves like 0 and 12, setting the state to false.
                state!!.value = false
                return Unit
            }
        }
    }
}
