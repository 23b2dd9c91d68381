/*
 * Provides four one-argument callbacks that share a Boolean flag and one MutableState, with
 * classId picking the callback. Modes 0, 1 and 3 read or write the state as a Boolean, while mode
 * 2 reads and writes it as a DateSelection. A caller must therefore pair each classId with a state
 * holding the matching type, or the casts throw.
 */
package common.ui.components.form

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusProperties
import com.composables.core.SheetDetent
import com.kizitonwose.calendar.core.CalendarDay
import common.ui.components.form.calendar.DateSelection
import kotlinx.datetime.LocalDate

/** Holds four callbacks over [flag] and [state]; [classId] selects which one [invoke] runs. */
public class `FieldsKt$$ExternalSyntheticLambda17`(
    public val flag: Boolean,
    public val state: MutableState<Any?>,
    public val classId: Int,
) : Function1<Any?, Any?> {
  public override fun invoke(argument: Any?): Any? {
    when (classId) {
      0 -> {
        val properties = argument as FocusProperties
        // canFocus is true only when the flag and the state are both true.
        properties.canFocus = flag && (state.value as Boolean)
        return Unit
      }
      1 -> {
        val newValue = argument as Boolean
        // While the flag is false, incoming values are dropped and the state keeps its old value.
        if (flag) {
          state.value = newValue
        }
        return Unit
      }
      2 -> {
        val day = argument as CalendarDay
        val date: LocalDate = day.date
        var selection = state.value as DateSelection
        val startDate: LocalDate? = selection.startDate
        val endDate: LocalDate? = selection.endDate
        // Range picking: the first tap sets the start, the second the end; with [flag] set every tap starts anew
        if (startDate != null && !flag) {
          // Tapping before the start with no end yet swaps the two dates, so a start on day 3 and
          // a tap on day 1 give the range 1 to 3.
          if (date.compareTo(startDate) < 0 && endDate == null) {
            selection = DateSelection(date, startDate)
          } else if (date != startDate || endDate != null) {
            selection = if (endDate == null) {
              DateSelection(startDate, date)
            } else {
              DateSelection(date, null)
            }
          }
        } else {
          // This is the path taken when there is no start yet or the flag is set.
          selection = DateSelection(date, null)
        }
        state.value = selection
        return Unit
      }
      else -> {
        val detent = argument as SheetDetent
        // The sheet may only be hidden when [flag] or [state] allows it
        return if (detent == SheetDetent.Hidden && !flag && !(state.value as Boolean)) false else true
      }
    }
  }
}
