/*
 * Holds one day of an office schedule as a serializable payload, with its date, day flags and time
 * slots, and filters those slots down to open ones against the current time in a given zone.
 */
package services.crm.reception

import common.payloads.PelvoviaDateSerializer
import common.payloads.PelvoviaDateTime
import common.support.extensions.currentDateTime
import kotlinx.datetime.TimeZone
import kotlinx.serialization.Serializable

@Serializable
data class CrmOfficeScheduleDayPayload(
    @Serializable(with = PelvoviaDateSerializer::class)
    val date: PelvoviaDateTime,
    val today: Boolean,
    val past: Boolean,
    val future: Boolean,
    val unavailable: Boolean,
    val schedule: List<CrmOfficeScheduleTime>,
) {
    @Serializable
    data class CrmOfficeScheduleTime(
        @Serializable(with = PelvoviaDateSerializer::class)
        val start: PelvoviaDateTime,
        @Serializable(with = PelvoviaDateSerializer::class)
        val end: PelvoviaDateTime,
        val available: Boolean,
    )

    // Available slots that start no earlier than the current time in the given zone.
    fun availableTimes(zone: TimeZone) = arrayListOf<CrmOfficeScheduleTime>().also { times ->
        schedule.forEach {
            // Slots keep their schedule order, and the current time is read anew for every slot.
            if (it.available && it.start.date >= currentDateTime(zone)) times.add(it)
        }
    }
}
