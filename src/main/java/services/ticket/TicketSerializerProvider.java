/*
 * Supplies serializers for the ticket types by integer id, in the same pattern as the safety
 * provider. Ids 0, 11, 12 and 13 build the enum serializers that TicketSource, TicketPriority,
 * TicketResultType and TicketStatus cache. Ids 1 and 3 through 7 return cached instances. Ids 1
 * and 3 reach TicketCommentChannel, whose serializer its Kotlin companion provides.
 */
package services.ticket;

import kotlin.jvm.functions.Function0;

import kotlinx.serialization.internal.EnumSerializer;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.StringSerializer;

import services.ticket.enums.TicketEventType;

// Lazily builds the serializer picked by the class id.
public final class TicketSerializerProvider implements Function0 {
    public final int $classId;

    public TicketSerializerProvider(int index) {
        this.$classId = index;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Enum ids build a new EnumSerializer on each call, so the enum lazies are what keep a
        // single published instance.
        switch (this.$classId) {
            case 0:
                TicketSource[] sources = TicketSource.values();
                return new EnumSerializer("services.ticket.TicketSource", sources);
            case 1:
                return TicketCommentChannel.Companion.serializer();
            case 2:
                return new ArrayListSerializer(StringSerializer.INSTANCE);
            case 3:
                return TicketCommentChannel.Companion.serializer();
            case 4:
                return TicketSource.Companion.serializer();
            case 5:
                return TicketStatus.Companion.serializer();
            case 6:
                return TicketPriority.Companion.serializer();
            case 7:
                return TicketResultType.Companion.serializer();
            case 8:
                return new ArrayListSerializer(StringSerializer.INSTANCE);
            case 9:
                return new ArrayListSerializer(TicketPayload.TicketPerformerPayload.Companion.serializer());
            case 10:
                return new ArrayListSerializer(StringSerializer.INSTANCE);
            case 11:
                TicketPriority[] priorities = TicketPriority.values();
                return new EnumSerializer("services.ticket.TicketPriority", priorities);
            case 12:
                TicketResultType[] resultTypes = TicketResultType.values();
                return new EnumSerializer("services.ticket.TicketResultType", resultTypes);
            case 13:
                TicketStatus[] statuses = TicketStatus.values();
                return new EnumSerializer("services.ticket.TicketStatus", statuses);
            // Every id outside 0 to 13, negative ones included, yields the TicketEventType
            // serializer, so an unexpected id never throws here.
            default:
                TicketEventType[] eventTypes = TicketEventType.values();
                return new EnumSerializer("services.ticket.enums.TicketEventType", eventTypes);
        }
    }
}
