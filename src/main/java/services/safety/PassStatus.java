/*
 * Serializable enum whose two constants are encoded as created and approved. Its serializer is
 * built lazily by SafetySerializerProvider id 18 and reused by id 16.
 */
package services.safety;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.LazyKt;

import kotlinx.serialization.Serializable;

@Serializable
public enum PassStatus {
    created,
    approved;

    public static final PassStatus$Companion Companion = new PassStatus$Companion();
    public static final Lazy $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SafetySerializerProvider(18));
}
