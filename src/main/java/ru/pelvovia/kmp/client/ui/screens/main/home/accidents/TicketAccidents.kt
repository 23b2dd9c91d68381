/*
 * Renders the accident feed screen: a scaffold whose header shows a red warning icon and title,
 * over a lazy list of accident ids kept by TicketAccidentsModel. The list holds only ids, and each
 * row looks up its own record in the ticket accident store by id. Rows whose record is absent draw
 * nothing. Loaded rows show the cause, the detection date, an end or estimated fix date, and the
 * description.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.accidents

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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import common.support.extensions.currentDateTime
import common.support.extensions.toDotDateTimeTrimEnd
import common.ui.components.custom.ScreenScaffold
import common.ui.components.custom.h2
import common.ui.components.custom.h3
import common.ui.components.custom.subtitle2Muted
import common.ui.models.pelvoviaScreenModel
import common.ui.theme.PelvoviaTypography
import common.ui.utilities.extensions.defaultCard
import common.ui.utilities.extensions.smallTopPadding

import io.github.melmerex.vortex.screen.Screen

import ru.pelvovia.kmp.client.di.di
import ru.pelvovia.kmp.client.stores.getTicketAccidentStore
import ru.pelvovia.kmp.client.utilities.theme.AppColors

object TicketAccidents : Screen {
    /**
     * The key is the object's simple class name, so every appearance of this screen uses the same
     * key.
     */
    override val key: String = this::class.simpleName.toString()

    @Composable
    override fun Content() {
        // The icon and title row goes into the scaffold's actions slot, and the accident list goes
        // into its content.
        ScreenScaffold(
            containerColor = AppColors.scheme.background,
            actions = {
                Row(
                    modifier = Modifier.padding(start = 16.dp, top = 16.dp, bottom = 16.dp, end = 24.dp)
                        .height(48.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(imageVector = Icons.Filled.Warning, tint = Color.Red, contentDescription = "Предупреждение")
                    Text(
                        text = "Лента аварий",
                        modifier = Modifier.padding(start = 8.dp),
                        style = PelvoviaTypography.h2,
                        color = AppColors.scheme.onBackground
                    )
                }
            }
        ) {
            // The list and its scroll state both live in the model, so the scroll position lasts
            // as long as the model does.
            val model = pelvoviaScreenModel<TicketAccidentsModel>()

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
                        items = model.accidents,
                        key = { item -> item },
                        contentType = { "TicketAccidentFull" }
                    ) { id ->
                        TicketAccidentListItem(id)
                    }
                    // The trailing spacer is a list item of its own, so the last card ends 6dp
                    // spacing + 4dp + 6dp padding = 16dp above the list's bottom edge.
                    item { Spacer(modifier = Modifier.size(4.dp)) }
                }
            }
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
        val shared = getTicketAccidentStore(di).collect(value = id)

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
                    Text(text = item.cause, style = PelvoviaTypography.h3)

                    //Дата обнаружения
                    Text(
                        modifier = Modifier.smallTopPadding(),
                        text = "Обнаружена ${item.startDate.date.toDotDateTimeTrimEnd}",
                        style = PelvoviaTypography.subtitle2Muted
                    )

                    // The end date wins over the estimate, and the estimate shows only when
                    // endDate is null; when both are null, no date line appears.
                    when {
                        end != null -> {
                            //end is still ahead of the current moment
                            val dateString = if (end.date > currentDateTime()) "Устранят до " else "Устранен "
                            Text(
                                modifier = Modifier.smallTopPadding(),
                                text = dateString + end.date.toDotDateTimeTrimEnd,
                                style = PelvoviaTypography.subtitle2Muted
                            )
                        }
                        approximateEliminate != null -> {
                            Text(
                                modifier = Modifier.smallTopPadding(),
                                text = "Устранят ${approximateEliminate.date.toDotDateTimeTrimEnd}",
                                style = PelvoviaTypography.subtitle2Muted
                            )
                        }
                    }

                    //Описание
                    Text(
                        modifier = Modifier.smallTopPadding(),
                        text = item.description,
                        style = PelvoviaTypography.subtitle2Muted
                    )
                }
            }
        }
    }
}
