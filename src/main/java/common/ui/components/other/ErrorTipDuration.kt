/*
 * Offers two display lengths, Short at 4 seconds and Long at 10. (Kotlin form of the decompiled
 * ErrorTipDuration.java, whose long fields are the encoded Durations.)
 */
package common.ui.components.other

import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

enum class ErrorTipDuration(val duration: Duration) {
    Short(4.seconds),
    Long(10.seconds),
}
