/*
 * Shows the screen for creating a reception, with a scaffold on the theme's surface colour, TopBar
 * at the top and BodyContent as the body.
 *
 * Runs the multi-step flow for booking a reception at one of the company's offices, with every
 * screen reading and writing the same ReceptionCreateModel. SelectOfficeScreen lists offices from
 * OfficesModel and stores the tapped one in model.selectedOffice. CreateReceptionRecordScreen then
 * reads that office, the model's available days and its themes, and writes each field back into
 * the model's MutableStates while clearing that field's error. BottomBar shows the animated
 * progress and label of model.createStep, calls nextStep, or clears selectedOffice to go back.
 * BottomSheet appears once createdReception is set, so the form screen must only be shown after an
 * office has been chosen.
 */
package ru.pelvovia.kmp.client.ui.screens.main.receptions

import common.ui.theme.icons.stubCompanyLogo
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import common.ui.components.form.buttons.PrimaryButton
import common.support.extensions.ToDotDate
import common.ui.components.custom.CustomHorizontalDivider
import common.ui.components.custom.CustomLazyColumn
import common.ui.components.custom.CustomLinearProgress
import common.ui.components.custom.ScreenScaffold
import common.ui.components.custom.h3
import common.ui.components.custom.h3Brand
import common.ui.components.custom.subtitle2Muted
import common.ui.components.custom.subtitle2Secondary
import common.ui.components.custom.subtitleBrand
import common.ui.components.dialog.MessageDialog
import common.ui.components.dialog.dialogController
import common.ui.components.form.MultiLineField
import common.ui.components.form.Select
import common.ui.components.form.SingleLineField
import common.ui.components.other.ArrowInListItem
import common.ui.components.sheet.PelvoviaModalBottomSheet
import common.ui.models.PelvoviaScreen
import common.ui.navigation.firstNonTabNavigator
import common.ui.theme.LocalPelvoviaStyles
import common.ui.theme.pelvoviaShape
import common.ui.theme.pelvoviaTypography
import common.ui.components.over.makePhoneCall
import common.ui.utilities.extensions.bottomBarShadow
import common.ui.utilities.extensions.defaultBottomPadding
import common.ui.utilities.extensions.defaultHorizontalPadding
import common.ui.utilities.extensions.defaultPadding
import common.ui.utilities.extensions.defaultStartPadding
import common.ui.utilities.extensions.defaultTopPadding
import common.ui.utilities.extensions.defaultVerticalPadding
import common.ui.utilities.extensions.largeTopPadding
import common.ui.utilities.extensions.littleStartPadding
import common.ui.utilities.extensions.littleTopPadding
import common.ui.utilities.extensions.littleVerticalPadding
import common.ui.utilities.extensions.mediumStartPadding
import common.ui.utilities.extensions.mediumTopPadding
import common.ui.utilities.extensions.mediumVerticalPadding
import common.ui.utilities.extensions.noRippleClickable
import common.ui.utilities.extensions.scrollable
import common.ui.utilities.extensions.smallStartPadding
import common.ui.utilities.extensions.smallTopPadding
import io.github.melmerex.vortex.model.rememberScreenModel
import io.github.melmerex.vortex.navigator.LocalNavigator
import io.github.melmerex.vortex.screen.Screen
import io.github.melmerex.vortex.util.currentOrThrow
import ru.pelvovia.kmp.client.AppSettings
import ru.pelvovia.kmp.client.di.profileInstance
import ru.pelvovia.kmp.client.ui.screens.main.home.company.Company
import ru.pelvovia.kmp.client.ui.screens.main.home.company.OfficesModel
import ru.pelvovia.kmp.client.ui.views.common.TopAppBar
import ru.pelvovia.kmp.client.utilities.theme.AppColors
import services.crm.companies.CrmOfficePayload
import services.crm.reception.CrmOfficeScheduleDayPayload
import services.crm.reception.CrmOfficeScheduleDayPayload.CrmOfficeScheduleTime

/**
 * selectedOfficeId may be null, and it is handed to BodyContent unchanged, so the data-class
 * equality of screens depends on this one value.
 */
