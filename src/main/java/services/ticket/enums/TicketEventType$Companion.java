/*
 * Returns TicketEventType's lazily built serializer, the same stored instance on every call.
 */
package services.ticket.enums;

import kotlinx.serialization.KSerializer;

public final class TicketEventType$Companion {
    public final KSerializer serializer() {
        return (KSerializer) TicketEventType.$cachedSerializer$delegate.getValue();
    }
}
