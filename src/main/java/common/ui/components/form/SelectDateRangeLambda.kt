/*
 * Turns the days picked in dateState into a DateTimeSelection. Times come from the previous
 * selection, falling back to the start and end of the day; the result goes to onSelect, and then
 * onDone is called.
 */
package common.ui.components.form

import androidx.compose.runtime.MutableState
import common.ui.components.form.calendar.DateSelection
import common.ui.components.form.calendar.DateTimeSelection
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.LocalTime

class SelectDateRangeLambda(
    private val onSelect: (DateTimeSelection) -> Unit,
    private val selection: DateTimeSelection,
    private val isEndOnly: Boolean,
    private val onDone: () -> Unit,
    private val dateState: MutableState<DateSelection>
) : () -> Unit {
    override fun invoke() {
        var startDate: LocalDateTime? = null
        if (dateState.value.startDate != null) {
            val date = dateState.value.startDate!!
            // Reusing the earlier times keeps the chosen hours when only the days change; with no
            // earlier start time, the start is 00:00.
            val time = selection.startDate?.time ?: LocalTime(0, 0)
            startDate = LocalDateTime(date, time)
        }
        // Example: start day D, no end day, no earlier times and isEndOnly false give D 00:00 to D
        // 23:59:59. With isEndOnly true, the end stays null.
        var endDate: LocalDateTime? = null
        if (dateState.value.endDate != null) {
            val date = dateState.value.endDate!!
            val time = selection.endDate?.time ?: LocalTime(23, 59, 59)
            endDate = LocalDateTime(date, time)
        } else if (!isEndOnly && dateState.value.startDate != null) {
            // Without an end date the range closes at the end of the start day
            val date = dateState.value.startDate!!
            endDate = LocalDateTime(date, LocalTime(23, 59, 59))
        }

        onSelect(DateTimeSelection(startDate, endDate))
        onDone()
    }
}