data class ReceptionCreate(
    val selectedOfficeId: Long?
) : Screen {
    @Composable
    override fun Content() {
        ScreenScaffold(
            containerColor = AppColors.scheme.surface,
            topBar = { TopBar() },
            content = { BodyContent(selectedOfficeId) }
        )
    }

    /**
     * The model is made once per screen with the office passed in on open, and loads the themes
     * and offices when the screen first shows. Steps one and oneValid show the office list; the
     * record form shows on steps two and twoValid, and only while an office is chosen, since it
     * reads that office. The bottom bar sits over both, and the sheet opens once a record is made.
     */
    @Composable
    private fun BodyContent(selectedOfficeId: Long?) {
        val model = rememberScreenModel { ReceptionCreateModel(selectedOfficeId) }
        LaunchedEffect(model) { model.load(false) }
        // Choosing or clearing the office moves step one to oneValid and back.
        LaunchedEffect(model.selectedOffice.value) { model.updateStep() }
        PelvoviaScreen(model) {
            if (model.selectedOffice.value == null || model.createStep.value in listOf(
                    ReceptionCreateModel.ReceptionCreateStep.one,
                    ReceptionCreateModel.ReceptionCreateStep.oneValid
                )
            ) {
                SelectOfficeScreen(model)
            } else {
                CreateReceptionRecordScreen(model)
            }
            BottomBar(model)
        }
        BottomSheet(model)
    }
}

/** The shared top bar, whose back button pops the screen. */
@Composable
private fun TopBar() = TopAppBar()



/**
 * Shows a tappable company header above a lazy list of office cards. A row counts as selected when
 * == holds between model.selectedOffice.value and that row's payload, so the highlight and the
 * later screens both follow that one state.
 */
@Composable
fun SelectOfficeScreen(
    model: ReceptionCreateModel
) {
    // Company is pushed onto the navigator returned by firstNonTabNavigator, not onto the local
    // navigator.
    val firstNonTabNavigator = LocalNavigator.currentOrThrow.firstNonTabNavigator

    // The same offices source is handed to CustomLazyColumn as its first argument and is also
    // collected into officeItems, which supplies the rows.
    val officesModel = profileInstance<OfficesModel>()
    // Without remember, each recomposition would build a new state and jump the list back to index
    // 0, offset 0.
    val scrollState = remember { LazyListState(0, 0) }
    // Reading officeItems.value inside items subscribes the list, so rows appear or change as the
    // collected offices update.
    val officeItems = officesModel.offices.collectItems()

    Column {
        // The whole header row, not just the arrow, opens Company; the weighted Spacer pushes
        // ArrowInListItem to the far edge.
        Row(
            Modifier.background(AppColors.scheme.surface, RectangleShape)
                .fillMaxWidth()
                .noRippleClickable { firstNonTabNavigator.push(Company) }
                .defaultVerticalPadding()
                .defaultHorizontalPadding(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                stubCompanyLogo,
                contentDescription = null
            )
            Text(
                text = AppSettings.getSessionCollectedOrThrow().company.name,
                style = pelvoviaTypography.h3Brand,
                modifier = Modifier.littleStartPadding()
            )
            Spacer(Modifier.weight(1f))
            ArrowInListItem()
        }
        Column(
            Modifier.defaultTopPadding().defaultHorizontalPadding()
        ) {
            Text(
                text = "Выберите офис для записи",
                style = pelvoviaTypography.subtitle2Muted
            )
            // The 10dp bottom content padding keeps the last card from touching the list's bottom
            // edge.
            CustomLazyColumn(
                officesModel.offices,
                modifier = Modifier
                    .smallTopPadding(),
                onRefresh = { officesModel.offices.refresh() },
                state = scrollState,
                contentPadding = PaddingValues(bottom = 10.dp),
            ) {
                // A tap always overwrites selectedOffice with that row's payload, so tapping the
                // selected office again keeps it selected; nothing here clears the selection.
                items(officeItems.value) { office ->
                    OfficeListItem(
                        office,
                        Modifier.noRippleClickable { model.selectedOffice.value = office },
                        model.selectedOffice.value == office
                    )
                }
            }
        }
    }
}

/**
 * Form for a reception at the chosen office. It needs model.selectedOffice.value and
 * model.availableTimes.value to be non-null, because the !! reads throw otherwise. Each field
 * writes straight into the model, and every field also clears its own error string when edited.
 */
