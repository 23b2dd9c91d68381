/*
 * Returns TicketStatus's cached serializer. The same instance backs ticket provider id 5.
 */
package services.ticket;

import kotlinx.serialization.KSerializer;

public final class TicketStatus$Companion {
    public final KSerializer<TicketStatus> serializer() {
        return (KSerializer) TicketStatus.$cachedSerializer$delegate.getValue();
    }
}
