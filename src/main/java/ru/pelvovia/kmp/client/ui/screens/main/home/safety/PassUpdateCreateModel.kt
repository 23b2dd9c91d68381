/*
 * Backs the form for creating or editing a pass. Compose state holds the field values and one
 * error message per field. When an id is given, load fills the fields from the pass store.
 * onPassSaved pushes the result into the profile's pass list, scrolls that list to the top and
 * sends an effect.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.safety

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import common.ui.components.form.calendar.DateTimeSelection
import common.ui.models.PelvoviaScreenModel
import common.ui.scopes.doRequests

import io.github.melmerex.vortex.model.screenModelScope

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime

import org.kodein.di.diContext
import org.kodein.di.direct
import org.kodein.di.instance
import org.kodein.di.on

import ru.pelvovia.kmp.client.AppSettings
import ru.pelvovia.kmp.client.di.di
import ru.pelvovia.kmp.client.stores.getPassStore

import services.safety.CarType
import services.safety.PassPayload
import services.safety.PassType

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
  val passesModel = di.direct.on(diContext(AppSettings.getSessionOrThrow().me.id)).instance<PassesModel>()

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
    return screenModelScope.doRequests(
      target = setIsLoading,
      get = { id?.let { getPassStore(di).get(it) } },
      success = {
        plate = it.plate ?: ""
        mark = it.mark ?: ""
        note = it.note ?: ""
        carType = it.carType
        type = it.type
        activePeriod = DateTimeSelection(
          from = it.activeFrom?.let { from -> from.date.toInstant(from.zone).toLocalDateTime(timezone) },
          till = it.activeTo?.let { to -> to.date.toInstant(to.zone).toLocalDateTime(timezone) }
        )

        state.setIsLoaded(true)
      }
    )
  }

  fun onPassSaved(value: PassPayload) {
    // A new pass is added to the shared list, while an edited one is written back through the pass
    // store.
    if (id == null) passesModel.passes.add(value)
    else getPassStore(di).put(value)

    passesModel.screenModelScope.launch {
      passesModel.scrollState.animateScrollToItem(0)
    }

    sendEffect()
  }
}