@Composable
fun CreateReceptionRecordScreen(
    model: ReceptionCreateModel
) {
    val themesState = model.themes.collectItems()
    // These locals are the model's own MutableState objects, not copies, so assigning
    // dayField.value changes model.selectedDay.
    val dayField: MutableState<CrmOfficeScheduleDayPayload?> = model.selectedDay
    val timeField: MutableState<CrmOfficeScheduleTime?> = model.selectedTime

    Column(
        scrollable()
            .mediumVerticalPadding()
    ) {
        Column(
            Modifier.fillMaxWidth().defaultHorizontalPadding()
        ) {
            // Header line joins the session company name and the office name with a comma; for
            // company "A" and office "B" it reads "A, B".
            Text(
                text = AppSettings.getSessionCollectedOrThrow().company.name + ", " + model
                    .selectedOffice
                    .value!!
                    .name,
                style = pelvoviaTypography.subtitle2Muted,
            )
            Text(
                text = model.selectedOffice.value!!.address,
                style = pelvoviaTypography.subtitle2Muted,
                modifier = Modifier.littleTopPadding()
            )
        }
        CustomHorizontalDivider(
            Modifier.mediumTopPadding().defaultBottomPadding(),
        )
        Column(
            Modifier.fillMaxWidth().defaultHorizontalPadding()
        ) {
            // Only days for which availableTimes(AppSettings.timezone) yields at least one slot are
            // offered, so a day whose slots are all filtered out never appears. Changing the date
            // clears dayError and the chosen time slot.
            Select(
                value = dayField.value,
                list = model
                    .availableTimes
                    .value!!
                    .filter { it.availableTimes(AppSettings.timezone).firstOrNull() != null }
                    .map { it },
                itemLabel = { it.date.date.ToDotDate },
                label = "Дата",
                placeholder = "Выберите дату из списка",
                state = model.dayError,
                onSelect = {
                    model.dayError.value = null
                    if (it != dayField.value) {
                        timeField.value = null
                        model.start.value = null
                        model.end.value = null
                    }
                    dayField.value = it
                }
            )
            // Time options come from whichever day is selected. With no day chosen, the ?. call
            // and orEmpty give an empty list, so no time can be picked until a date is set.
            Select(
                value = timeField.value,
                list = dayField.value?.availableTimes(AppSettings.timezone).orEmpty(),
                // A slot reads as its start and end time, e.g. "10:00 - 10:30".
                itemLabel = { "${it.start.date.time} - ${it.end.date.time}" },
                modifier = Modifier.largeTopPadding(),
                state = model.timeError,
                onSelect = {
                    model.timeError.value = null
                    timeField.value = it
                    // The chosen slot's bounds are what the record is sent with.
                    model.start.value = it.start.date
                    model.end.value = it.end.date
                },
                label = "Время",
                placeholder = "Выберите время из списка"
            )
            // The model keeps only the theme id, so the shown value is looked up among the loaded
            // themes. It stays null until themes arrive or when the id matches none of them.
            Select(
                value = themesState.value.find {
                    it.id == model.themeId.value
                },
                list = themesState.value,
                itemLabel = { it.name },
                modifier = Modifier.largeTopPadding(),
                state = model.themeError,
                onSelect = {
                    model.themeError.value = null
                    model.themeId.value = it.id
                },
                label = "Тема вопроса",
                placeholder = "Выберите тему из списка"
            )
            // The question text is stored as typed, and any edit clears textError.
            MultiLineField(
                value = model.text.value,
                modifier = Modifier.largeTopPadding(),
                state = model.textError,
                onValueChange = {
                    model.textError.value = null
                    model.text.value = it
                },
                label = "Ваш вопрос",
                placeholder = "Укажите подробности вопроса для обсуждения"
            )
            SingleLineField(
                value = model.visitorName.value,
                modifier = Modifier.largeTopPadding(),
                errorState = model.visitorNameError,
                onValueChange = {
                    model.visitorNameError.value = null
                    model.visitorName.value = it
                },
                label = "ФИО посетителя",
                placeholder = "Укажите того, кто придет на прием"
            )
            // The phone keyboard only changes the input method. The value is stored exactly as
            // typed, and no 8/+7 formatting is applied here.
            SingleLineField(
                value = model.visitorPhone.value,
                modifier = Modifier.largeTopPadding(),
                keyboardOptions = KeyboardOptions.Default.copy(
                    keyboardType = KeyboardType.Phone
                ),
                errorState = model.visitorPhoneError,
                onValueChange = {
                    model.visitorPhoneError.value = null
                    model.visitorPhone.value = it
                },
                label = "Номер телефона",
                placeholder = "Введите номер через 8 или +7"
            )
            // The visitor address is stored as typed, and any edit clears visitorAddressError.
            SingleLineField(
                value = model.visitorAddress.value,
                modifier = Modifier.largeTopPadding(),
                errorState = model.visitorAddressError,
                onValueChange = {
                    model.visitorAddressError.value = null
                    model.visitorAddress.value = it
                },
                label = "Ваш адрес",
                placeholder = "Укажите адрес помещения"
            )
        }
    }

    // Re-evaluate the current step whenever any form input changes
    LaunchedEffect(
        model.selectedOffice.value,
        model.themeId.value,
        model.visitorName.value,
        model.visitorAddress.value,
        model.visitorPhone.value,
        model.text.value,
        model.start.value,
        model.end.value
    ) { model.updateStep() }
}

