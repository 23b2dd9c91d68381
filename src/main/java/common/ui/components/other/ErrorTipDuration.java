/*
 * Offers two display lengths, Short at 4 seconds and Long at 10, each kept as a Kotlin Duration in
 * its long form.
 */
package common.ui.components.other;

import kotlin.time.DurationUnit;
import kotlin.time.InstantKt;

public enum ErrorTipDuration {
    Short(InstantKt.toDuration(4L, DurationUnit.SECONDS)),
    Long(InstantKt.toDuration(10L, DurationUnit.SECONDS));
    
    public final long duration;

    ErrorTipDuration(long duration) {
        this.duration = duration;
    }
}
