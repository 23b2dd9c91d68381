/*
 * Returns TicketResultType's cached serializer. TicketSerializerProvider id 7 hands out the same
 * instance.
 */
package services.ticket;

import kotlinx.serialization.KSerializer;

public final class TicketResultType$Companion {
    public final KSerializer<TicketResultType> serializer() {
        return (KSerializer) TicketResultType.$cachedSerializer$delegate.getValue();
    }
}
