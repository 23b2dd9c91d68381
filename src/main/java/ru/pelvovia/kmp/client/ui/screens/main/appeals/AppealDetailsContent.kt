/*
 * The body of the appeal details screen. Its frame (the decompiled GalleryViewLambda case 12, out
 * of the build) is PelvoviaScreen over the model, whose body gets the appeal and the model; here it
 * stands as ordinary source. The model loads once when the content appears. While the store has no
 * appeal for the id, only the screen's loading indicator shows. Then a scrollable page holds the
 * question card (the appeal's header, its theme, the question text and files) and, once the appeal
 * has an answer, the answer card (the close row with its rating prompt or stars, the answer text
 * and files). A tap on the rating prompt opens the appeal rating sheet, as in the appeals tab.
 */
package ru.pelvovia.kmp.client.ui.screens.main.appeals

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import common.ui.components.custom.CustomHorizontalDivider
import common.ui.components.custom.h3
import common.ui.components.custom.paragraphMuted
import common.ui.components.form.StorageFilePicker
import common.ui.models.PelvoviaScreen
import common.ui.theme.pelvoviaTypography
import common.ui.utilities.extensions.defaultCard
import common.ui.utilities.extensions.defaultScrollablePage
import common.ui.utilities.extensions.defaultTopPadding
import common.ui.utilities.extensions.littleStartPadding
import common.ui.utilities.extensions.mediumVerticalPadding
import common.ui.utilities.extensions.smallTopPadding

import ru.pelvovia.kmp.client.di.di
import ru.pelvovia.kmp.client.stores.appealTypeStore
import ru.pelvovia.kmp.client.ui.views.core.appeals.AppealBottomSheetRate
import ru.pelvovia.kmp.client.ui.views.core.appeals.AppealListItemBottom
import ru.pelvovia.kmp.client.ui.views.core.appeals.AppealListItemTop

import services.appeal.AppealPayload

@Composable
fun AppealDetailsContent(
    model: AppealDetailsModel,
    appeal: AppealPayload?,
) {
    LaunchedEffect(model) { model.load(false) }
    // The appeal chosen for rating; the sheet is open while it is not null.
    val (rateAppeal, setRateAppeal) = remember { mutableStateOf<AppealPayload?>(null) }

    PelvoviaScreen(model) {
        if (appeal != null) {
            Column(Modifier.fillMaxSize().then(defaultScrollablePage())) {
                AppealQuestionCard(appeal)
                if (appeal.answerText != null || !appeal.answerFiles.isNullOrEmpty()) {
                    Column(Modifier.smallTopPadding().defaultCard()) {
                        AppealListItemBottom(appeal, setRateAppeal)
                        CustomHorizontalDivider(Modifier.mediumVerticalPadding())
                        appeal.answerText?.let {
                            Text(it, style = pelvoviaTypography.paragraphMuted)
                        }
                        StorageFilePicker(ids = appeal.answerFiles, modifier = Modifier.defaultTopPadding())
                    }
                }
            }
        }
    }

    AppealBottomSheetRate(
        rateAppeal,
        setPayload = setRateAppeal,
        screenModel = model,
        sendMessageToChat = { _, _ -> },
    )
}

/** The header, theme, question text and question files of one appeal, in a card. */
@Composable
private fun AppealQuestionCard(appeal: AppealPayload) {
    val type = di.appealTypeStore.collect(appeal.typeId).value
    // As in the appeals tab, the type's name takes precedence over the custom theme.
    val theme = type?.name ?: appeal.customTheme
    Column(Modifier.smallTopPadding().defaultCard()) {
        AppealListItemTop(appeal, showDivider = true)
        CustomHorizontalDivider(Modifier.mediumVerticalPadding())
        theme?.let {
            Row(verticalAlignment = Alignment.Top) {
                Image(imageVector = Theme, contentDescription = null, modifier = Modifier.padding(top = 2.5.dp))
                Text(it, Modifier.littleStartPadding(), style = pelvoviaTypography.h3)
            }
        }
        appeal.questionText?.let {
            Text(it, Modifier.smallTopPadding(), style = pelvoviaTypography.paragraphMuted)
        }
        StorageFilePicker(ids = appeal.questionFiles, modifier = Modifier.defaultTopPadding())
    }
}
