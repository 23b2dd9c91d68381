/*
 * Keeps the state for entering volumes for one meter: three text fields, each with an optional
 * error message, plus a sent flag, all as Compose state. `load` fetches that meter by id from the
 * meter store.
 */
package ru.pelvovia.kmp.client.ui.screens.main.meters

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import common.ui.models.PelvoviaScreenModel
import common.ui.scopes.doRequests
import io.github.melmerex.vortex.model.screenModelScope
import kotlinx.coroutines.Job
import ru.pelvovia.kmp.client.AppSettings
import ru.pelvovia.kmp.client.di.di
import ru.pelvovia.kmp.client.stores.meterStore
import services.crm.CrmApi
import services.crm.meters.CrmCreateMeterVolumePayload
import services.crm.meters.CrmMeterPayload
import services.crm.meters.CrmMeterSettingsPayload

class MeterVolumeCreateModel(val meterId: Long) : PelvoviaScreenModel() {
    var t1 by mutableStateOf("")
    var t2 by mutableStateOf("")
    var t3 by mutableStateOf("")
    /**
     * The errors are plain `MutableState` objects rather than delegated properties, so callers
     * read and write them through `value`.
     */
    val error1 = mutableStateOf<String?>(null)
    val error2 = mutableStateOf<String?>(null)
    val error3 = mutableStateOf<String?>(null)

    var isVolumesSent by mutableStateOf(false)

    // The meter as load fetched it; null until then, so the form draws nothing before it arrives.
    var meter by mutableStateOf<CrmMeterPayload?>(null)

    // The company's reading rules, loaded with the session.
    val settings: CrmMeterSettingsPayload? get() = AppSettings.getSessionOrThrow().meterSettings

    /** Sends the three texts as the meter's current readings; an empty text is sent as null. */
    suspend fun sendValues() = CrmApi.createMeterVolume(
        CrmCreateMeterVolumePayload(meterId, t1.toDoubleOrNull(), t2.toDoubleOrNull(), t3.toDoubleOrNull())
    )

    /** After a successful send the flag is set and the screen leaves. */
    fun onValuesSent() {
        isVolumesSent = true
        sendEffect()
    }

    /**
     * `refresh` is ignored here: every call drives the loading flag, never the refreshing one.
     */
    override fun load(refresh: Boolean): Job = screenModelScope.doRequests(
        setIsLoading,
        onSuccess = { state.runningAsyncCalls(true) }
    ) {
        // Loads the meter this volume entry belongs to
        meter = di.meterStore.load(meterId)
    }
}
