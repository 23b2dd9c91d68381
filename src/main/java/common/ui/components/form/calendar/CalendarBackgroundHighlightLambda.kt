/*
 * Builds the Modifier for one day cell of a calendar that picks a date range. It is called as a
 * composable lambda with the incoming Modifier. It reads the selection bounds and picks a
 * background from the day's position and its place in the range. It also writes the day's text
 * color into the shared textColor ref, which the caller reads after the call. On every path, each
 * startReplaceGroup is matched by an endReplaceGroup.
 */
package common.ui.components.form.calendar

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp

import com.kizitonwose.calendar.core.CalendarDay
import com.kizitonwose.calendar.core.DayPosition
import com.kizitonwose.calendar.core.minusMonths
import com.kizitonwose.calendar.core.plusMonths

import common.ui.theme.LocalPelvoviaColors

import kotlin.jvm.internal.Ref

import kotlinx.datetime.LocalDate
import kotlinx.datetime.yearMonth

/**
 * Highlights a calendar day cell according to the current range selection
 * and stores the text color to use for the day in [textColor].
 */
class CalendarBackgroundHighlightLambda(
    private val selection: DateSelection,
    private val day: CalendarDay,
    private val textColor: Ref.LongRef,
    private val selectionColor: Color,
    private val rangeColor: Color,
    private val today: LocalDate,
) : (Modifier, Composer, Int) -> Modifier {
    @OptIn(InternalComposeApi::class)
    override fun invoke(
        modifier: Modifier,
        composer: Composer,
        changed: Int,
    ): Modifier {
        // Each branch chains padding and background onto this copy. When no branch applies, the
        // incoming modifier is returned unchanged.
        var modifier = modifier
        // This outer group is closed just before the return. Every nested group must close before
        // it, or the composer's group structure breaks.
        composer.startReplaceGroup(-448174625)
        val startDate = selection.startDate
        val endDate = selection.endDate
        when (day.position) {
            DayPosition.InDate -> {
                // InDate reads no composition locals, so its group is opened and closed empty
                // before the plain work.
                composer.startReplaceGroup(1485031168)
                composer.endReplaceGroup()
                textColor.element = 0L
                // Leading days from the earlier month get only a flat strip, and only when the
                // range spans more than one month.
                if (startDate != null && endDate != null && startDate.yearMonth != endDate.yearMonth) {
                    // Example: a range from Dec 20 to Feb 10 in February's grid. A January InDate
                    // is not in the start month, and startOfNextMonth is Feb 1, which is inside
                    // the range and not the start, so the cell fills. A range starting on Feb 1
                    // leaves it empty.
                    if (day.date.yearMonth != startDate.yearMonth) {
                        // The cell is filled when the range continues into the following month
                        val startOfNextMonth = day.date.yearMonth.plusMonths(1).firstDay
                        if (startOfNextMonth in startDate..endDate && startDate != startOfNextMonth) {
                            modifier = modifier.padding(vertical = 4.dp).background(rangeColor, RectangleShape)
                        }
                    } else {
                        // The InDate lies in the start month. For example, with a range from Jan
                        // 20 to Feb 10, Jan 29 in February's grid fills.
                        modifier = modifier.padding(vertical = 4.dp).background(rangeColor, RectangleShape)
                    }
                }
            }

            DayPosition.MonthDate -> {
                composer.startReplaceGroup(1483250032)
                // A single selected day gets a circle, the range ends get a circle over a half-filled
                // cell, and days inside the range get the whole cell filled.
                when {
                    // This is checked first so that a one-day selection gets a plain circle
                    // instead of the half strip used at a range start.
                    startDate == day.date && (endDate == null || endDate == day.date) -> {
                        composer.startReplaceGroup(1483304406)
                        textColor.element = composer.consume(LocalPelvoviaColors).onAction.value.toLong()
                        modifier = modifier.padding(4.dp).background(selectionColor, CircleShape)
                        composer.endReplaceGroup()
                    }

                    // Reached only when endDate is set to another day, so this is a real range
                    // start.
                    day.date == startDate -> {
                        composer.startReplaceGroup(1483524940)
                        textColor.element = composer.consume(LocalPelvoviaColors).onAction.value.toLong()
                        // Order matters here. The strip covers the cell's vertically padded area,
                        // and the extra horizontal inset keeps the circle inside that strip.
                        modifier = modifier
                            .padding(vertical = 4.dp).background(rangeColor, HalfSizeShape(true))
                            .padding(horizontal = 4.dp).background(selectionColor, CircleShape)
                        composer.endReplaceGroup()
                    }

                    // Strict bounds leave both endpoints to their own branches.
                    startDate != null && endDate != null && day.date > startDate && day.date < endDate -> {
                        composer.startReplaceGroup(1483996760)
                        textColor.element = composer.consume(LocalPelvoviaColors).textSecondary.value.toLong()
                        modifier = modifier.padding(vertical = 4.dp).background(rangeColor, RectangleShape)
                        composer.endReplaceGroup()
                    }

                    day.date == endDate -> {
                        composer.startReplaceGroup(1484244171)
                        textColor.element = composer.consume(LocalPelvoviaColors).onAction.value.toLong()
                        modifier = modifier
                            .padding(vertical = 4.dp).background(rangeColor, HalfSizeShape(false))
                            .padding(horizontal = 4.dp).background(selectionColor, CircleShape)
                        composer.endReplaceGroup()
                    }

                    // Today gets an outline only when it is not selected, because the earlier
                    // branches win.
                    day.date == today -> {
                        composer.startReplaceGroup(1484650333)
                        textColor.element = composer.consume(LocalPelvoviaColors).text.value.toLong()
                        modifier = modifier.padding(4.dp)
                            .border(1.dp, composer.consume(LocalPelvoviaColors).textTertiary, CircleShape)
                        composer.endReplaceGroup()
                    }

                    else -> {
                        composer.startReplaceGroup(1484869534)
                        textColor.element = composer.consume(LocalPelvoviaColors).text.value.toLong()
                        composer.endReplaceGroup()
                    }
                }
                // Closes the MonthDate group after whichever inner branch ran.
                composer.endReplaceGroup()
            }

            DayPosition.OutDate -> {
                composer.startReplaceGroup(1485352607)
                composer.endReplaceGroup()
                textColor.element = 0L
                if (startDate != null && endDate != null && startDate.yearMonth != endDate.yearMonth) {
                    // Example: a range from Jan 20 to Mar 5 in January's grid. A February OutDate
                    // is not in the end month, and endOfPreviousMonth is Jan 31, which is inside
                    // the range and not the end, so the cell fills.
                    if (day.date.yearMonth != endDate.yearMonth) {
                        // The cell is filled when the range already runs through the previous month
                        val endOfPreviousMonth = day.date.yearMonth.minusMonths(1).lastDay
                        if (endOfPreviousMonth in startDate..endDate && endDate != endOfPreviousMonth) {
                            modifier = modifier.padding(vertical = 4.dp).background(rangeColor, RectangleShape)
                        }
                    } else {
                        modifier = modifier.padding(vertical = 4.dp).background(rangeColor, RectangleShape)
                    }
                }
            }
        }
        // Closes the outer group for every day position.
        composer.endReplaceGroup()
        return modifier
    }
}
