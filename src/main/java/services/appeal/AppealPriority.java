/*
 * Appeal priority levels, each encoded by its own constant name, for example high as "high".
 */
package services.appeal;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.LazyKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import services.auth.SerializerFactory;

@Serializable
public enum AppealPriority {
    normal,
    high,
    critical;

    public static final AppealPriority$Companion Companion = new AppealPriority$Companion();
    /**
     * Built once by SerializerFactory case 7; in PUBLICATION mode concurrent first reads may each
     * build one, and the first one published wins.
     */
    public static final Lazy<KSerializer<AppealPriority>> $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerFactory(7));
}
