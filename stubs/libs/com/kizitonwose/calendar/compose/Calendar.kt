// Stand-in for the unserved com.kizitonwose.calendar:compose (multiplatform) library: the members
// this app's callers use, built on Compose's HorizontalPager.
/*
 * A horizontally paged month calendar: one page per month from startMonth to endMonth, each a grid
 * of weeks drawn by dayContent. The state knows the first visible month and scrolls to a month.
 */
package com.kizitonwose.calendar.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.kizitonwose.calendar.core.CalendarDay
import com.kizitonwose.calendar.core.CalendarMonth
import com.kizitonwose.calendar.core.OutDateStyle
import com.kizitonwose.calendar.core.monthData
import com.kizitonwose.calendar.core.plusMonths
import kotlinx.datetime.DayOfWeek
import kotlinx.datetime.YearMonth

class CalendarState internal constructor(
    val startMonth: YearMonth,
    val endMonth: YearMonth,
    val firstDayOfWeek: DayOfWeek,
    val outDateStyle: OutDateStyle,
    firstVisibleMonth: YearMonth,
) {
    /** Number of months from startMonth to endMonth, both included. */
    internal val monthCount: Int =
        (endMonth.year - startMonth.year) * 12 + (endMonth.month.ordinal - startMonth.month.ordinal) + 1

    internal fun indexOf(month: YearMonth): Int =
        ((month.year - startMonth.year) * 12 + (month.month.ordinal - startMonth.month.ordinal))
            .coerceIn(0, monthCount - 1)

    internal fun monthAt(index: Int): CalendarMonth =
        monthData(startMonth.plusMonths(index), firstDayOfWeek, outDateStyle)

    internal val pagerState = PagerState(currentPage = indexOf(firstVisibleMonth)) { monthCount }

    /** The month of the page shown now. */
    val firstVisibleMonth: CalendarMonth
        get() = monthAt(pagerState.currentPage)

    suspend fun animateScrollToMonth(month: YearMonth) {
        pagerState.animateScrollToPage(indexOf(month))
    }

    suspend fun scrollToMonth(month: YearMonth) {
        pagerState.scrollToPage(indexOf(month))
    }
}

@Composable
fun rememberCalendarState(
    startMonth: YearMonth,
    endMonth: YearMonth,
    firstVisibleMonth: YearMonth = startMonth,
    firstDayOfWeek: DayOfWeek = DayOfWeek.MONDAY,
    outDateStyle: OutDateStyle = OutDateStyle.EndOfRow,
): CalendarState = remember {
    CalendarState(startMonth, endMonth, firstDayOfWeek, outDateStyle, firstVisibleMonth)
}

@Composable
fun HorizontalCalendar(
    modifier: Modifier = Modifier,
    state: CalendarState,
    userScrollEnabled: Boolean = true,
    contentPadding: PaddingValues = PaddingValues(),
    dayContent: @Composable (CalendarDay) -> Unit,
) {
    HorizontalPager(
        state = state.pagerState,
        modifier = modifier,
        userScrollEnabled = userScrollEnabled,
    ) { page ->
        val month = remember(page) { state.monthAt(page) }
        Column(Modifier.fillMaxWidth().padding(contentPadding)) {
            month.weekDays.forEach { week ->
                Row(Modifier.fillMaxWidth()) {
                    week.forEach { day ->
                        Box(Modifier.weight(1f)) { dayContent(day) }
                    }
                }
            }
        }
    }
}
