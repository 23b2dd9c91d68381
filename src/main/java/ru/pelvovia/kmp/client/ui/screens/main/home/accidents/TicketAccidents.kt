/*
 * Renders the accident feed screen: a scaffold whose header shows a red warning icon and title,
 * over a lazy list of accident ids kept by TicketAccidentsModel. The list holds only ids, and each
 * row looks up its own record in the ticket accident store by id. Rows whose record is absent draw
 * nothing. Loaded rows show the cause, the detection date, an end or estimated fix date, and the
 * description.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.accidents

import common.support.extensions.ToDashDateTimeWithSeconds
import common.payloads.RestQuery
import common.payloads.RestOrder
import common.payloads.RestFilter
import common.payloads.RestCriteria
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import common.support.extensions.currentDateTime
import common.support.extensions.ToDotDateTimeTrimEnd
import common.ui.components.custom.ScreenScaffold
import common.ui.components.custom.h2
import common.ui.components.custom.h3
import common.ui.components.custom.subtitle2Muted
import common.ui.theme.pelvoviaTypography
import common.ui.utilities.extensions.defaultCard
import common.ui.utilities.extensions.smallTopPadding

import io.github.melmerex.vortex.screen.Screen

import org.kodein.di.direct
import org.kodein.di.instance
import org.kodein.di.on

import ru.pelvovia.kmp.client.AppSettings
import ru.pelvovia.kmp.client.di.di
import ru.pelvovia.kmp.client.stores.ticketAccidentStore
import ru.pelvovia.kmp.client.utilities.theme.AppColors

import services.ticket.TicketAccidentPayload

object TicketAccidents : Screen {
    /**
     * The key is the object's simple class name, so every appearance of this screen uses the same
     * key.
     */
    override val key: String = this::class.simpleName.toString()

    @Composable
    override fun Content() {
        // The icon and title row goes into the scaffold's top bar slot, and the accident list goes
        // into its content.
        ScreenScaffold(
            containerColor = AppColors.scheme.background,
            topBar = {
                Row(
                    modifier = Modifier.padding(start = 16.dp, top = 16.dp, bottom = 16.dp, end = 24.dp)
                        .height(48.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(imageVector = Icons.Filled.Warning, tint = Color.Red, contentDescription = "Предупреждение")
                    Text(
                        text = "Лента аварий",
                        modifier = Modifier.padding(start = 8.dp),
                        style = pelvoviaTypography.h2,
                        color = AppColors.scheme.text
                    )
                }
            }
        ) {
            // The list and its scroll state both live in the model, so the scroll position lasts
            // as long as the model does.
            // The model is the profile's one, from the DI context of the signed-in user's id.
            val model = di.direct.on(AppSettings.getSessionOrThrow().me.id).instance<TicketAccidentsModel>()
            val accidents = model.accidents.collectItems()

            // Keyed on the model: the feed is loaded each time the screen is opened for it.
            LaunchedEffect(model) {
                model.load(false)
            }

            TicketAccidentsList(model, accidents)
        }
    }

    /**
     * Declared on LazyItemScope so the row can use animateItem to animate its placement when the
     * list changes.
     */
    @Composable
    fun LazyItemScope.TicketAccidentListItem(id: Long) {
        // Resolves this row's id through the shared store from the di container; the holder's
        // value is what decides whether the card is drawn.
        val shared = di.ticketAccidentStore.collect(id)

        when(val item = shared.value) {
            // With no record the row emits nothing and takes no height, though the list's 6dp
            // spacing still applies around it.
            null -> {
                //nothing
            }
            else -> {
                // The dates are copied to locals so the null checks below can smart-cast them.
                val end = item.endDate
                val approximateEliminate = item.approximateEliminate

                Column(
                    modifier = Modifier.animateItem().defaultCard(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    //Причина
                    Text(text = item.cause, style = pelvoviaTypography.h3)

                    //Дата обнаружения
                    Text(
                        modifier = Modifier.smallTopPadding(),
                        text = "Обнаружена ${item.startDate.date.ToDotDateTimeTrimEnd}",
                        style = pelvoviaTypography.subtitle2Muted
                    )

                    // The end date wins over the estimate, and the estimate shows only when
                    // endDate is null; when both are null, no date line appears.
                    when {
                        end != null -> {
                            //end is still ahead of the current moment
                            val dateString = if (end.date > currentDateTime()) "Устранят до " else "Устранен "
                            Text(
                                modifier = Modifier.smallTopPadding(),
                                text = dateString + end.date.ToDotDateTimeTrimEnd,
                                style = pelvoviaTypography.subtitle2Muted
                            )
                        }
                        approximateEliminate != null -> {
                            Text(
                                modifier = Modifier.smallTopPadding(),
                                text = "Устранят ${approximateEliminate.date.ToDotDateTimeTrimEnd}",
                                style = pelvoviaTypography.subtitle2Muted
                            )
                        }
                    }

                    //Описание
                    Text(
                        modifier = Modifier.smallTopPadding(),
                        text = item.description,
                        style = pelvoviaTypography.subtitle2Muted
                    )
                }
            }
        }
    }
}

/**
 * The accident feed list (also the body LogPrinterLambda id 23 draws): one card per accident in
 * effect, on the model's own scroll state.
 */
@Composable
fun TicketAccidentsList(model: TicketAccidentsModel, accidents: State<List<TicketAccidentPayload>>) {
    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = model.scrollState,
            contentPadding = PaddingValues(horizontal = 12.dp, vertical = 6.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp)
        ) {
            items(
                items = accidents.value,
                key = { item -> item.id },
                contentType = { "TicketAccidentFull" }
            ) { item ->
                with(TicketAccidents) { TicketAccidentListItem(item.id) }
            }
            // The trailing spacer is a list item of its own, so the last card ends 6dp
            // spacing + 4dp + 6dp padding = 16dp above the list's bottom edge.
            item { Spacer(modifier = Modifier.size(4.dp)) }
        }
    }
}

/**
 * Builds the REST filter for accidents still in effect: endDate at or after the current moment, or
 * endDate unset, sorted by id.
 */
fun actualAccidentsFilter(): RestFilter {
    val filter = RestFilter()
    // accidents whose end date is not reached yet or not set at all
    val actualQuery = RestQuery(operator = RestQuery.RestQueryOperator.or)
    // The current moment is read once, when the filter is built, and formatted with dashes and
    // seconds, so the cutoff does not move on later page loads.
    actualQuery.criteria("endDate", RestCriteria.Operator.greaterOrEqual, currentDateTime().ToDashDateTimeWithSeconds, key = "endDate_future")
    actualQuery.criteria("endDate", RestCriteria.Operator.isNull, key = "endDate_not_null")
    filter.query.criteria(query = actualQuery)
    filter.order.add(RestOrder(listOf("id"), false))
    return filter
}
