/*
 * Returns TicketSource's cached serializer, building it through ticket provider id 0 on the first
 * call.
 */
package services.ticket;

import kotlinx.serialization.KSerializer;

public final class TicketSource$Companion {
    public final KSerializer<TicketSource> serializer() {
        return (KSerializer) TicketSource.$cachedSerializer$delegate.getValue();
    }
}