/**
 * Card for one office, with three looks. When not selected it has a surface fill. When selected in
 * the dark theme it has a brandContainer fill and a brandMuted border. When selected in the light
 * theme it is "active", with a brand fill, white icon and text, and no border. Example:
 * selected=true and isDark=true give active=false, so the card gets brandContainer plus a border.
 * It extends LazyItemScope because animateItem is only available there.
 */
@Composable
fun LazyItemScope.OfficeListItem(payload: CrmOfficePayload, modifier: Modifier, selected: Boolean) {
    // The phone is nullable; when it is null, no number or call action is shown.
    val phone = payload.phone
    val active = selected && !AppColors.scheme.isDark
    // clip comes before background so the fill follows the rounded pelvoviaShape.default outline
    // instead of a square box.
    Column(
        modifier.animateItem()
            .clip(pelvoviaShape.default)
            .fillMaxWidth()
            .background(
                if (active) AppColors.scheme.brand
                else if (selected) AppColors.scheme.brandContainer else AppColors.scheme.surface,
                RectangleShape
            )
            .let {
                // Only the selected but not active case, that is the selected card in the dark
                // theme, gets the outline.
                if (selected && !active) {
                    it.border(
                        1.dp,
                        AppColors.scheme.brandMuted,
                        pelvoviaShape.default
                    )
                } else {
                    // Unselected and active cards pass the modifier through unchanged.
                    it
                }
            }
            .defaultPadding()
    ) {
        Row {
            // In non-active states detailColor equals the card's own background (brandContainer or
            // surface), so the door and windows look cut out of the icon. In the active state they
            // are drawn in brandText over a white body.
            val iconColor = if (active) Color.White else AppColors.scheme.brandText
            val detailColor = if (active) AppColors.scheme.brandText
            else if (selected) AppColors.scheme.brandContainer else AppColors.scheme.surface

            // Office building: body and roof in iconColor, door and windows in detailColor
            val officeIcon = ImageVector.Builder(
                name = "Office",
                defaultWidth = 12.dp,
                defaultHeight = 14.dp,
                viewportWidth = 12f,
                viewportHeight = 14f
            ).apply {
                // Building body in a 12 by 14 viewport, a rectangle from x 0 to 12 and y 2 to 14
                // with corner arcs of radius 1.
                path(fill = SolidColor(iconColor)) {
                    moveTo(1f, 2f)
                    lineTo(11f, 2f)
                    arcTo(1f, 1f, 0f, false, true, 12f, 3f)
                    lineTo(12f, 13f)
                    arcTo(1f, 1f, 0f, false, true, 11f, 14f)
                    lineTo(1f, 14f)
                    arcTo(1f, 1f, 0f, false, true, 0f, 13f)
                    lineTo(0f, 3f)
                    arcTo(1f, 1f, 0f, false, true, 1f, 2f)
                    close()
                }
                // Top block from x 3 to 9 and y 0 to 3, overlapping the body's top edge by one
                // unit so the two fills merge.
                path(fill = SolidColor(iconColor)) {
                    moveTo(4f, 0f)
                    lineTo(8f, 0f)
                    arcTo(1f, 1f, 0f, false, true, 9f, 1f)
                    lineTo(9f, 2f)
                    arcTo(1f, 1f, 0f, false, true, 8f, 3f)
                    lineTo(4f, 3f)
                    arcTo(1f, 1f, 0f, false, true, 3f, 2f)
                    lineTo(3f, 1f)
                    arcTo(1f, 1f, 0f, false, true, 4f, 0f)
                    close()
                }
                // Door from x 4 to 8 and y 11 to 14, rounded at the top with cubic curves whose
                // 0.448 offsets approximate a quarter circle of radius 1, and flat at the bottom
                // edge of the viewport.
                path(fill = SolidColor(detailColor)) {
                    moveTo(4f, 12f)
                    curveTo(4f, 11.448f, 4.448f, 11f, 5f, 11f)
                    horizontalLineTo(7f)
                    curveTo(7.552f, 11f, 8f, 11.448f, 8f, 12f)
                    verticalLineTo(14f)
                    horizontalLineTo(4f)
                    verticalLineTo(12f)
                    close()
                }
                // Each window is a circle of radius 1 made from four arcs; the zero-length lineTo
                // steps do not change the shape. The centres are (4,5), (8,5), (4,8) and (8,8).
                path(fill = SolidColor(detailColor)) {
                    moveTo(4f, 4f)
                    lineTo(4f, 4f)
                    arcTo(1f, 1f, 0f, false, true, 5f, 5f)
                    lineTo(5f, 5f)
                    arcTo(1f, 1f, 0f, false, true, 4f, 6f)
                    lineTo(4f, 6f)
                    arcTo(1f, 1f, 0f, false, true, 3f, 5f)
                    lineTo(3f, 5f)
                    arcTo(1f, 1f, 0f, false, true, 4f, 4f)
                    close()
                }
                // Upper right window, centred at (8,5).
                path(fill = SolidColor(detailColor)) {
                    moveTo(8f, 4f)
                    lineTo(8f, 4f)
                    arcTo(1f, 1f, 0f, false, true, 9f, 5f)
                    lineTo(9f, 5f)
                    arcTo(1f, 1f, 0f, false, true, 8f, 6f)
                    lineTo(8f, 6f)
                    arcTo(1f, 1f, 0f, false, true, 7f, 5f)
                    lineTo(7f, 5f)
                    arcTo(1f, 1f, 0f, false, true, 8f, 4f)
                    close()
                }
                // Lower left window, centred at (4,8).
                path(fill = SolidColor(detailColor)) {
                    moveTo(4f, 7f)
                    lineTo(4f, 7f)
                    arcTo(1f, 1f, 0f, false, true, 5f, 8f)
                    lineTo(5f, 8f)
                    arcTo(1f, 1f, 0f, false, true, 4f, 9f)
                    lineTo(4f, 9f)
                    arcTo(1f, 1f, 0f, false, true, 3f, 8f)
                    lineTo(3f, 8f)
                    arcTo(1f, 1f, 0f, false, true, 4f, 7f)
                    close()
                }
                // Lower right window, centred at (8,8).
                path(fill = SolidColor(detailColor)) {
                    moveTo(8f, 7f)
                    lineTo(8f, 7f)
                    arcTo(1f, 1f, 0f, false, true, 9f, 8f)
                    lineTo(9f, 8f)
                    arcTo(1f, 1f, 0f, false, true, 8f, 9f)
                    lineTo(8f, 9f)
                    arcTo(1f, 1f, 0f, false, true, 7f, 8f)
                    lineTo(7f, 8f)
                    arcTo(1f, 1f, 0f, false, true, 8f, 7f)
                    close()
                }
            }.build()

            // The icon is pushed down by 1.5dp relative to the name beside it.
            Image(
                officeIcon,
                contentDescription = null,
                modifier = Modifier.padding(top = 1.5.dp)
            )
            // weight(1f) gives the name all remaining width, which keeps the optional phone number
            // at the row's end.
            Text(
                text = payload.name,
                style = pelvoviaTypography.h3,
                color = if (active) Color.White else AppColors.scheme.text,
                modifier = Modifier.littleStartPadding().weight(1f),
            )
            phone?.let {
                // Tapping the number passes that same string to makePhoneCall.
                Text(
                    text = it,
                    style = pelvoviaTypography.subtitleBrand,
                    color = if (active) Color.White else AppColors.scheme.brandText,
                    modifier = defaultStartPadding().noRippleClickable { makePhoneCall(it) },
                )
            }
        }
        // The divider colour follows the same three states as the card: brandMuted when active,
        // brandBorder when only selected, background otherwise.
        CustomHorizontalDivider(
            modifier = Modifier.mediumVerticalPadding(),
            color = if (active) AppColors.scheme.brandMuted
            else if (selected) AppColors.scheme.brandBorder else AppColors.scheme.background,
        )
        // The address turns brandBorder on the active fill and textMuted otherwise.
        Text(
            text = payload.address,
            style = pelvoviaTypography.subtitle2Muted,
            color = if (active) AppColors.scheme.brandBorder else AppColors.scheme.textMuted,
        )
    }
}

