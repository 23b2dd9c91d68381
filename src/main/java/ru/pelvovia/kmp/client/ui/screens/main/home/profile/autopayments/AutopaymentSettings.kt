/*
 * Renders the autopayment settings screen. The user picks a settlement account (terminal), sees
 * the payment cards linked to it, marks one card as the autopay card, sets an optional maximum
 * charge and toggles consent. The screen model comes from Kodein and is keyed by the signed-in
 * user's id. Its flows are collected into Compose state, so every change to them recomposes the
 * screen. UI callbacks call model methods directly, and network work goes through doRequests on
 * screenModelScope with model.setIsLoading, so loading is shown while requests run. Data is
 * reloaded on each resume.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.profile.autopayments

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect

import common.support.extensions.ToDayMonthYearVerbalFormat
import common.support.extensions.round
import common.ui.components.form.buttons.FloatingAddButton
import common.ui.components.form.buttons.PrimaryButton
import common.ui.components.custom.ScreenScaffold
import common.ui.components.custom.h3
import common.ui.components.custom.paragraph
import common.ui.components.custom.paragraphBrand
import common.ui.components.custom.paragraphDanger
import common.ui.components.custom.paragraphMuted
import common.ui.components.form.PrimarySwitch
import common.ui.components.form.Select
import common.ui.components.form.SingleLineField
import common.ui.components.other.EmptyListStub
import common.ui.components.other.Tip
import common.ui.models.PelvoviaScreen
import common.ui.navigation.firstNonTabNavigator
import common.ui.scopes.doRequests
import common.ui.theme.pelvoviaTypography
import common.ui.utilities.extensions.defaultCard
import common.ui.utilities.extensions.defaultScrollablePage
import common.ui.utilities.extensions.defaultTopPadding
import common.ui.utilities.extensions.mediumStartPadding
import common.ui.utilities.extensions.smallBottomPadding

import io.github.melmerex.vortex.model.rememberScreenModel
import io.github.melmerex.vortex.model.screenModelScope
import io.github.melmerex.vortex.navigator.LocalNavigator
import io.github.melmerex.vortex.screen.Screen
import io.github.melmerex.vortex.util.currentOrThrow

import java.util.regex.Pattern

import kotlinx.datetime.atTime

import org.kodein.di.direct
import org.kodein.di.instance

import ru.pelvovia.kmp.client.AppSettings
import ru.pelvovia.kmp.client.di.di
import ru.pelvovia.kmp.client.ui.views.common.PaymentCardItem
import ru.pelvovia.kmp.client.ui.views.common.TopAppBar
import ru.pelvovia.kmp.client.utilities.theme.AppColors

/**
 * Stateless navigation screen: all state lives in AutopaymentSettingsModel, so recreating this
 * object loses nothing.
 */
