/*
 * Serializable enum whose serializer lives in the safety package at id 27. That serializer maps
 * privateChannel and publicChannel to private_channel and public_channel on the wire.
 */
package services.ticket;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.ResultKt;

import kotlinx.serialization.Serializable;

import services.safety.SafetySerializerProvider;

@Serializable
public enum TicketCommentChannel {
    privateChannel,
    publicChannel;

    public static final TicketCommentChannel$Companion Companion = new TicketCommentChannel$Companion();
    public static final Lazy $cachedSerializer$delegate = ResultKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SafetySerializerProvider(27));
}