/**
 * Bottom bar pinned to the bottom of the enclosing Box. It shows animated progress, the current
 * step's description, a back arrow on later steps, the no-reception-days dialog and the next
 * button, all driven by model.createStep.
 */
@Composable
fun BoxScope.BottomBar(
    model: ReceptionCreateModel
) {
    val createStep = model.createStep
    // Each change of the step's progress animates over 1500 ms with LinearOutSlowInEasing, so the
    // bar moves quickly and then slows near its target.
    val progress by animateFloatAsState(
        targetValue = createStep.value.progress,
        animationSpec = tween(1500, easing = LinearOutSlowInEasing)
    )

    // The shadow is applied before clip so the clip does not cut it off. windowInsetsPadding adds
    // the navigation bar inset, and consumeWindowInsets then stops children from adding it a
    // second time.
    Row(
        Modifier
            .align(Alignment.BottomCenter)
            .fillMaxWidth()
            .bottomBarShadow()
            .clip(pelvoviaShape.bottomAppBar)
            .background(
                AppColors.scheme.surface,
                RectangleShape
            )
            .windowInsetsPadding(WindowInsets.navigationBars)
            .consumeWindowInsets(WindowInsets.navigationBars)
            .mediumVerticalPadding()
            .defaultHorizontalPadding()
    ) {
        Column(
            Modifier.littleVerticalPadding().weight(1f)
        ) {
            // The progress is passed as a lambda, so the animated value is read inside
            // CustomLinearProgress rather than in this scope.
            CustomLinearProgress({ progress })
            Row(
                Modifier.mediumTopPadding(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The back arrow is hidden on steps one and oneValid. On any later step, tapping
                // it sets selectedOffice to null, and that is how the flow returns to the office
                // list.
                if (createStep.value !in listOf(
                        ReceptionCreateModel.ReceptionCreateStep.one,
                        ReceptionCreateModel.ReceptionCreateStep.oneValid
                    )
                ) {
                    // The 180 degree rotation turns the list-item arrow so it points backwards.
                    ArrowInListItem(
                        modifier = Modifier
                            .rotate(180f)
                            .noRippleClickable { model.selectedOffice.value = null }
                            .smallStartPadding(),
                    )
                }
                Text(
                    text = createStep.value.stepDescriptionText,
                    style = pelvoviaTypography.subtitle2Secondary
                )
            }
        }

        // The dialog is shown from model.officeNotAvailOkDialog.value, and the controller writes
        // visibility changes back into that state. Its text tells the user the chosen office has
        // no reception days in the coming month and asks them to pick another.
        MessageDialog(
            dialogController(
                { model.officeNotAvailOkDialog.value = it },
                model.officeNotAvailOkDialog.value
            ),
            message = "В выбранном офисе отсутствуют дни приема " +
                    "в ближайшем месяце, пожалуйста, выберите другой офис.",
            onDismiss = { }
        )

        // Both the button label and whether it is enabled come from the current step; what a press
        // does is decided entirely by model.nextStep.
        PrimaryButton(
            text = createStep.value.buttonNextText,
            modifier = mediumStartPadding(),
            enabled = createStep.value.enabled,
            onClick = { model.nextStep() })
    }
}

/**
 * The sheet exists only while model.createdReception.value is non-null, and dismissing it sets
 * that value back to null, which removes it on the next composition.
 */
@Composable
fun BottomSheet(model: ReceptionCreateModel) {
    val navigator = LocalNavigator.currentOrThrow.firstNonTabNavigator
    if (model.createdReception.value != null) {
        PelvoviaModalBottomSheet(
            onDismiss = { model.createdReception.value = null },
            style = LocalPelvoviaStyles.current.sheet.copy()
        ) {
            // popUntilRoot pops every screen above the root of the navigator returned by
            // firstNonTabNavigator.
            PrimaryButton(
                text = "Вернуться на главную",
                modifier = Modifier.largeTopPadding().fillMaxWidth(),
                onClick = { navigator.popUntilRoot() }
            )
        }
    }
}
