/*
 * Returns TicketPriority's cached serializer, built on the first call and shared afterwards.
 */
package services.ticket;

import kotlinx.serialization.KSerializer;

public final class TicketPriority$Companion {
    public final KSerializer<TicketPriority> serializer() {
        return (KSerializer) TicketPriority.$cachedSerializer$delegate.getValue();
    }
}
