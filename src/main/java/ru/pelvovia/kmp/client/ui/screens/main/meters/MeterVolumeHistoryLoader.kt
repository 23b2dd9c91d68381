/*
 * Runs one of the two loads that MeterVolumeHistoryModel starts in parallel and writes the result
 * straight into the model's state flows. The meter comes from the shared meter store. The volume
 * store is looked up in the DI container on every call, scoped to the current session user.
 */
package ru.pelvovia.kmp.client.ui.screens.main.meters

import org.kodein.di.direct
import org.kodein.di.instance
import org.kodein.di.on
import ru.pelvovia.kmp.client.AppSettings
import ru.pelvovia.kmp.client.di.di
import ru.pelvovia.kmp.client.stores.meter.MeterVolumeStore
import ru.pelvovia.kmp.client.stores.meterStore

/**
 * Loads the meter (kind 0) or its volume history (any other kind) into the model.
 */
class MeterVolumeHistoryLoader(
    private val model: MeterVolumeHistoryModel,
    private val kind: Int
) {
    /**
     * The operator invoke lets the model call an instance as a function, and it suspends until the
     * store returns.
     */
    suspend operator fun invoke() {
        // Only 0 selects the meter, so 1 or any other value loads the volumes.
        if (kind == 0) {
            model.meter.value = di.meterStore.load(model.meterId)
        } else {
            // The volume store is bound per profile, keyed by the signed-in user's id
            val store = di.direct
                .on(AppSettings.getSessionOrThrow().me.id)
                .instance<MeterVolumeStore>()
            // Assigning replaces the whole flow value, so a refresh overwrites the earlier result.
            model.meterVolumes.value = store.loadByMeter(model.meterId)
        }
    }

}
