/*
 * Draws the body of the ticket details screen as composable function objects built over one
 * payload and one model. classId 0 draws a result card that appears only for closed tickets: a
 * rating entry, the result block, the result files and a rating bottom sheet. Any other value
 * draws the main card: header, muted middle text and attached files. When the current user created
 * a ticket that is still new, the main card also shows a cancel link behind a confirmation dialog.
 * Confirming cancellation calls TicketDetailsActionLambda variant 1, the same action path the
 * other detail actions use.
 */
package ru.pelvovia.kmp.client.ui.screens.main.tickets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

import common.ui.components.custom.CustomHorizontalDivider
import common.ui.components.custom.h3
import common.ui.components.custom.paragraphMuted
import common.ui.components.dialog.ConfirmDialog
import common.ui.components.dialog.dialogController
import common.ui.components.form.StorageFilePicker
import common.ui.components.items.TicketDetailResultMiddle
import common.ui.components.items.TicketListItemBottom
import common.ui.components.items.TicketListItemMiddle
import common.ui.components.items.TicketListItemTop
import common.ui.theme.pelvoviaTypography
import common.ui.utilities.extensions.defaultCard
import common.ui.utilities.extensions.defaultTopPadding
import common.ui.utilities.extensions.largeTopPadding
import common.ui.utilities.extensions.mediumVerticalPadding
import common.ui.utilities.extensions.noRippleClickable
import common.ui.utilities.extensions.smallTopPadding

import ru.pelvovia.kmp.client.AppSettings
import ru.pelvovia.kmp.client.ui.views.core.appeals.TicketBottomSheetRate
import ru.pelvovia.kmp.client.utilities.theme.AppColors

import services.ticket.TicketPayload
import services.ticket.TicketStatus

/**
 * The scope argument is typed Any and never read, so only payload, model and classId control what
 * is drawn.
 */
class TicketDetailsItemLambda(
    private val payload: TicketPayload,
    private val model: TicketDetailsModel,
    private val classId: Int
) {
    // classId 0 renders the result card of a closed ticket, any other value the main ticket card.
    @Composable
    fun invoke(
        scope: Any
    ) {
        when(this.classId) {
            0 -> {
                // When the ticket is not closed, classId 0 draws nothing at all.
                if (this.payload.status == TicketStatus.closed) {
                    Column(
                        modifier = Modifier.smallTopPadding().defaultCard(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Holds the ticket chosen for rating, starting as null. The same setter
                        // goes to TicketListItemBottom as onRateRequest and to the bottom sheet as
                        // dismissRequest, so both write to this one value.
                        val (selectedTicket, setSelectedTicket) = remember { mutableStateOf<TicketPayload?>(null) }
                        TicketListItemBottom(
                            payload,
                            setSelectedTicket
                        )
                        CustomHorizontalDivider(modifier = Modifier.mediumVerticalPadding())
                        TicketDetailResultMiddle(payload)
                        val modifier = Modifier.defaultTopPadding()
                        // The result card lists resultFiles, while the main card lists the
                        // ticket's own files.
                        StorageFilePicker(ids = payload.resultFiles, modifier = modifier)
                        // remember keeps one callback instance across recompositions instead of
                        // building a new one each time. The sheet itself sends the rating and
                        // closes; nothing more is done here after it.
                        val onRated = remember { { _: TicketPayload, _: Long -> } }
                        // The sheet is given the remembered selection together with
                        // isShowRateDialog set to true. Which ticket it shows therefore follows
                        // the selectedTicket state.
                        TicketBottomSheetRate(
                            data = selectedTicket,
                            dismissRequest = setSelectedTicket,
                            isShowRateDialog = true,
                            model = model,
                            onReloadRequest = onRated
                        )
                    }
                }
            }
            else -> run {
                // Main card, in order: the header with its divider, a divider, the middle text in
                // muted style, the files, and then the optional cancel section.
                Column(
                    modifier = Modifier.smallTopPadding().defaultCard(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    TicketListItemTop(ticket = payload, showDivider = true)
                    CustomHorizontalDivider(modifier = Modifier.mediumVerticalPadding())
                    TicketListItemMiddle(payload, style = pelvoviaTypography.paragraphMuted)
                    val modifier_1 = Modifier.defaultTopPadding()
                    StorageFilePicker(ids = payload.files, modifier = modifier_1)
                    // Only the author of a newly created ticket may cancel it.
                    if (payload.status == TicketStatus.created && run {
                        val createdBy = payload.createdBy
                        // The && short-circuits, so the session user is looked up only while the
                        // ticket has created status. The check then compares that user's id with
                        // createdBy.
                        val id = AppSettings.getSessionCollectedOrThrow().me.id
                        createdBy == id
                    }) {
                        // Dialog visibility lives in remembered state that belongs to this branch
                        // and starts hidden. Tapping the text sets it to true.
                        val (showRemovalDialog, setShowRemovalDialog) = remember { mutableStateOf(false) }
                        Text(
                            text = "Отменить заявку",
                            style = run {
                                val h3 = pelvoviaTypography.h3
                                h3.copy(color = AppColors.scheme.dangerText)
                            },
                            modifier = Modifier.largeTopPadding().fillMaxWidth().noRippleClickable {
                                setShowRemovalDialog(true)
                            },
                            textAlign = TextAlign.Center
                        )
                        // dialogController bundles the current flag with its setter, so the dialog
                        // both reads and clears the state remembered above.
                        ConfirmDialog(
                            controller = dialogController(setShowRemovalDialog, showRemovalDialog),
                            title = "Вы уверены, что хотите отменить заявку?",
                            confirmText = "Да",
                            cancelText = "Нет",
                            onConfirm = remember(model) {
                                // Keyed on model, so a new model yields a new callback, while
                                // recompositions with the same model reuse the existing one.
                                TicketDetailsActionLambda(model, 1)
                            }
                        )
                    }
                }
            }
        }
    }
}
