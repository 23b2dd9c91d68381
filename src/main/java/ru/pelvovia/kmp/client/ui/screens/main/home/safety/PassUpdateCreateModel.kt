/*
 * Backs the form for creating or editing a pass. Compose state holds the field values and one
 * error message per field. When an id is given, load fills the fields from the pass store.
 * onSave checks the fields against the company's settings and creates or updates the pass;
 * onPassSaved pushes the result into the profile's pass list, scrolls that list to the top and
 * sends an effect. delete removes the pass and leaves the screen the same way.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.safety

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AndroidUiDispatcher

import common.support.extensions.toIsoWithZone
import common.ui.components.form.calendar.DateTimeSelection
import common.ui.models.PelvoviaScreenModel
import common.ui.scopes.doRequests

import io.github.melmerex.vortex.model.screenModelScope

import kotlin.time.Duration.Companion.hours

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime

import org.kodein.di.direct
import org.kodein.di.instance
import org.kodein.di.on

import ru.pelvovia.kmp.client.AppSettings
import ru.pelvovia.kmp.client.di.di
import ru.pelvovia.kmp.client.stores.passStore

import services.safety.CarType
import services.safety.CreateUpdatePassPayload
import services.safety.PassPayload
import services.safety.PassType
import services.safety.SafetyApi
import services.safety.SafetyCompanySettingsPayload

class PassUpdateCreateModel(val id: Long?) : PelvoviaScreenModel() {
  var plate by mutableStateOf("")
  var mark by mutableStateOf("")
  var note by mutableStateOf("")
  var carType by mutableStateOf(CarType.passenger)
  var type by mutableStateOf<PassType?>(null)
  var activePeriod by mutableStateOf(DateTimeSelection(null, null))

  val plateError = mutableStateOf<String?>(null)
  val markError = mutableStateOf<String?>(null)
  val typeError = mutableStateOf<String?>(null)
  val periodError = mutableStateOf<String?>(null)

  // Pass list model bound to the signed-in user's profile context
  val passesModel = di.direct.on(AppSettings.getSessionOrThrow().me.id).instance<PassesModel>()

  /**
   * When the session's safety settings allow exactly one pass type, that type is preselected; with
   * none or several, type stays null.
   */
  init {
    AppSettings.getSessionOrThrow().safetySettings?.let {
      settings -> settings.allowedPassTypes().singleOrNull()?.let { type = it }
    }
  }

  override fun load(isRefreshing: Boolean): Job? {
    // A new pass has nothing to fetch, so the form is marked loaded at once and no job is
    // returned.
    if (id == null) {
      state.setIsLoaded(true)
      return null
    }
    // Missing text fields become empty strings; each active bound is turned into an instant using
    // its own zone, then into local time in the model's timezone.
    val timezone = AppSettings.timezone
    return screenModelScope.doRequests(
      setIsLoading,
      onSuccess = { value ->
        val it = value as PassPayload
        plate = it.plate ?: ""
        mark = it.mark ?: ""
        note = it.note ?: ""
        carType = it.carType
        type = it.type
        activePeriod = DateTimeSelection(
          it.activeFrom?.let { from -> from.date.toInstant(from.zone ?: timezone).toLocalDateTime(timezone) },
          it.activeTo?.let { to -> to.date.toInstant(to.zone ?: timezone).toLocalDateTime(timezone) }
        )

        state.setIsLoaded(true)
      }
    ) { di.passStore.load(id) }
  }

  /**
   * Every empty required field gets its message and nothing is sent. A one-time pass needs its
   * start, a temporal one its start and end, no longer than the company's maximum in hours. The
   * dates go out in the company's zone with its offset.
   */
  fun onSave(company: SafetyCompanySettingsPayload): Job? {
    val required = "Поле обязательно для заполнения"
    val type = type
    val from = activePeriod.startDate
    val till = activePeriod.endDate
    val timezone = AppSettings.timezone
    var valid = true
    if (plate.isBlank()) { plateError.value = required; valid = false }
    if (type == null) { typeError.value = required; valid = false }
    when (type) {
      PassType.one_time -> if (from == null) { periodError.value = required; valid = false }
      PassType.temporal -> {
        val maxHours = company.maxTimePassDurationInHours
        if (from == null || till == null) {
          periodError.value = required; valid = false
        } else if (maxHours != null && till.toInstant(timezone) - from.toInstant(timezone) > maxHours.hours) {
          periodError.value = "Период действия не может быть больше $maxHours ч"; valid = false
        }
      }
      else -> {}
    }
    if (!valid) return null

    val payload = CreateUpdatePassPayload(
      note = note.ifBlank { null },
      mark = mark.ifBlank { null },
      plate = plate,
      type = type,
      carType = carType,
      activeFrom = if (type == PassType.constant) null else from?.toIsoWithZone(timezone),
      activeTo = if (type == PassType.temporal) till?.toIsoWithZone(timezone) else null
    )
    return screenModelScope.doRequests(
      setIsLoading,
      onSuccess = { onPassSaved(it as PassPayload) }
    ) {
      if (id == null) SafetyApi.createPass(payload) else SafetyApi.updatePass(id, payload)
    }
  }

  fun delete(): Job? {
    val id = id ?: return null
    return screenModelScope.doRequests(
      setIsLoading,
      onSuccess = {
        passesModel.passes.remove(id)
        di.passStore.remove(id)
        sendEffect()
      }
    ) { SafetyApi.deletePass(id) }
  }

  fun onPassSaved(value: PassPayload) {
    // A new pass is added to the shared list, while an edited one is written back through the pass
    // store.
    if (id == null) passesModel.passes.add(value)
    else di.passStore.put(value)

    // The scroll animation runs on the UI dispatcher, whose frame clock paces it
    passesModel.screenModelScope.launch(AndroidUiDispatcher.Main) {
      passesModel.scrollState.animateScrollToItem(0)
    }

    sendEffect()
  }
}
