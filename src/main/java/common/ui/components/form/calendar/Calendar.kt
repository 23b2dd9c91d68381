/*
 * Shows a month-grid date picker for one date or a start–end range. (A web-view wrapper that R8
 * had merged here moved to the web-view library's package.) Calendar owns the selection state and the calendar state,
 * and passes that state to CalendarTop and MonthHeader for weekday labels and month paging, and to
 * Day for each cell. A tap in Day reports back to Calendar, which updates the selection. The
 * "Готово" button hands the result to onConfirmDates and then calls onDismiss.
 */
package common.ui.components.form.calendar

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.runtime.currentComposer
import kotlin.jvm.internal.Ref
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.kizitonwose.calendar.compose.CalendarState
import com.kizitonwose.calendar.compose.HorizontalCalendar
import com.kizitonwose.calendar.compose.rememberCalendarState
import com.kizitonwose.calendar.core.CalendarDay
import com.kizitonwose.calendar.core.OutDateStyle
import com.kizitonwose.calendar.core.minusMonths
import com.kizitonwose.calendar.core.now
import com.kizitonwose.calendar.core.plusMonths
import common.support.extensions.RUSSIAN_FULL_NOMINATIVE
import common.ui.components.form.buttons.PrimaryButton
import common.ui.theme.PelvoviaTheme
import common.ui.utilities.extensions.noRippleClickable
import common.ui.utilities.extensions.scrollable
import kotlin.time.Clock
import kotlin.time.ExperimentalTime
import kotlinx.coroutines.launch
import kotlinx.datetime.DayOfWeek
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.YearMonth
import kotlinx.datetime.format.DayOfWeekNames
import kotlinx.datetime.format.MonthNames
import kotlinx.datetime.toLocalDateTime

lateinit var _AttachGreen: ImageVector

/**
 * topContent, if given, is drawn in the bottom row before the confirm button and receives
 * onDismiss and onConfirmDates, so it can close or confirm on its own. singleDate limits the
 * picker to one date, and initialLocalDateTime seeds the starting selection.
 */
@OptIn(ExperimentalTime::class)
@Composable
fun Calendar(
    topContent: (
    @Composable RowScope.(
        onDismiss: () -> Unit,
        onConfirmDates: (DateTimeSelection) -> Unit
    ) -> Unit
)?,
    onDismiss: () -> Unit,
    singleDate: Boolean,
    initialLocalDateTime: DateTimeSelection,
    onConfirmDates: (DateTimeSelection) -> Unit,
) {
    // Read once when the picker is first composed; it is the month shown first and the centre of
    // the paging range.
    val currentMonth = remember {
        YearMonth.now()
    }
    // 120 months on each side gives 241 pages in all, with the current month as the middle page.
    val startMonth = remember { currentMonth.minusMonths(120) }
    val endMonth = remember { currentMonth.plusMonths(120) }
    // Today's date in the device time zone; each Day receives it as currentDate.
    val today = remember { Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).date }
    // Only the date parts of the initial start and end are kept here; times are not part of the
    // selection state.
    var selection: DateSelection by remember { mutableStateOf(DateSelection(initialLocalDateTime.startDate?.date, initialLocalDateTime.endDate?.date)) }
    // Week starts with the first entry of DayOfWeek (Monday)
    val daysOfWeek = remember { DayOfWeek.entries.let { it.takeLast(7) + it.dropLast(7) } }
    Column(
        modifier = scrollable()
    ) {
        // OutDateStyle.EndOfGrid pads each month with trailing days so that every page fills a
        // whole grid.
        val state = rememberCalendarState(
            startMonth = startMonth,
            endMonth = endMonth,
            firstVisibleMonth = currentMonth,
            firstDayOfWeek = daysOfWeek.first(),
            outDateStyle = OutDateStyle.EndOfGrid,
        )
        CalendarTop(
            state = state,
            daysOfWeek = daysOfWeek
        )
        // userScrollEnabled is false, so months change only through the MonthHeader arrows.
        HorizontalCalendar(
            state = state,
            userScrollEnabled = false,
            contentPadding = PaddingValues(
                top = 5.dp,
            ),
            dayContent = { day ->
                Day(
                    day = day,
                    currentDate = today,
                    selection = selection,
                    onClick = { clicked ->
                        val date = clicked.date
                        val start = selection.startDate
                        selection = if (singleDate || start == null || selection.endDate != null || date < start) {
                            // A tap starts a new selection when singleDate is set, when there is
                            // no start yet, when a range is already complete, or when the tapped
                            // date is before the start. Otherwise it completes the range. Example:
                            // start 5 and no end, tap 12 gives 5–12; tap 3 instead gives 3 with no
                            // end; once 5–12 is set, tapping 20 gives 20 with no end.
                            DateSelection(date, null)
                        } else {
                            DateSelection(start, date)
                        }
                    },
                )
            }
        )
        PelvoviaTheme.dimens.apply {
            Row(
                modifier = Modifier.padding(top = 30.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp, Alignment.CenterHorizontally)
            ) {
                topContent?.invoke(this, onDismiss, onConfirmDates)
                // The confirm callback runs before onDismiss, so the caller gets the selection
                // while the picker is still open.
                PrimaryButton(
                    text = "Готово",
                    modifier = Modifier.fillMaxWidth(),
                    onClick = {
                        onConfirmDates(selection.toDateTimeSelection(initialLocalDateTime, singleDate))
                        onDismiss()
                    }
                )
            }
        }
    }
}
/**
 * Stacks the month header above one row of weekday labels; each label takes an equal share of the
 * width, matching the grid columns.
 */
