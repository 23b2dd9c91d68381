/*
 * Renders a three-step registration form whose state lives entirely in a RegisterModel held for
 * this screen. Step one collects the company (when needed), account number and payer surname. Step
 * two collects phone, email, password twice and two consents. Step three collects the SMS code and
 * shows a resend countdown. Every field edit replaces model.payload with a changed copy. The back
 * link and model.next() move between steps, and question-mark icons and consent links pick which
 * bottom sheet to show through setBottomSheetType. A shared error state is shown in an ErrorTip at
 * the end of the page and scrolled into view when set.
 */
package ru.pelvovia.kmp.client.ui.screens.authorization.registration

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
// Material's question mark stands in for the kit's own help icon, whose vector is not in the tree.
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.QuestionMark
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withLink
import androidx.compose.ui.text.withStyle

import com.mohamedrejeb.richeditor.model.rememberRichTextState
import com.mohamedrejeb.richeditor.ui.material3.RichText
import common.ui.components.custom.ScreenScaffold
import common.ui.components.custom.h3
import common.ui.components.custom.paragraphBrand
import common.ui.components.custom.subtitle2Brand
import common.ui.components.custom.subtitle2Muted
import common.ui.components.form.PasswordField
import common.ui.components.form.PrimaryCheckbox
import common.ui.components.form.Search
import common.ui.components.form.SingleLineField
import common.ui.components.other.ErrorTip
import common.ui.models.PelvoviaScreen
import common.ui.theme.pelvoviaTypography
import common.ui.utilities.extensions.clearErrorTipOnFocus
import common.ui.utilities.extensions.defaultScrollablePage
import common.ui.utilities.extensions.largeTopPadding
import common.ui.utilities.extensions.smallStartPadding
import common.ui.utilities.extensions.smallTopPadding
import io.github.melmerex.vortex.model.rememberScreenModel
import io.github.melmerex.vortex.screen.Screen
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import ru.pelvovia.kmp.client.AppFlavor
import ru.pelvovia.kmp.client.ui.screens.main.home.profile.searchCompanies
import ru.pelvovia.kmp.client.utilities.theme.AppColors
import services.crm.companies.CrmCompanyAutocompleteItemPayload

/**
 * A stateless singleton screen: everything that must survive recomposition is kept in the model
 * created below, so the object itself carries nothing between visits.
 */
