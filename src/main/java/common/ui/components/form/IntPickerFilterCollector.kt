/*
 * Wraps a downstream collector so that one class serves either as the index range filter or as the
 * index-to-item mapping of a picker flow, chosen by classId.
 */
package common.ui.components.form

import kotlinx.coroutines.flow.FlowCollector

/**
 * With classId 0 passes on indices inside [displayItems]; otherwise passes on
 * the non-null item at the received index.
 * */
class IntPickerFilterCollector(
  private val collector: FlowCollector<Any?>,
  private val displayItems: List<*>,
  private val classId: Int,
) : FlowCollector<Int> {
  override suspend fun emit(value: Int) {
    when (classId) {
      0 ->
        if (
          value >= 0 && value < displayItems.size
        ) {
          collector.emit(value)
        }

      else ->
        displayItems[value]?.let {
          collector.emit(it)
        }
    }
  }
}
