/*
 * Serializable enum pairing each status with a display label in translate. Its serializer, built
 * lazily by TicketSerializerProvider id 13 and shared by id 5, decodes only constant names and
 * rejects label text.
 */
package services.ticket;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.LazyKt;

import kotlinx.serialization.Serializable;

@Serializable
public enum TicketStatus {
    created("Новая"),
    progress("В работе"),
    closed("Закрыта"),
    canceled("Отменена"),
    delayed("Отложена");

    public static final TicketStatus$Companion Companion = new TicketStatus$Companion();
    public static final Lazy $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new TicketSerializerProvider(13));
    public final String translate;

    TicketStatus(String translate) {
        this.translate = translate;
    }
}
