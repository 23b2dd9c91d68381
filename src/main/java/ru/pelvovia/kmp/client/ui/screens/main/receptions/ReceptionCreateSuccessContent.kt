/*
 * Shows the success page that matches `kind` in the bottom sheet: an image, a centred title, a
 * muted body, then one button pushed to the bottom of the page. `invoke` has the Function4 shape
 * of a composable lambda that takes a column scope, a close callback, the composer and change
 * flags. Only `kind` and `onClose` affect what it shows. `showSuccess` lays out the page. The
 * button's click handler is a `ReceptionCreateAuthorizedOnSuccessClose` built from the close
 * callback, the navigator and an index that differs for each kind.
 */
package ru.pelvovia.kmp.client.ui.screens.main.receptions

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.graphics.painter.Painter

import common.ui.components.custom.h1
import common.ui.components.custom.paragraphMuted
import common.ui.theme.pelvoviaTypography
import common.ui.utilities.extensions.bottomSheetPage
import common.ui.utilities.extensions.defaultTopPadding
import common.ui.utilities.extensions.largeTopPadding
import common.ui.utilities.extensions.largestTopPadding

import io.github.melmerex.vortex.navigator.Navigator
import io.ktor.client.request.receptionSuccessfullySend
import io.ktor.serialization.ticketSuccessfullySend

import com.google.firebase.DataCollectionDefaultChange
import com.google.mlkit.common.model.CustomRemoteModel

import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function4

import ru.pelvovia.kmp.client.ui.screens.main.meters.ReceptionCreateAuthorizedOnSuccessClose

/**
 * Success page shown in the bottom sheet after a record was sent.
 * [kind] 0 is a reception visit, 1 an appeal, anything else a ticket.
 */
class ReceptionCreateSuccessContent(
    private val navigator: Navigator,
    private val kind: Int,
) : Function4<ColumnScope, Function1<*, *>, Composer, Int, Unit> {

    /**
     * The scope and change flags are not read here; the page composes into the given composer. For
     * example, kind 1 gives the appeal texts and the image from
     * `CustomRemoteModel.getAppealSuccessfullySend()`, with button index 1.
     */
    override fun invoke(
        columnScope: ColumnScope,
        onClose: Function1<*, *>,
        composer: Composer,
        changed: Int,
    ) = content {
        // Any kind other than 0 or 1, including negative values, falls to the ticket branch.
        when (kind) {
            0 ->
                showSuccess(
                    onClose = onClose,
                    image = receptionSuccessfullySend,
                    title = "Запрос успешно отправлен",
                    body = "Мы отправили запрос записи на прием в офис компании. Ожидайте подтверждения.",
                    buttonText = "К списку записей",
                    buttonIndex = 2,
                )
            1 ->
                showSuccess(
                    onClose = onClose,
                    image = CustomRemoteModel.getAppealSuccessfullySend(),
                    title = "Обращение успешно отправлено",
                    body = "Мы отправили обращение в клиентскую службу управляющей компании.",
                    buttonText = "К списку обращений",
                    buttonIndex = 1,
                )
            else ->
                showSuccess(
                    onClose = onClose,
                    image = ticketSuccessfullySend,
                    title = "Заявка успешно отправлена",
                    body = "Мы отправили заявку в диспетчерскую службу управляющей компании.",
                    buttonText = "К списку заявок",
                    buttonIndex = 3,
                )
        }
    }.invoke(composer, 0)

    /**
     * Every caller passes a fixed set of texts and an index, so the layout is the same for all
     * three kinds and only the content differs.
     */
    @Composable
    private fun showSuccess(
        onClose: Function1<*, *>,
        image: Painter,
        title: String,
        body: String,
        buttonText: String,
        buttonIndex: Int,
    ) {
        Column(
            modifier = Modifier.bottomSheetPage(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = image,
                contentDescription = null
            )
            Text(
                text = title,
                modifier = Modifier
                    .largeTopPadding(),
                style = pelvoviaTypography.h1,
                textAlign = TextAlign.Center
            )
            Text(
                text = body,
                modifier = Modifier
                    .defaultTopPadding(),
                style = pelvoviaTypography.paragraphMuted,
                textAlign = TextAlign.Center
            )
            // The weight gives this spacer the column's leftover height, which places the button
            // row below all the free space rather than directly under the body text.
            Spacer(
                Modifier
                    .weight(1f, fill = true)
            )
            Row(
                modifier = Modifier
                    .largestTopPadding(),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {
                // The button's text and click handler are the only inputs that change between
                // kinds.
                DataCollectionDefaultChange.PrimaryButton(
                    text = buttonText,
                    onClick = remember(onClose, navigator) {
                        // The index is 2 for kind 0, 1 for kind 1 and 3 for any other kind.
                        ReceptionCreateAuthorizedOnSuccessClose(onClose, navigator, buttonIndex)
                    }
                )
            }
        }
    }
}

/*
 * A composable can't be called with an explicit composer from Kotlin: invoke builds the page in a
 * composable lambda and calls it through its compiled form (composer, change flags).
 */
@Suppress("UNCHECKED_CAST")
private fun content(body: @Composable () -> Unit) = body as Function2<Composer, Int, Unit>
