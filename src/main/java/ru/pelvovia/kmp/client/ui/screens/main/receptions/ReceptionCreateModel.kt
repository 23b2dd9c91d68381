/*
 * Holds the whole reception-booking form as Compose state, which the screen reads and edits and
 * which validation and submit classes read. The step enum drives the progress bar, the step
 * caption, the next-button text and whether that button is enabled. Visitor fields are prefilled
 * from the signed-in user's session. Loading refreshes the themes and offices and can preselect an
 * office passed in on open, which moves the form straight to the valid state of step one.
 */
package ru.pelvovia.kmp.client.ui.screens.main.receptions

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import common.ui.models.PelvoviaScreenModel
import common.ui.scopes.doRequests
import io.github.melmerex.vortex.model.screenModelScope
import kotlinx.datetime.LocalDateTime
import org.kodein.di.direct
import org.kodein.di.instance
import org.kodein.di.on
import ru.pelvovia.kmp.client.AppSettings
import ru.pelvovia.kmp.client.di.di
import ru.pelvovia.kmp.client.stores.fullList
import ru.pelvovia.kmp.client.stores.reception.ReceptionThemeStore
import ru.pelvovia.kmp.client.ui.screens.main.home.company.OfficesModel
import services.crm.companies.CrmOfficePayload
import services.crm.CrmApi
import services.crm.reception.CrmCreateReceptionRecordPayload
import services.crm.reception.CrmOfficeScheduleDayPayload
import services.crm.reception.CrmOfficeScheduleDayPayload.CrmOfficeScheduleTime
import services.crm.reception.CrmReceptionRecordPayload

