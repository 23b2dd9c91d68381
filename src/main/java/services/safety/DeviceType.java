/*
 * Single-constant serializable enum. Its serializer comes lazily from SafetySerializerProvider id
 * 14, which also backs id 20 through the companion.
 */
package services.safety;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.LazyKt;

import kotlinx.serialization.Serializable;

@Serializable
public enum DeviceType {
    camera;

    public static final DeviceType$Companion Companion = new DeviceType$Companion();
    public static final Lazy $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SafetySerializerProvider(14));
}
