/*
 * Appeal states, each carrying a Russian display label in translate.
 */
package services.appeal;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.LazyKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import services.auth.SerializerFactory;

@Serializable
public enum AppealStatus {
    created("На рассмотрении"),
    closed("Рассмотрено");
    /**
     * Holds label text only: the serializer from case 9 encodes the constant name, so closed is
     * written as "closed" and never as its label.
     */
    public final String translate;

    public static final AppealStatus$Companion Companion = new AppealStatus$Companion();
    public static final Lazy<KSerializer<AppealStatus>> $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerFactory(9));

    AppealStatus(String translate) {
        this.translate = translate;
    }
}
