/*
 * Lists meter kinds, each carrying a human-readable label in translate. Serialization uses a
 * cached serializer from SerializerLambda id 17, so the wire names differ from the constant names
 * only for the two water kinds.
 */
package services.core;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.ResultKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

@Serializable
public enum MeterMetric {
    waterHot("Горячее водоснабжение"),
    waterCold("Холодное водоснабжение"),
    electricity("Электроэнергия"),
    thermal("Отопление"),
    gas("Газ");

    /**
     * A display label supplied per constant; it is never part of the encoded form, which uses only
     * the constant or wire name.
     */
    @org.jetbrains.annotations.NotNull
    public final String translate;

    @kotlin.jvm.JvmField
    @org.jetbrains.annotations.NotNull
    public static final Companion Companion = new Companion();

    public static final Lazy $cachedSerializer$delegate;

    static {
        // With id 17, waterCold is written as water_cold, while gas is written as gas.
        $cachedSerializer$delegate = ResultKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerLambda(17));
    }

    MeterMetric(String translate) {
        this.translate = translate;
    }

    public static final class Companion {

        private Companion() {
            super();
        }

        @org.jetbrains.annotations.NotNull
        @SuppressWarnings("unchecked")
        public final KSerializer<MeterMetric> serializer() {
            return (KSerializer<MeterMetric>) $cachedSerializer$delegate.getValue();
        }
    }
}
