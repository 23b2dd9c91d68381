/*
 * Body of the screen for adding a profile, as ordinary Compose source: it is the profile form of
 * the CalendarMonthsLambda bundle (classId 6) translated call for call. The company search (unless
 * the flavor is bound to one company), the account number and payer surname fields with their
 * help icons, the hint for private persons, the error tip and the "Добавить" button, enabled once
 * company, account and surname are filled. A help icon opens the matching help sheet (the
 * registration screen's RegisterBottomSheetType sheets, with the registration form's texts).
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.profile

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.QuestionMark
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import common.payloads.isAllNotNullAndNotEmpty
import common.ui.components.custom.h3
import common.ui.components.custom.subtitle2Muted
import common.ui.components.form.Search
import common.ui.components.form.SingleLineField
import common.ui.components.form.buttons.PrimaryButton
import common.ui.components.other.ErrorTip
import common.ui.components.sheet.PelvoviaModalBottomSheet
import common.ui.models.PelvoviaScreen
import common.ui.navigation.firstNonTabNavigator
import common.ui.theme.pelvoviaTypography
import common.ui.utilities.extensions.clearErrorTipOnFocus
import common.ui.utilities.extensions.defaultScrollablePage
import common.ui.utilities.extensions.defaultVerticalPadding
import common.ui.utilities.extensions.largeTopPadding
import common.ui.utilities.extensions.noRippleClickable
import common.ui.utilities.extensions.smallTopPadding
import io.github.melmerex.vortex.navigator.LocalNavigator
import io.github.melmerex.vortex.util.currentOrThrow
import ru.pelvovia.kmp.client.AppFlavor
import ru.pelvovia.kmp.client.ui.screens.authorization.registration.RegisterBottomSheetType
import services.crm.companies.CrmCompanyAutocompleteItemPayload

@Composable
fun CreateProfileBody(model: CreateProfileModel) {
    val navigator = LocalNavigator.currentOrThrow.firstNonTabNavigator
    val (bottomSheet, setBottomSheet) = remember { mutableStateOf<RegisterBottomSheetType?>(null) }
    PelvoviaScreen(model) {
        val payload = model.payload
        Column(defaultScrollablePage().clearErrorTipOnFocus(model.error)) {
            // The company search is shown unless the flavor is bound to exactly one company
            val showCompanySearch = AppFlavor.flavorCompanyIds.size != 1
            if (showCompanySearch) {
                Search<CrmCompanyAutocompleteItemPayload>(
                    value = payload.company,
                    itemLabel = { it.name },
                    onQueryChange = null,
                    textStyle = pelvoviaTypography.h3,
                    labelTrailing = { HelpIcon { setBottomSheet(RegisterBottomSheetType.questionMarkCompany) } },
                    placeholder = "Название или ИНН",
                    search = { query ->
                        var found = emptyList<CrmCompanyAutocompleteItemPayload>()
                        searchCompanies(query) { found = it }
                        found
                    },
                    onSelect = { model.payload = model.payload.copy(companyId = it.id, company = it) },
                )
            }
            // The account field gets a large top gap only when the search field is above it.
            SingleLineField(
                payload.accountNumber,
                { model.payload = model.payload.copy(accountNumber = it) },
                if (showCompanySearch) Modifier.largeTopPadding() else Modifier,
                label = "Лицевой счет",
                labelTrailing = { HelpIcon { setBottomSheet(RegisterBottomSheetType.questionMarkAccount) } },
                placeholder = "Номер лицевого счета",
            )
            SingleLineField(
                payload.surname,
                { model.payload = model.payload.copy(surname = it) },
                Modifier.largeTopPadding(),
                label = "Фамилия плательщика по ЛС",
                labelTrailing = { HelpIcon { setBottomSheet(RegisterBottomSheetType.questionMarkPayer) } },
                placeholder = "Фамилия или название организации",
            )
            Text(
                "Вводите только фамилию, если Вы — физическое лицо",
                Modifier.smallTopPadding(),
                style = pelvoviaTypography.subtitle2Muted,
            )
            ErrorTip(
                model.error.value?.message,
                { model.error.value = null },
                modifier = Modifier.largeTopPadding(),
            )
            // Pushes the button row to the bottom when the content is short.
            Spacer(Modifier.weight(1f))
            Row(Modifier.defaultVerticalPadding()) {
                // Worked out on every recomposition, so it follows the fields as they are edited.
                val canAdd = isAllNotNullAndNotEmpty(
                    listOf(model.payload.companyId, model.payload.accountNumber, model.payload.surname)
                )
                PrimaryButton("Добавить", enabled = canAdd) {
                    model.add { navigator.pop() }
                }
            }
        }
        // A help sheet is shown while a sheet type is set; dismissing it clears the type.
        if (bottomSheet != null) {
            PelvoviaModalBottomSheet(onDismiss = { setBottomSheet(null) }) {
                HelpSheetContent(bottomSheet)
            }
        }
    }
}

/** The question-mark icon of a field's label; a tap opens that field's help. */
@Composable
private fun HelpIcon(onClick: () -> Unit) {
    Image(Icons.Filled.QuestionMark, null, Modifier.noRippleClickable(onClick))
}

/** The help texts of the company, account and payer fields (as on the registration form). */
@Composable
private fun HelpSheetContent(type: RegisterBottomSheetType) {
    Column(Modifier.fillMaxWidth()) {
        when (type) {
            RegisterBottomSheetType.questionMarkAccount -> {
                Text("Лицевой счет ", Modifier.fillMaxWidth(), style = pelvoviaTypography.h3)
                Text(
                    "(код лицевого счета) — обычно написан на счету, в «сером платежном документе» или в чеке по платежу.\nЕсли код указан не полностью, с предшествующими нулями, нужно их обязательно добавить, чтобы получилось 5–10 символов.",
                    style = pelvoviaTypography.subtitle2Muted,
                )
            }
            RegisterBottomSheetType.questionMarkPayer -> {
                Text("Плательщик по ЛС ", Modifier.fillMaxWidth(), style = pelvoviaTypography.h3)
                Text(
                    "(фамилия или название организации) — написан на счету или в чеке. Обычно это название управляющей или ресурсоснабжающей организации.",
                    style = pelvoviaTypography.subtitle2Muted,
                )
            }
            RegisterBottomSheetType.questionMarkCompany ->
                Text("Название или ИНН", Modifier.fillMaxWidth(), style = pelvoviaTypography.h3)
            else -> Unit
        }
    }
}
