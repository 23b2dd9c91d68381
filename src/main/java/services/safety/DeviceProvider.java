/*
 * Serializable enum whose serializer is built on first request by SafetySerializerProvider id 13
 * and then kept. Constants travel under their own names, such as directHls.
 */
package services.safety;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.LazyKt;

import kotlinx.serialization.Serializable;

@Serializable
public enum DeviceProvider {
    hikvision,
    forpost,
    directHls,
    rtsp;

    public static final DeviceProvider$Companion Companion = new DeviceProvider$Companion();
    public static final Lazy $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SafetySerializerProvider(13));
}
