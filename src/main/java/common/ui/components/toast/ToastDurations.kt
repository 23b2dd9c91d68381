/*
 * Builds the toast durations from millisecond counts, so each constant is a Kotlin Duration.
 * (Kotlin form of the decompiled ToastDurations.java, whose longs are the encoded Durations.)
 */
package common.ui.components.toast

import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

/** Default [Toast] durations.*/
object ToastDurations {
    /** Default duration of the [Toast]. (4 seconds.) */
    val Default: Duration = 4000.milliseconds
    /** Long duration of the [Toast]. (8 seconds.) */
    val Long: Duration = 8000.milliseconds
}
