/*
 * Channels an appeal can arrive through, encoded by constant name using the serializer from
 * SerializerFactory case 8.
 */
package services.appeal;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.LazyKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import services.auth.SerializerFactory;

@Serializable
public enum AppealSource {
    mobile,
    phone,
    writing,
    crm,
    telegram,
    maxbot,
    email,
    gis;

    public static final AppealSource$Companion Companion = new AppealSource$Companion();
    /**
     * Ids 3 and 11 in SerializerFactory both reach this same cached instance through Companion.
     */
    public static final Lazy<KSerializer<AppealSource>> $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerFactory(8));
}