object Register : Screen {
    @Composable
    override fun Content() {
        // rememberScreenModel only runs the factory when no model exists for this screen yet, so
        // step, payload, error and timer state survive recomposition instead of resetting on every
        // frame.
        val model = rememberScreenModel { RegisterModel() }
        // Despite its name, this scroll state drives the main page column (see the
        // defaultScrollablePage call), and the error effect below scrolls that same state.
        val bottomSheetScrollState = rememberScrollState()
        // step and payload are read here, during composition, to choose what to draw; the edit
        // handlers below read model.payload again at event time instead.
        val step = model.step
        val payload = model.payload
        // Delegating to model.error makes this composable recompose whenever the error value
        // changes, and lets it be passed straight to ErrorTip.
        val error: String? by model.error

        // Bring the error tip at the end of the page into view
        LaunchedEffect(error) {
            // The effect restarts on every change of error, but only a non-null value scrolls, so
            // clearing the error leaves the scroll position alone; maxValue works because ErrorTip
            // is the last child of the scrolled column.
            if (model.error.value != null) {
                bottomSheetScrollState.animateScrollTo(bottomSheetScrollState.maxValue)
            }
        }

        // Declared locally so it can close over model without passing it in; it is handed to the
        // inner Scaffold as its bottom bar.
        @Composable
        fun BottomBar() {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = "Назад",
                    // Clickable without ripple that drops the focus first
                    modifier = Modifier.composed {
                        // composed is used so the modifier can read the LocalFocusManager
                        // composition local and remember its own interaction source per element;
                        // indication = null removes the ripple.
                        val focusManager = LocalFocusManager.current
                        clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                        ) {
                            // Focus is cleared before the step changes, so no text field of the
                            // old step keeps focus while its step is being swapped out.
                            focusManager.clearFocus()
                            // The when is used as an expression with no else, so it must list
                            // every RegisterStep value; adding a new step makes this line fail to
                            // compile until the back target is chosen.
                            model.step = when (model.step) {
                                // On step one the back link has nowhere to go, so the step is set
                                // to one again and the only visible effect is the cleared focus.
                                RegisterStep.one, RegisterStep.two -> RegisterStep.one
                                RegisterStep.three -> RegisterStep.two
                            }
                        }
                    },
                    style = pelvoviaTypography.subtitle2Brand,
                )
                // Moving forward, and anything that must be checked before it, is left entirely to
                // model.next(); this screen only redraws from the new step.
                Button(onClick = { model.next() }) {
                    Text(text = "Далее")
                }
            }
        }

        @OptIn(ExperimentalMaterial3Api::class)
        @Composable
        fun BottomSheet() {
            // The sheet is shown while this state is non-null; both the dismiss handler and every
            // help or consent tap go through setBottomSheetType to change it.
            val bottomSheet: RegisterBottomSheetType? by model.bottomSheetType
            // The model holds the loaded policy HTML (RegisterModelNext1 1 stores it there).
            val policyHtml by model.policyHtml.collectAsState()
            val policyRichTextState = rememberRichTextState()

            // Whenever policyHtml holds text, it is loaded into the shared rich text state that
            // the policy and consent sheets all display.
            LaunchedEffect(policyHtml) {
                policyHtml?.let { policyRichTextState.setHtml(it) }
            }
            // Keyed on the sheet type, so the same HTML is loaded again each time a different
            // sheet is opened or the sheet is closed.
            LaunchedEffect(bottomSheet) {
                policyHtml?.let { policyRichTextState.setHtml(it) }
            }

            // With no sheet type set, BottomSheet composes nothing; dismissing by swipe or scrim
            // calls setBottomSheetType(null), which ends up here and removes the sheet.
            if (bottomSheet != null) {
                ModalBottomSheet(onDismissRequest = { model.setBottomSheetType(null) }) {
                    Column(modifier = Modifier.fillMaxWidth()) {
                        // bottomSheet is a local delegated property, which Kotlin cannot
                        // smart-cast, so the null branch is still required here even though the if
                        // above has already ruled null out.
                        when (bottomSheet) {
                            // The user agreement and both marketing consents share one RichText
                            // view and one state, so all three show whatever HTML was last set
                            // into policyRichTextState.
                            RegisterBottomSheetType.userAgreement, RegisterBottomSheetType.marketingOkay, RegisterBottomSheetType.marketingPersonal -> RichText(
                                modifier = Modifier.fillMaxWidth().smallTopPadding(),
                                state = policyRichTextState,
                            )
                            // Help for the account field: a heading followed by an explanation of
                            // where the account code is printed and that leading zeros must be
                            // added to reach 5–10 characters.
                            RegisterBottomSheetType.questionMarkAccount -> {
                                Text(
                                    text = "Лицевой счет ",
                                    style = pelvoviaTypography.h3,
                                    modifier = Modifier.fillMaxWidth(),
                                )
                                Text(
                                    text = "(код лицевого счета) — обычно написан на счету, в «сером платежном документе» или в чеке по платежу.\nЕсли код указан не полностью, с предшествующими нулями, нужно их обязательно добавить, чтобы получилось 5–10 символов.",
                                    style = pelvoviaTypography.subtitle2Muted,
                                )
                            }
                            // Help for the payer field: the heading is followed by a note on where
                            // the payer name appears on the bill.
                            RegisterBottomSheetType.questionMarkPayer -> {
                                Text(
                                    text = "Плательщик по ЛС ",
                                    style = pelvoviaTypography.h3,
                                    modifier = Modifier.fillMaxWidth(),
                                )
                                Text(
                                    text = "(фамилия или название организации) — написан на счету или в чеке. Обычно это название управляющей или ресурсоснабжающей организации.",
                                    style = pelvoviaTypography.subtitle2Muted,
                                )
                            }
                            // The company help shows only a heading, with no further text under
                            // it.
                            RegisterBottomSheetType.questionMarkCompany -> Text(
                                text = "Название или ИНН",
                                style = pelvoviaTypography.h3,
                                modifier = Modifier.fillMaxWidth(),
                            )
                            null -> Unit
                        }
                    }
                }
            }
        }

        // The outer scaffold supplies the page title and background; its content padding is
        // ignored, and the inner Scaffold below handles the bottom bar spacing.
        ScreenScaffold(
            containerColor = AppColors.scheme.surface,
            topBar = { Text(text = "Регистрация", style = pelvoviaTypography.h3) },
        ) { _ ->
            PelvoviaScreen(model = model) {
                // The inner Scaffold pins BottomBar to the bottom. Only its bottom padding is
                // applied, and consumeWindowInsets marks those insets as used so children of the
                // column do not add the same spacing again.
                Scaffold(bottomBar = { BottomBar() }) { paddingValues ->
                    Column(
                        modifier = defaultScrollablePage(scrollState = bottomSheetScrollState)
                            .padding(bottom = paddingValues.calculateBottomPadding())
                            .consumeWindowInsets(paddingValues)
                            .clearErrorTipOnFocus(model.error)
                    ) {
                        // Only the current step's fields are composed, and switching step removes
                        // the previous ones from composition; the values survive because they live
                        // in model.payload, not in the fields.
                        when (step) {
                            RegisterStep.one -> {
                                // The company has to be chosen unless the flavor is bound to exactly one
                                if (AppFlavor.flavorCompanyIds.isEmpty() || AppFlavor.flavorCompanyIds.size > 1) {
                                    // Items are shown by name; both the selected item and its
                                    // id are written to the payload together, so company and
                                    // companyId always change together. The search asks the
                                    // company autocomplete (searchCompanies).
                                    Search<CrmCompanyAutocompleteItemPayload>(
                                        value = payload.company,
                                        itemLabel = CrmCompanyAutocompleteItemPayload::name,
                                        onQueryChange = null,
                                        placeholder = null,
                                        textStyle = pelvoviaTypography.h3,
                                        labelTrailing = {
                                            Image(
                                                imageVector = Icons.Filled.QuestionMark,
                                                contentDescription = null,
                                                modifier = Modifier.composed {
                                                    val focusManager = LocalFocusManager.current
                                                    clickable(
                                                        interactionSource = remember { MutableInteractionSource() },
                                                        indication = null,
                                                    ) {
                                                        focusManager.clearFocus()
                                                        model.setBottomSheetType(type = RegisterBottomSheetType.questionMarkCompany)
                                                    }
                                                },
                                            )
                                        },
                                        search = { query ->
                                            var found = emptyList<CrmCompanyAutocompleteItemPayload>()
                                            searchCompanies(query) { found = it }
                                            found
                                        },
                                        onSelect = { model.payload = model.payload.copy(company = it, companyId = it.id) },
                                    )
                                }

                                // The top padding follows the same condition as the search field:
                                // when the company search is hidden, the account field is the
                                // first item and gets no gap above it.
                                SingleLineField(
                                    modifier = if (AppFlavor.flavorCompanyIds.isEmpty() || AppFlavor.flavorCompanyIds.size > 1) Modifier.largeTopPadding() else Modifier,
                                    value = payload.accountNumber,
                                    onValueChange = { model.payload = model.payload.copy(accountNumber = it) },
                                    label = "Лицевой счет",
                                    trailingIcon = {
                                        Image(
                                            imageVector = Icons.Filled.QuestionMark,
                                            contentDescription = null,
                                            modifier = Modifier.composed {
                                                // Each question-mark icon follows the same pattern:
                                                // clear focus first so the keyboard and field focus
                                                // are released, then open the matching help sheet.
                                                val focusManager = LocalFocusManager.current
                                                clickable(
                                                    interactionSource = remember { MutableInteractionSource() },
                                                    indication = null,
                                                ) {
                                                    focusManager.clearFocus()
                                                    model.setBottomSheetType(type = RegisterBottomSheetType.questionMarkAccount)
                                                }
                                            },
                                        )
                                    },
                                    placeholder = "Номер лицевого счета",
                                )
                                SingleLineField(
                                    modifier = Modifier.largeTopPadding(),
                                    value = payload.surname,
                                    onValueChange = { model.payload = model.payload.copy(surname = it) },
                                    label = "Фамилия плательщика по ЛС",
                                    trailingIcon = {
                                        Image(
                                            imageVector = Icons.Filled.QuestionMark,
                                            contentDescription = null,
                                            modifier = Modifier.composed {
                                                val focusManager = LocalFocusManager.current
                                                clickable(
                                                    interactionSource = remember { MutableInteractionSource() },
                                                    indication = null,
                                                ) {
                                                    focusManager.clearFocus()
                                                    model.setBottomSheetType(type = RegisterBottomSheetType.questionMarkPayer)
                                                }
                                            },
                                        )
                                    },
                                    placeholder = "Фамилия или название организации",
                                )
                                // A hint under the payer field telling private persons to enter
                                // only the surname.
                                Text(
                                    text = "Вводите только фамилию, если Вы — физическое лицо",
                                    modifier = Modifier.smallTopPadding(),
                                    style = pelvoviaTypography.subtitle2Muted,
                                )
                            }
                            RegisterStep.two -> {
                                // Phone and email fields set matching keyboard types; the raw
                                // strings are stored in the payload unchanged.
                                SingleLineField(
                                    value = payload.phone,
                                    onValueChange = { model.payload = model.payload.copy(phone = it) },
                                    label = "Телефон",
                                    placeholder = "Введите номер через 8 или +7",
                                    keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Phone),
                                )
                                SingleLineField(
                                    modifier = Modifier.largeTopPadding(),
                                    value = payload.email,
                                    onValueChange = { model.payload = model.payload.copy(email = it) },
                                    label = "Электронная почта",
                                    placeholder = "Введите адрес",
                                    keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Email),
                                )
                                // Both password entries are kept as separate payload fields,
                                // password and passwordRepeat, each updated on its own.
                                PasswordField(
                                    modifier = Modifier.largeTopPadding(),
                                    value = payload.password,
                                    onValueChange = { model.payload = model.payload.copy(password = it) },
                                    label = "Пароль",
                                    placeholder = "Введите пароль для входа",
                                )
                                PasswordField(
                                    modifier = Modifier.largeTopPadding(),
                                    value = payload.passwordRepeat,
                                    onValueChange = { model.payload = model.payload.copy(passwordRepeat = it) },
                                    label = "Повторите пароль",
                                    placeholder = "Введите такой же пароль",
                                )
                                Row(
                                    modifier = Modifier.largeTopPadding(),
                                    horizontalArrangement = Arrangement.Start,
                                    verticalAlignment = Alignment.Top,
                                ) {
                                    // The checkbox only toggles marketingConsent; tapping the
                                    // linked words beside it opens sheets and does not change the
                                    // checkbox.
                                    PrimaryCheckbox(
                                        checked = payload.marketingConsent,
                                        onCheckedChange = { model.payload = model.payload.copy(marketingConsent = it) },
                                    )
                                    Column(modifier = Modifier.smallStartPadding()) {
                                        Text(
                                            text = buildAnnotatedString {
                                                // The tags only label the two links; the work is
                                                // done by each listener, which opens the
                                                // marketingOkay or marketingPersonal sheet.
                                                val linkAnnotation = LinkAnnotation.Clickable(
                                                    tag = "marketing_okay",
                                                    linkInteractionListener = {
                                                        model.setBottomSheetType(type = RegisterBottomSheetType.marketingOkay)
                                                    },
                                                )
                                                // The linked words get the brand span style inside
                                                // the link, while the plain text between them takes
                                                // the muted style set on the Text.
                                                withLink(link = linkAnnotation) { withStyle(pelvoviaTypography.subtitle2Brand.toSpanStyle()) { append("Согласен") } }
                                                append(" на получение рекламной информации и согласен на обработку ")
                                                val linkAnnotation2 = LinkAnnotation.Clickable(
                                                    tag = "marketing_personal",
                                                    linkInteractionListener = {
                                                        model.setBottomSheetType(type = RegisterBottomSheetType.marketingPersonal)
                                                    },
                                                )
                                                withLink(link = linkAnnotation2) { withStyle(pelvoviaTypography.subtitle2Brand.toSpanStyle()) { append("персональных данных") } }
                                                append(" для получения рекламы")
                                            },
                                            style = pelvoviaTypography.subtitle2Muted,
                                        )
                                    }
                                }
                                Row(
                                    modifier = Modifier.largeTopPadding(),
                                    horizontalArrangement = Arrangement.Start,
                                    verticalAlignment = Alignment.Top,
                                ) {
                                    // The user agreement checkbox writes payload.userAgreement;
                                    // its text below is plain, and only the separate "Читать"
                                    // label opens the agreement sheet.
                                    PrimaryCheckbox(
                                        checked = payload.userAgreement,
                                        onCheckedChange = { model.payload = model.payload.copy(userAgreement = it) },
                                    )
                                    Column(modifier = Modifier.smallStartPadding()) {
                                        Text(
                                            text = "Принимаю условия Пользовательского соглашения и даю согласие на обработку персональных данных.",
                                            style = pelvoviaTypography.subtitle2Muted,
                                        )
                                        Text(
                                            text = "Читать",
                                            modifier = Modifier.smallTopPadding().composed {
                                                val focusManager = LocalFocusManager.current
                                                clickable(
                                                    interactionSource = remember { MutableInteractionSource() },
                                                    indication = null,
                                                ) {
                                                    focusManager.clearFocus()
                                                    model.setBottomSheetType(type = RegisterBottomSheetType.userAgreement)
                                                }
                                            },
                                            style = pelvoviaTypography.subtitle2Brand,
                                        )
                                    }
                                }
                            }
                            RegisterStep.three -> {
                                // remainingTime is a count of whole seconds collected from the
                                // model; every new value recomposes this step, which redraws both
                                // the link colour and the countdown.
                                val remainingTime by model.remainingTime.collectAsState()
                                // Keyed on Unit, startTimer runs once each time step three enters
                                // composition, so going back to step two and forward again starts
                                // it anew.
                                LaunchedEffect(Unit) { model.startTimer() }
                                // The SMS code goes into payload.pin; the number keyboard is only
                                // a hint to the input method and does not limit what text is
                                // stored.
                                SingleLineField(
                                    value = payload.pin,
                                    onValueChange = { model.payload = model.payload.copy(pin = it) },
                                    label = "Код из смс",
                                    placeholder = "4-х значный код",
                                    keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Number)
                                )
                                Column(
                                    modifier = Modifier.largeTopPadding().fillMaxWidth(),
                                    horizontalAlignment = Alignment.CenterHorizontally,
                                ) {
                                    Text(
                                        text = "Выслать код повторно",
                                        modifier = Modifier.composed {
                                            val focusManager = LocalFocusManager.current
                                            clickable(
                                                interactionSource = remember { MutableInteractionSource() },
                                                indication = null,
                                            ) {
                                                focusManager.clearFocus()
                                                // A tap while the countdown is still running only
                                                // clears focus; the resend request is sent only when
                                                // remainingTime is exactly 0, the same test that
                                                // picks the active colour below.
                                                if (remainingTime == 0) model.resendCode()
                                            }
                                        },
                                        color = if (remainingTime == 0) AppColors.scheme.brandText else AppColors.scheme.placeholder,
                                        style = pelvoviaTypography.paragraphBrand,
                                    )
                                    // The countdown line is shown only while time remains; at 0 it
                                    // disappears and the resend link turns to the brand colour.
                                    if (remainingTime > 0) {
                                        // The seconds are split into minutes and seconds for
                                        // display, e.g. 75 gives 75 / 60 = 1 and 75 % 60 = 15,
                                        // shown as "01:15"; a value of 9 shows as "00:09".
                                        val duration = remainingTime.toDuration(DurationUnit.SECONDS)
                                        Text(
                                            text = "Вы можете запросить повторный код доступа через ${
                                                ("%02d:%02d").format(duration.inWholeSeconds / 60, duration.inWholeSeconds % 60)
                                            }",
                                            modifier = Modifier.smallTopPadding(),
                                            textAlign = TextAlign.Center,
                                            style = pelvoviaTypography.subtitle2Muted
                                        )
                                    }
                                }
                            }
                        }
                        // Kept as the last item in the scrolling column so that scrolling to
                        // maxValue in the error effect brings it into view; its dismiss handler
                        // writes whatever ErrorTip returns back into the shared error state.
                        ErrorTip(
                            error = error,
                            onDismiss = { model.error.value = it },
                            modifier = Modifier.largeTopPadding()
                        )
                    }
                }
                // Composed beside the Scaffold rather than inside the scrolling column, so the
                // modal sheet does not depend on the page's scroll position.
                BottomSheet()
            }
        }
    }
}
