/*
 * Returns the cached comment-channel serializer. Ticket provider ids 1 and 3 both resolve to this
 * same instance.
 */
package services.ticket;

import kotlinx.serialization.KSerializer;

public final class TicketCommentChannel$Companion {
    public final KSerializer<TicketCommentChannel> serializer() {
        return (KSerializer) TicketCommentChannel.$cachedSerializer$delegate.getValue();
    }
}