class ReceptionCreateModel(
    val initialSelectedOfficeId: Long?,
) : PelvoviaScreenModel() {

    /**
     * Progress is 0.5 on step one and 1.0 on step two; one and oneValid differ only in enabled,
     * while two and twoValid carry identical values.
     */
    enum class ReceptionCreateStep(
        val stepDescriptionText: String,
        val buttonNextText: String,
        val progress: Float,
        val enabled: Boolean
    ) {
        one(
            stepDescriptionText = "Шаг 1. Выбор офиса",
            buttonNextText = "Далее",
            progress = 1 / 2f,
            enabled = false
        ),
        oneValid(
            stepDescriptionText = "Шаг 1. Выбор офиса",
            buttonNextText = "Далее",
            progress = 1 / 2f,
            enabled = true
        ),
        two(
            stepDescriptionText = "Шаг 2. Запись",
            buttonNextText = "Готово",
            progress = 2 / 2f,
            enabled = true
        ),
        twoValid(
            stepDescriptionText = "Шаг 2. Запись",
            buttonNextText = "Готово",
            progress = 2 / 2f,
            enabled = true
        )
    }

    /**
     * Starts at one, so the next button stays disabled until an office is chosen or preselected in
     * load.
     */
    val createStep: MutableState<ReceptionCreateStep> = mutableStateOf(ReceptionCreateStep.one)

    val createdReception: MutableState<CrmReceptionRecordPayload?> = mutableStateOf(null)
    val createdReceptionRecordPayload: MutableState<CrmCreateReceptionRecordPayload?> = mutableStateOf(
        null
    )

    val selectedOffice = mutableStateOf<CrmOfficePayload?>(null)
    val availableTimes: MutableState<List<CrmOfficeScheduleDayPayload>?> = mutableStateOf(null)
    val officeNotAvailOkDialog: MutableState<Boolean> = mutableStateOf(false)

    val selectedDay: MutableState<CrmOfficeScheduleDayPayload?> = mutableStateOf(null)
    val selectedTime: MutableState<CrmOfficeScheduleTime?> = mutableStateOf(null)

    val themeId = mutableStateOf<Long?>(null)

    /**
     * Joins the non-null parts with single spaces, e.g. surname "A", name "B" and a null
     * patronymic give "A B".
     */
    val visitorName: MutableState<String> =
        mutableStateOf(
            AppSettings.getSessionOrThrow().me.let { arrayOf(it.surname, it.name, it.patronymic) }
                .filterNotNull().joinToString(" ")
        )
    val visitorAddress: MutableState<String> = mutableStateOf(AppSettings.getSessionOrThrow().me.accountAddress)
    /**
     * A missing login phone becomes "", which ReceptionCreateValidation treats the same as a
     * missing value.
     */
    val visitorPhone: MutableState<String> = mutableStateOf(AppSettings.getSessionOrThrow().me.loginPhone ?: "")
    val text: MutableState<String> = mutableStateOf("")

    val start = mutableStateOf<LocalDateTime?>(null)
    val end = mutableStateOf<LocalDateTime?>(null)

    val dayError = mutableStateOf<String?>(null)
    val timeError = mutableStateOf<String?>(null)
    val themeError = mutableStateOf<String?>(null)
    val textError = mutableStateOf<String?>(null)

    val visitorNameError = mutableStateOf<String?>(null)
    val visitorPhoneError = mutableStateOf<String?>(null)
    val visitorAddressError = mutableStateOf<String?>(null)


    /**
     * The theme store comes from the DI container scoped to the current user id, like OfficesModel
     * in load.
     */
    val themes = fullList(di.direct.on(AppSettings.getSessionOrThrow().me.id).instance<ReceptionThemeStore>())

    /**
     * Themes are refreshed before offices, and loaded is set only after both requests succeed.
     */
    override fun load(background: Boolean) = screenModelScope.doRequests(
        setIsLoading,
        onSuccess = { state.setIsLoaded(true) }
    ) {
        themes.refresh()
        // refresh returns the loaded office list, which is searched for the initial id.
        di.direct.on(AppSettings.getSessionOrThrow().me.id).instance<OfficesModel>().offices.refresh().let {
            // Preselect the office passed in on open, if it is among the loaded ones
            if (initialSelectedOfficeId != null) {
                val office = it.find { it.id == initialSelectedOfficeId }
                if (office != null) {
                    selectedOffice.value = office
                    // If the id is not in the list, nothing is selected and the step stays at one.
                    createStep.value = ReceptionCreateStep.oneValid
                }
            }
        }
    }

    /** What the bottom bar's next button does on the current step (ReceptionCreateAction kind 1). */
    fun nextStep() = ReceptionCreateAction(this, 1).invoke()

    /**
     * Follows the form's inputs: with no office the flow is on step one, a chosen office makes
     * step one oneValid, and on step two the fields are checked by ReceptionCreateValidation,
     * which gives two or twoValid.
     */
    fun updateStep() {
        when {
            selectedOffice.value == null -> createStep.value = ReceptionCreateStep.one
            createStep.value == ReceptionCreateStep.one -> createStep.value = ReceptionCreateStep.oneValid
            createStep.value == ReceptionCreateStep.oneValid -> Unit
            else -> ReceptionCreateValidation(this).invoke()
        }
    }

    /** Sends the prepared payload and keeps the created record, which opens the bottom sheet. */
    suspend fun loadAction() {
        createdReception.value = ReceptionCreateRequest(this).invoke()
    }

    /** After a record is made, the receptions tab reloads its list so that the record shows there. */
    fun onCreateFinished() {
        di.direct.on(AppSettings.getSessionOrThrow().me.id).instance<ReceptionTabModel>().load(false)
    }
}

/**
 * Loads the chosen office's schedule. With no day that still has a free slot, the dialog saying
 * the office has no reception days is shown and the flow stays on step one; otherwise the days are
 * kept, the previous office's day and time are dropped, and the form (step two) opens.
 */
suspend fun loadPageAction(office: CrmOfficePayload, model: ReceptionCreateModel) {
    val days = CrmApi.findOfficeSchedule(office.id)
    if (days.none { it.availableTimes(AppSettings.timezone).isNotEmpty() }) {
        model.officeNotAvailOkDialog.value = true
        return
    }
    model.availableTimes.value = days
    model.selectedDay.value = null
    model.selectedTime.value = null
    model.start.value = null
    model.end.value = null
    model.createStep.value = ReceptionCreateModel.ReceptionCreateStep.two
}
