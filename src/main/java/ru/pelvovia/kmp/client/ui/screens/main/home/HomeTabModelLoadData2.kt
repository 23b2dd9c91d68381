/*
 * Runs one of several suspend actions chosen by classId. Each action casts the untyped first and
 * second to the types it needs, and a wrong type throws ClassCastException. Some actions start
 * parallel loads in a supplied CoroutineScope and return the list of their results. Others scroll
 * a screen, list or pager. Every action that returns nothing yields Unit.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home

import android.content.Context
import androidx.compose.animation.core.SpringSpec
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import coil3.request.CachePolicy
import coil3.request.ImageRequest
import common.ui.components.other.NetworkImages
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import org.kodein.di.diContext
import org.kodein.di.direct
import org.kodein.di.instance
import org.kodein.di.on
import ru.pelvovia.kmp.client.AppSettings
import ru.pelvovia.kmp.client.di.di
import ru.pelvovia.kmp.client.ui.screens.authorization.registration.RegisterModel
import ru.pelvovia.kmp.client.ui.screens.main.appeals.AppealCreateModel
import ru.pelvovia.kmp.client.ui.screens.main.appeals.AppealTabModel
import ru.pelvovia.kmp.client.ui.screens.main.home.accidents.actualAccidentsFilter
import ru.pelvovia.kmp.client.ui.screens.main.meters.MeterVolumeHistoryLoader
import ru.pelvovia.kmp.client.ui.screens.main.meters.MeterVolumeHistoryModel
import ru.pelvovia.kmp.client.ui.screens.main.tickets.TicketCreateModel
import ru.pelvovia.kmp.client.ui.screens.main.tickets.TicketDetailsModel
import ru.pelvovia.kmp.client.ui.screens.main.tickets.TicketTabModel
import ru.pelvovia.kmp.client.ui.screens.main.tickets.readComments
import services.appeal.AppealPayload
import services.ticket.TicketApi
import services.ticket.TicketPayload

/**
 * classId picks the action, and the meaning and order of first and second change with it: case 0
 * takes the model first and the scope second, while case 6 takes the scope first.
 */
class HomeTabModelLoadData2(
    private val classId: Int,
    private val first: Any?,
    private val second: Any?
) {
    suspend operator fun invoke(): Any? {
        when (classId) {

            0 -> {
                with(first as HomeTabModel) {
                    with(second as CoroutineScope) {
                        // Starts three loads at once in the given scope and waits for all of them.
                        // The third load re-enters this class with classId 3 to count accidents,
                        // so the list holds three results in this order.
                        return listOf(
                            async { loadTickets() },
                            async { loadPanelItems() },
                            async { HomeTabModelLoadData2(3, first, null)() }
                        ).awaitAll()
                    }
                }
            }

            1 -> {
                with(second as RegisterModel) {
                    // Scrolls only when the model holds an error. Scrolling to maxValue brings the
                    // bottom of the content into view.
                    if (error.value != null) {
                        with(first as ScrollState) {
                            animateScrollTo(maxValue, SpringSpec())
                        }
                    }
                }
            }

            2 -> {
                with(first as AppealCreateModel) {
                    with(second as AppealPayload) {
                        // Records the appeal on the model, then resolves the appeal tab model and
                        // jumps its list back to the first item.
                        createdAppeal = this
                        // the appeal tab model is bound to the current profile id
                        val scrollState = di.direct
                            .On(diContext(AppSettings.getSessionOrThrow().me.id))
                            .instance<AppealTabModel>()
                            .scrollState
                        scrollState.scrollToItem(0)
                    }
                }
            }

            3 -> {
                with(first as HomeTabModel) {
                    // When the accidents info menu is off, no request is made and accidentsCount
                    // keeps its previous value.
                    if (!AppSettings.getSessionOrThrow().mobileAppSettings.servicesSettings.accidents.showInfoMenu)
                        return Unit
                    val filter = actualAccidentsFilter()
                    // Only totalElements is read from the response, so the filter's pageCount is
                    // set to 0 before the request.
                    filter.pageCount = 0L
                    val res = TicketApi.findAccidents(filter)
                    accidentsCount = res.totalElements
                }
            }

            4 -> {
                with(first as PagerState) {
                    with(second as MutableState<Number>) {
                        // The stored number is truncated to an Int page index, so 2.9 becomes page
                        // 2.
                        return scrollToPage(value.toInt())
                    }
                }
            }

            5 -> {
                val svg = ImageRequest.Builder(first as Context).data(second as String).apply {
                    diskCachePolicy(CachePolicy.ENABLED)
                    memoryCachePolicy(CachePolicy.ENABLED)
                }
                // Suspends until the enqueued request's job completes and returns its result.
                // Disk (download and result: coil keeps one disk cache) and memory caches are
                // enabled for this request, which goes through the kit's image loader.
                return NetworkImages.loader(first).enqueue(svg.build()).job.await()
            }

            6 -> {
                with(first as CoroutineScope) {
                    with(second as MeterVolumeHistoryModel) {
                        // Loads the charts' data in parallel in the given scope (the meter, then its
                        // volume history, through the model's loader) and returns their results.
                        return listOf(
                            async { MeterVolumeHistoryLoader(this@with, 0)() },
                            async { MeterVolumeHistoryLoader(this@with, 1)() }
                        ).awaitAll()
                    }
                }
            }

            7 -> {
                with(first as TicketCreateModel) {
                    with(second as TicketPayload) {
                        // Same steps as case 2, but for a ticket and the ticket tab list.
                        createdTicket = this
                        // the ticket tab model is bound to the current profile id
                        val scrollState = di.direct
                            .on(AppSettings.getSessionOrThrow().me.id)
                            .instance<TicketTabModel>()
                            .scrollState
                        scrollState.scrollToItem(0)
                    }
                }
            }

            else -> {
                // Any classId not matched above, including negative values, reaches this branch
                // and loads the ticket's comments and marks them read in parallel.
                with(first as TicketDetailsModel) {
                    with(second as CoroutineScope) {
                        // The ticket's events are its comments: the list is refreshed while they
                        // are marked read.
                        return listOf(
                            async { comments.refresh() },
                            async { readComments() }
                        ).awaitAll()
                    }
                }
            }
        }
        // Branches that do not return end here with Unit: cases 1, 2 and 7, and case 3 after it
        // saves the count.
        return Unit
    }
}
