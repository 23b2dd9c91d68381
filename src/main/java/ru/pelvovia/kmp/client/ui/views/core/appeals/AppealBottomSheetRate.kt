/*
 * The rating sheets of the appeal and ticket lists and details (the ordinary source of what
 * AppealBottomSheetRateLambda1 and AppealBottomSheetRateDismiss drive by hand). A sheet is shown
 * while its payload is not null: five stars under a title, inside a progress wrapper that runs
 * while the rating is sent. A tap on a star sends that rating through the appeal or ticket
 * actions in the screen model's scope; on success the sheet is closed by passing null to the
 * setter, and the callback gets the payload and the rating. Closing the dialog also passes null.
 */
package ru.pelvovia.kmp.client.ui.views.core.appeals

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import common.ui.components.custom.CustomProgressWrapper
import common.ui.components.dialog.PelvoviaDialog
import common.ui.components.dialog.dialogController
import common.ui.models.PelvoviaScreenModel
import common.ui.scopes.doRequests
import io.github.melmerex.vortex.model.screenModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import ru.pelvovia.kmp.client.di.di
import ru.pelvovia.kmp.client.stores.appealActions
import ru.pelvovia.kmp.client.stores.ticketActions
import ru.pelvovia.kmp.client.ui.views.common.RateWithStars
import services.appeal.AppealPayload
import services.ticket.TicketPayload

@Composable
fun AppealBottomSheetRate(
    payload: AppealPayload?,
    setPayload: (AppealPayload?) -> Unit,
    screenModel: PelvoviaScreenModel,
    sendMessageToChat: (AppealPayload, Long) -> Unit,
) {
    RateSheet(
        payload = payload,
        title = "Оцените работу по обращению",
        dismiss = { setPayload(null) },
        screenModel = screenModel,
        rate = { appeal, rating -> di.appealActions.rate(appeal.id, rating) },
        onRated = sendMessageToChat,
    )
}

/**
 * isShowRateDialog is true where the sheet is opened from the ticket details, false from the list.
 */
@Composable
fun TicketBottomSheetRate(
    data: TicketPayload?,
    dismissRequest: (TicketPayload?) -> Unit,
    isShowRateDialog: Boolean = false,
    model: PelvoviaScreenModel,
    onReloadRequest: (TicketPayload, Long) -> Unit,
) {
    RateSheet(
        payload = data,
        title = "Оцените выполнение заявки",
        dismiss = { dismissRequest(null) },
        screenModel = model,
        rate = { ticket, rating -> di.ticketActions.rate(ticket.id, rating) },
        onRated = onReloadRequest,
    )
}

@Composable
private fun <T : Any> RateSheet(
    payload: T?,
    title: String,
    dismiss: () -> Unit,
    screenModel: PelvoviaScreenModel,
    rate: suspend (T, Long) -> Any?,
    onRated: (T, Long) -> Unit,
) {
    val sending = remember { MutableStateFlow(false) }
    val isLoading by sending.collectAsState()

    PelvoviaDialog(
        controller = dialogController({ if (!it) dismiss() }, payload != null),
        title = title,
    ) {
        val item = payload ?: return@PelvoviaDialog
        CustomProgressWrapper(isLoading, Modifier.fillMaxWidth()) {
            Column(
                modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                RateWithStars(
                    rate = null,
                    arrangement = Arrangement.spacedBy(12.dp),
                ) { star ->
                    screenModel.screenModelScope.doRequests(
                        { sending.value = it },
                        onSuccess = {
                            dismiss()
                            onRated(item, star.toLong())
                        },
                    ) {
                        rate(item, star.toLong())
                    }
                }
            }
        }
    }
}
