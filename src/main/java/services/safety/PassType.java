/*
 * Serializable enum that pairs each constant with a display label in translate. The label is not
 * part of the wire form: the serializer from SafetySerializerProvider id 19 encodes only the
 * constant name, such as one_time.
 */
package services.safety;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.LazyKt;

import kotlinx.serialization.Serializable;

@Serializable
public enum PassType {
    temporal("Временный"),
    constant("Бессрочный"),
    one_time("Одноразовый");

    public static final PassType$Companion Companion = new PassType$Companion();
    public static final Lazy $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SafetySerializerProvider(19));
    public final String translate;

    PassType(String translate) {
        this.translate = translate;
    }
}