class AutopaymentSettings : Screen {
    @Composable
    override fun Content() {

        val session = AppSettings.session.collectAsState().value
        // The model is remembered under the user's id as a tag, so a different signed-in user gets
        // a separate model instance. With no session the tag is null.
        val model = rememberScreenModel(tag = session?.me?.id?.toString()) {
            di.direct.instance<AutopaymentSettingsModel>()
        }

        LocalNavigator.currentOrThrow.firstNonTabNavigator

        val terminals = model.state.terminals.collectAsState().value
        val selectedTerminal = model.selectedTerminal.collectAsState().value
        // cards and currentAutopaySetting are collected with explicit initial values. Until their
        // first emission the screen sees an empty card list and a null setting, which hides the
        // card block and the settings block.
        val cards = model.cards.collectAsState(emptyList()).value
        val currentAutopaySetting = model.currentAutopaySetting.collectAsState(null).value
        val latestSuccessAutopay = model.state.latestSuccessAutopay.collectAsState().value
        val nextSuccessAutopay = model.nextAutopayDate.collectAsState().value

        ScreenScaffold(containerColor = AppColors.scheme.surface, topBar = { TopAppBar() }) { _ ->

            LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
                // Runs on every ON_RESUME, not only on first display, so returning to this screen
                // from elsewhere triggers model.load(false) again.
                model.load(false)
            }
            // When isEmpty is true, the stub explains that no terminals are available. Otherwise
            // the scrollable settings page is built.
            PelvoviaScreen(model = model) { isEmpty ->
                val state = model.state
                if (isEmpty) {
                    // Если пустой список - ошибка / заглушка
                    EmptyListStub(
                        message =
                            "Похоже, что ваша управляющая компания пока не добавила ни одного расчетного счета (терминала), либо они вам не доступны.\n" +
                            "Пока УК не добавит терминал, подключить автоплатеж не получится."
                    )
                } else {
                    Column(
                        modifier = defaultScrollablePage(state.scrollState),
                        verticalArrangement = Arrangement.spacedBy(20.dp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Each selection callback compares terminal ids. Re-picking the terminal
                        // that is already selected does nothing, which avoids a redundant card
                        // reload.
                        Select(
                            value = selectedTerminal,
                            list = terminals,
                            itemLabel = { it.name },
                            label = "Расчетный счет",
                            placeholder = "Выберите из списка",
                            onSelect = {
                                val terminalId = it.terminalId
                                if (model.selectedTerminal.value?.terminalId != terminalId) {
                                    // The selection is stored even when the new terminal has a
                                    // null terminalId. Its cards are then never requested, and the
                                    // previous list stays in model.cards.
                                    model.selectedTerminal.value = it
                                    // Для нового расчетного счета подгружаем его данные
                                    if (terminalId != null) {
                                        // doRequests toggles the loading flag around loadCards.
                                        // This is what the banner check below waits on before
                                        // reporting that a terminal has no cards.
                                        model.screenModelScope.doRequests(model.setIsLoading) {
                                            model.loadCards(terminalId)
                                        }
                                    }
                                }
                            }
                        )
                        
                        // All four conditions are needed. cards starts empty and stays empty while
                        // loadCards runs, so without the readyAsyncCalls and isLoading checks the
                        // no-cards banner would flash before the real list arrives.
                        val needToShowNoCardsToExistentTerminalBanner = selectedTerminal != null && cards.isEmpty() &&
                                state.readyAsyncCalls.collectAsState().value && !model.isLoading.collectAsState().value
                        if (needToShowNoCardsToExistentTerminalBanner) {
                            Text(
                                text = "У этого расчетного счета нет подключенных карт.\nВы можете привязать карту, нажав на «+». \nУчтите, что если расчетных счетов несколько, то привязывать карту нужно отдельно к каждому расчетному счету.",
                                modifier = Modifier.defaultCard(backgroundColor = AppColors.scheme.background, paddingValues = PaddingValues(15.dp)),
                                style = pelvoviaTypography.paragraphMuted
                            )
                        }

                        // Cards and every autopay control depend on a chosen terminal. With no
                        // terminal, only the selector is shown.
                        if (selectedTerminal != null) {
                            // A card is marked selected only when a setting exists and its
                            // autopayCardId equals the card's cardId. With a null setting, the let
                            // yields null and the comparison gives false.
                            cards.forEach { card ->
                                PaymentCardItem(
                                    card = card,
                                    isSelected = currentAutopaySetting?.let { it.autopayCardId == card.cardId } == true,
                                    onSelect = {
                                        val currentSetting = model.currentAutopaySetting.value
                                        if (currentSetting != null) {
                                            // The callback reads model.currentAutopaySetting and
                                            // model.selectedTerminal at tap time rather than the
                                            // values captured during composition, so it always
                                            // acts on the latest state. Without a setting or a
                                            // terminal, the tap is ignored.
                                            val terminal = model.selectedTerminal.value
                                            if (terminal != null) {
                                                // Предыдущее сохранение настроек отменяется
                                                model.updateAutopaySettingsJob.value?.cancel()
                                                // The Job from doRequests is kept in
                                                // updateAutopaySettingsJob so the next tap can
                                                // cancel it. Tapping card A and then card B quickly
                                                // leaves only B's setAutopayCard running.
                                                model.updateAutopaySettingsJob.value =
                                                    model.screenModelScope.doRequests(model.setIsLoading) {
                                                        model.setAutopayCard(terminal, currentSetting, card)
                                                    }
                                            }
                                        }
                                    },
                                    onDelete = {
                                        val terminal = model.selectedTerminal.value
                                        if (terminal != null) {
                                            // Deletion is launched as its own request and is not
                                            // tracked in updateAutopaySettingsJob, so a pending
                                            // card-selection save is not cancelled by it.
                                            model.screenModelScope.doRequests(model.setIsLoading) {
                                                model.deleteCard(terminal, card)
                                            }
                                        }
                                    }
                                )
                            }

                            if (cards.isNotEmpty()) {
                                // The max-sum, switch and history block appears only when the
                                // saved autopay card is among the loaded cards. If no card
                                // matches, the prompt to pick a card is shown instead.
                                val selectedCard = cards.firstOrNull { currentAutopaySetting?.autopayCardId == it.cardId }
                                if (selectedCard != null) {
                                    Column {

                                        Text(
                                            text = "Максимальная сумма автоплатежа",
                                            modifier = Modifier.smallBottomPadding(),
                                            style = pelvoviaTypography.h3
                                        )
                                        Row(Modifier, Arrangement.Start, Alignment.CenterVertically) {
                                            // The field shows the last accepted text while it
                                            // still matches model.maxAutopaySum, else the model
                                            // value. Input that fails the pattern is dropped, so
                                            // the field keeps its last accepted value.
                                            val sumText = remember { mutableStateOf(model.maxAutopaySum.value?.toString().orEmpty()) }
                                            SingleLineField(
                                                value = sumText.value.takeIf { text -> text.toDoubleOrNull()?.let { round(it) } == model.maxAutopaySum.value }
                                                    ?: model.maxAutopaySum.value?.toString().orEmpty(),
                                                onValueChange = { input ->
                                                    val value = input.replace(',', '.')
                                                    val onError: (String?) -> Unit = {}
                                                    // Допускается до 7 цифр перед точкой и до 2 после
                                                    if (Pattern.compile("^[0-9]{0,7}(\\.[0-9]{0,2})?$").matcher(value).matches()) {
                                                        model.maxAutopaySum.value = value.toDoubleOrNull()?.let { round(it) }
                                                        sumText.value = value
                                                        // The message is chosen in this order. Matched text
                                                        // that does not parse, such as ".", gives the
                                                        // number-format message. Empty text gives the
                                                        // required-field message. Anything that parses gives
                                                        // null.
                                                        val error = if (value.isNotEmpty() && value.toDoubleOrNull() == null) {
                                                            "Введите корректное число! Допускается до 7 цифр перед точкой и до 2 после"
                                                        } else if (value.isEmpty()) {
                                                            "Поле обязательно для заполнения"
                                                        } else {
                                                            null
                                                        }
                                                        onError(error)
                                                    }
                                                },
                                                modifier = Modifier.weight(1f),
                                                label = null,
                                                keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Decimal),
                                                trailingIcon = { Tip(message = "При указании максимальной суммы автоплатеж не будет списывать долг по лицевому счету больше этой суммы, даже если он ее превышает.") }
                                            )
                                            // updateAutopaySettings takes no arguments, so Save
                                            // persists whatever values the model currently holds,
                                            // including the sum typed above.
                                            PrimaryButton(
                                                text = "Сохранить",
                                                modifier = mediumStartPadding(),
                                                onClick = model::updateAutopaySettings,
                                            )
                                        }

                                        Text(
                                            text = "Если поле не заполнено, то автоплатеж будет пытаться провести списание на всю сумму долга по расчетному счету.\n" +
                                                    "Если же указана максимальная сумма списания, то автоплатеж будет ограничен этой суммой, даже если долг ее превышает.",
                                            modifier = Modifier.defaultTopPadding().defaultCard(backgroundColor = AppColors.scheme.background, paddingValues = PaddingValues(15.dp)),
                                            style = pelvoviaTypography.paragraphMuted
                                        )
                                    }

                                    // The new checked value is written to the model before
                                    // updateAutopaySettings is called. The save therefore sees it,
                                    // and toggling persists immediately without pressing Save.
                                    PrimarySwitch(
                                        checked = model.autopaymentsEnabled.value,
                                        onCheckedChange = {
                                            model.autopaymentsEnabled.value = it
                                            model.updateAutopaySettings();
                                        },
                                        label = if (model.autopaymentsEnabled.value) "Автоплатеж включен" else "Автоплатеж отключен",
                                        textStyle = pelvoviaTypography.h3,
                                    )
                                    // selectedTerminal is non-null here because of the check at
                                    // the enclosing block. The warning appears when the terminal
                                    // itself has autopayments off or has no autopayDay, regardless
                                    // of the user's own switch.
                                    if (!selectedTerminal.autopaymentsEnabled || selectedTerminal.autopayDay == null) {
                                        Text(
                                            text = "Возможность автоплатежей для этого расчетного счета в данный момент отключена со стороны вашей управляющей компании.\n" +
                                                    "Этот переключатель отвечает за ваше согласие на автоплатеж, для успешной работы автоплатежей необходимо как ваше согласие, так и согласие УК.",
                                            modifier = Modifier.defaultCard(backgroundColor = AppColors.scheme.dangerContainer, paddingValues = PaddingValues(15.dp)),
                                            style = pelvoviaTypography.paragraphDanger
                                        )
                                    }

                                    Column(
                                        verticalArrangement = Arrangement.spacedBy(10.dp),
                                        horizontalAlignment = Alignment.Start
                                    ) {
                                        // Shows a dash when there has been no successful
                                        // autopayment or its date is null.
                                        Text(
                                            "Последний автоплатеж: " + (latestSuccessAutopay?.date?.ToDayMonthYearVerbalFormat
                                                ?: "—"),
                                            style = pelvoviaTypography.paragraph,
                                        )

                                        // nextAutopayDate is converted with atTime(12) to a
                                        // date-time at noon before going through the same verbal
                                        // date extension. Null falls back to a dash.
                                        Text(
                                            "Cледующий автоплатеж: " + (nextSuccessAutopay?.atTime(
                                                12, 0
                                            )?.ToDayMonthYearVerbalFormat ?: "—"),
                                            style = pelvoviaTypography.paragraph,
                                        )
                                    }
                                } else {
                                    // Reached only when cards exist but none matches the setting's
                                    // autopayCardId, including when no setting has loaded yet.
                                    Text(
                                        "Выберите карту, чтобы продолжить настройку автоплатежа. Для выбора карты - нажмите на нее.",
                                        modifier = Modifier.defaultCard(backgroundColor = AppColors.scheme.brandContainer, paddingValues = PaddingValues(15.dp)),
                                        style = pelvoviaTypography.paragraphBrand
                                    )
                                }
                            }
                        }
                    }

                    // The add button is shown only for a terminal with a non-null terminalId, and
                    // that id is what addCard receives.
                    selectedTerminal?.terminalId?.let { terminalId ->
                        FloatingAddButton { model.addCard(terminalId) }
                    }
                }
            }
        }
    }
}