@Composable
fun CalendarTop(
    state: CalendarState,
    modifier: Modifier = Modifier,
    daysOfWeek: List<DayOfWeek>,
) {
    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        MonthHeader(state = state)
        Row(
            modifier = Modifier
                .fillMaxWidth()
        ) {
            // The label list runs Monday to Sunday, in the same order as DayOfWeek ordinals, so
            // indexing by ordinal gives the right label. For example, SATURDAY has ordinal 5,
            // which gives "Сб" and becomes "СБ" after uppercase().
            daysOfWeek.forEach { dayOfWeek ->
                val name = DayOfWeekNames(listOf("Пн", "Вт", "Ср", "Чт", "Пт", "Сб", "Вс"))
                    .names[dayOfWeek.ordinal].uppercase()
                Text(
                    modifier = Modifier.weight(1f),
                    text = name,
                    textAlign = TextAlign.Center,
                    style = PelvoviaTheme.typography.medium12
                )
            }
        }
    }
}
/**
 * Arrow boxes and title share the row in a 1:5:1 width ratio. Both arrows page from
 * firstVisibleMonth.
 */
@Composable
fun MonthHeader(state: CalendarState) {
    val scope = rememberCoroutineScope()
    Row(
        modifier = Modifier
            .padding(vertical = 30.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier
                .weight(1f)
                .noRippleClickable {
                    // animateScrollToMonth suspends, so it runs in the composition-bound scope
                    // rather than directly in the click handler.
                    scope.launch {
                        state.animateScrollToMonth(state.firstVisibleMonth.yearMonth.minusMonths(1))
                    }
                },
            contentAlignment = Alignment.Center,
        ) {
            Image(
                imageVector = PelvoviaTheme.icons.arrow,
                contentDescription = "Previous month",
                colorFilter= BlendModeColorFilter(
                    color = PelvoviaTheme.colors.action,
                    blendMode = BlendMode.SrcIn
                )
            )
        }
        // Shown as the month name from RUSSIAN_FULL_NOMINATIVE, indexed by month ordinal (January
        // is 0), followed by the year. The title recomposes as firstVisibleMonth changes.
        val month = state.firstVisibleMonth.yearMonth
        Box(
            modifier = Modifier.weight(5f),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = "${MonthNames.RUSSIAN_FULL_NOMINATIVE.names[month.month.ordinal]} ${month.year}",
                textAlign = TextAlign.Center,
                style = PelvoviaTheme.typography.medium16,
            )
        }
        Box(
            modifier = Modifier
                .weight(1f)
                .noRippleClickable {
                    scope.launch {
                        state.animateScrollToMonth(state.firstVisibleMonth.yearMonth.plusMonths(1))
                    }
                },
            contentAlignment = Alignment.Center,
        ) {
            // The same arrow icon as "previous", rotated 180 degrees. SrcIn tints its shape with
            // the action colour.
            Image(
                modifier = Modifier.rotate(180f),
                imageVector = PelvoviaTheme.icons.arrow,
                contentDescription = "Next month",
                colorFilter= BlendModeColorFilter(
                    color = PelvoviaTheme.colors.action,
                    blendMode = BlendMode.SrcIn
                )
            )
        }
    }
}
/**
 * Draws one square cell whose background and text colour come from backgroundHighlight. That
 * function receives the full colour and a 30%-alpha version of the same colour for the highlight
 * styles.
 */
@Composable
fun Day(
    day: CalendarDay,
    currentDate: LocalDate,
    selection: DateSelection,
    onClick: (CalendarDay) -> Unit,
) {
    // Set by the background highlight depending on the day's selection state
    var textColor = Color.Transparent
    // The whole square cell is clickable, so taps anywhere in it are passed to onClick.
    Box(
        modifier = Modifier
            .aspectRatio(1f)
            .noRippleClickable { onClick(day) }
            .backgroundHighlight(
                day,
                currentDate,
                selection,
                PelvoviaTheme.colors.action,
                PelvoviaTheme.colors.action.copy(alpha = 0.3f),
            ) { textColor = it },
        contentAlignment = Alignment.Center
    ) {
        // Shows the day-of-month number. The colour stays transparent unless the highlight
        // callback sets another one.
        Text(
            text = day.date.day.toString(),
            color = textColor,
            style = PelvoviaTheme.typography.medium14,
        )
    }
}

/**
 * Paints one day cell for the selection through CalendarBackgroundHighlightLambda, which also
 * works out the day's text color; onTextColor receives it on every composition.
 */
fun Modifier.backgroundHighlight(
    day: CalendarDay,
    today: LocalDate,
    selection: DateSelection,
    selectionColor: Color,
    rangeColor: Color,
    onTextColor: (Color) -> Unit,
): Modifier = composed {
    val textColor = Ref.LongRef()
    val highlighted = CalendarBackgroundHighlightLambda(selection, day, textColor, selectionColor, rangeColor, today)
        .invoke(this, currentComposer, 0)
    onTextColor(Color(textColor.element.toULong()))
    highlighted
}
