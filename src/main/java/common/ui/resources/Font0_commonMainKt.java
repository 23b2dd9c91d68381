/*
 * Holds eight static lazily computed values, each wrapped in a SynchronizedLazyImpl whose
 * initializer is an OverlaysKt$$ExternalSyntheticLambda0 built with its own integer argument, 16
 * through 23. Nothing is computed when the class loads. Each value is produced on the first read
 * of its delegate and then cached.
 */
package common.ui.resources;

import common.ui.navigation.OverlaysKt$$ExternalSyntheticLambda0;

import kotlin.SynchronizedLazyImpl;

public abstract class Font0_commonMainKt {

    /**
     * SynchronizedLazyImpl locks on first access. Concurrent first readers therefore run the
     * initializer once, and every later read returns the same cached object.
     */
    public static final SynchronizedLazyImpl montserrat_bold$delegate = new SynchronizedLazyImpl(
            new OverlaysKt$$ExternalSyntheticLambda0(16));

    public static final SynchronizedLazyImpl montserrat_bold_italic$delegate = new SynchronizedLazyImpl(
            new OverlaysKt$$ExternalSyntheticLambda0(17));

    public static final SynchronizedLazyImpl montserrat_medium$delegate = new SynchronizedLazyImpl(
            new OverlaysKt$$ExternalSyntheticLambda0(18));

    public static final SynchronizedLazyImpl montserrat_medium_italic$delegate = new SynchronizedLazyImpl(
            new OverlaysKt$$ExternalSyntheticLambda0(19));

    public static final SynchronizedLazyImpl montserrat_regular$delegate = new SynchronizedLazyImpl(
            new OverlaysKt$$ExternalSyntheticLambda0(20));

    public static final SynchronizedLazyImpl montserrat_regular_italic$delegate = new SynchronizedLazyImpl(
            new OverlaysKt$$ExternalSyntheticLambda0(21));

    public static final SynchronizedLazyImpl montserrat_semi_bold$delegate = new SynchronizedLazyImpl(
            new OverlaysKt$$ExternalSyntheticLambda0(22));

    public static final SynchronizedLazyImpl montserrat_semi_bold_italic$delegate = new SynchronizedLazyImpl(
            new OverlaysKt$$ExternalSyntheticLambda0(23));
}
