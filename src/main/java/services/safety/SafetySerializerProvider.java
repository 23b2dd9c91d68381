/*
 * Supplies kotlinx.serialization serializers on demand, one per integer id fixed at construction.
 * Each instance is handed to a lazy holder, such as an enum's cached-serializer field, which keeps
 * the result. Enum ids build an EnumSerializer from the type's values(). Collection ids wrap
 * element serializers in list or map serializers. Some ids return another type's cached
 * serializer, so several ids share one instance.
 */
package services.safety;

import java.lang.annotation.Annotation;

import kotlin.jvm.functions.Function0;

import kotlinx.serialization.internal.EnumSerializer;
import kotlinx.serialization.internal.EnumsKt;
import kotlinx.serialization.internal.LinkedHashMapSerializer;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.StringSerializer;

import services.marketplace.EntityStatus;
import services.marketplace.EntityType;
import services.marketplace.MarketplaceReviewPayload;
import services.marketplace.ProductType;
import services.marketplace.ReviewerType;
import services.storage.StorageFilePayload;
import services.ticket.TicketCommentChannel;
import services.ticket.TicketSource;

// Lazily builds the serializer picked by the class id.
public final class SafetySerializerProvider implements Function0 {
    /**
     * Selects the branch in invoke. The Java enums of this package pass 0, 13, 14, 18 and 19, so
     * renumbering cases changes which serializer those enums get. Case 27 builds the same names
     * as the Kotlin enum TicketCommentChannel's own serializer, which no lazy here holds.
     */
    public final int $classId;

    public SafetySerializerProvider(int index) {
        this.$classId = index;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Enum and collection ids build a new serializer on every call. Only the lazy holder that
        // owns this provider stops repeat builds.
        switch (this.$classId) {
            case 0:
                // EnumSerializer encodes each constant by its Java name, in values() order, and
                // rejects any other string when decoding. The first argument is the descriptor's
                // serial name.
                CarType[] carTypes = CarType.values();
                return new EnumSerializer("services.safety.CarType", carTypes);
            case 1:
                return new ArrayListSerializer(StringSerializer.INSTANCE);
            case 2:
                return new ArrayListSerializer(MarketplaceReviewPayload.Companion.serializer());
            case 3:
                EntityStatus[] entityStatuses = EntityStatus.values();
                return new EnumSerializer("services.marketplace.EntityStatus", entityStatuses);
            case 4:
                ProductType[] productTypes = ProductType.values();
                return new EnumSerializer("services.marketplace.ProductType", productTypes);
            case 5:
                return new ArrayListSerializer(StringSerializer.INSTANCE);
            case 6:
                StringSerializer stringSerializer = StringSerializer.INSTANCE;
                return new LinkedHashMapSerializer(stringSerializer, stringSerializer);
            case 7:
                ReviewerType[] reviewerTypes = ReviewerType.values();
                return new EnumSerializer("services.marketplace.ReviewerType", reviewerTypes);
            case 8:
                EntityType[] entityTypes = EntityType.values();
                return new EnumSerializer("services.marketplace.EntityType", entityTypes);
            case 9:
                return new ArrayListSerializer(StringSerializer.INSTANCE);
            case 10:
                return new ArrayListSerializer(MarketplaceReviewPayload.Companion.serializer());
            case 11:
                return PassType.Companion.serializer();
            case 12:
                // Reads CarType's cached serializer instead of building a second one, so ids 12
                // and 15 return the same instance once it is published.
                return CarType.Companion.serializer();
            case 13:
                DeviceProvider[] deviceProviders = DeviceProvider.values();
                return new EnumSerializer("services.safety.DeviceProvider", deviceProviders);
            case 14:
                DeviceType[] deviceTypes = DeviceType.values();
                return new EnumSerializer("services.safety.DeviceType", deviceTypes);
            case 15:
                return CarType.Companion.serializer();
            case 16:
                return PassStatus.Companion.serializer();
            case 17:
                return PassType.Companion.serializer();
            case 18:
                PassStatus[] passStatuses = PassStatus.values();
                return new EnumSerializer("services.safety.PassStatus", passStatuses);
            case 19:
                PassType[] passTypes = PassType.values();
                return new EnumSerializer("services.safety.PassType", passTypes);
            case 20:
                // Ids 20 and 21 forward to the cached serializers whose lazies use ids 14 and 13
                // here, so the first call through either path triggers that build.
                return DeviceType.Companion.serializer();
            case 21:
                return DeviceProvider.Companion.serializer();
            case 22:
                return new LinkedHashMapSerializer(StringSerializer.INSTANCE, StorageFilePayload.Companion.serializer());
            case 23:
                return new ArrayListSerializer(StringSerializer.INSTANCE);
            case 24:
                return TicketSource.Companion.serializer();
            case 25:
                return new ArrayListSerializer(LongSerializer.INSTANCE);
            case 26:
                return new ArrayListSerializer(StringSerializer.INSTANCE);
            case 27:
                TicketCommentChannel[] commentChannels = TicketCommentChannel.values();
                // The names array overrides wire names by position, so privateChannel is written
                // as private_channel and publicChannel as public_channel. The arrays must keep the
                // length and order of values().
                return EnumsKt.createAnnotatedEnumSerializer("services.ticket.TicketCommentChannel", commentChannels, new String[]{"private_channel", "public_channel"}, new Annotation[][]{null, null}, null);
            case 28:
                return new ArrayListSerializer(LongSerializer.INSTANCE);
            // Any id not listed, including negative ids and ids above 28, yields a string list serializer
            // rather than an error.
            default:
                return new ArrayListSerializer(StringSerializer.INSTANCE);
        }
    }
}
