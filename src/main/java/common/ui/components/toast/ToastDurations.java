/*
 * Builds the toast durations at class load from millisecond counts through InstantKt.toDuration,
 * so each constant is a Kotlin Duration held in its encoded long form.
 */
package common.ui.components.toast;

import kotlin.time.DurationUnit;
import kotlin.time.InstantKt;

/** Default [Toast] durations.*/
public abstract class ToastDurations {
    /** Default duration of the [Toast]. (4 seconds.) */
    public static final long Default;
    /** Long duration of the [Toast]. (8 seconds.) */
    public static final long Long;

    static {
        DurationUnit unit = DurationUnit.MILLISECONDS;
        InstantKt.toDuration(2000, unit);
        Default = InstantKt.toDuration(4000, unit);
        Long = InstantKt.toDuration(8000, unit);
    }
}
