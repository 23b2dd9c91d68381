/*
 * Names the Pelvovia applications as a serializable enum, undefinedApp included. Its serializer is
 * built on first use through a lazy value in PUBLICATION mode: concurrent first calls may each
 * build one, but all of them then see the same published instance. The companion reads that value.
 */
package common.payloads;

import common.ui.UiSettings$$ExternalSyntheticLambda1;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.ResultKt;

import kotlinx.serialization.Serializable;

/**
 * Название приложения Бурмистра
 */
@Serializable
public enum PelvoviaAppName {
    developerStaffApp,
    developerApp,
    employeeApp,
    clientApp,
    undefinedApp;

    public static final PelvoviaAppName$Companion Companion = new PelvoviaAppName$Companion();

    public static final Lazy $cachedSerializer$delegate;

    static {
        $cachedSerializer$delegate = ResultKt.lazy(LazyThreadSafetyMode.PUBLICATION, new UiSettings$$ExternalSyntheticLambda1(12));
    }
}
