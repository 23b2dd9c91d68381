/*
 * Serializable enum of the two car kinds a pass can be issued for, encoded by constant name. Its
 * serializer is built lazily by SafetySerializerProvider id 0 and reused by ids 12 and 15 through
 * the companion.
 */
package services.safety;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.LazyKt;

import kotlinx.serialization.Serializable;

@Serializable
public enum CarType {
    passenger,
    truck;

    public static final CarType$Companion Companion = new CarType$Companion();
    public static final Lazy $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SafetySerializerProvider(0));
}
