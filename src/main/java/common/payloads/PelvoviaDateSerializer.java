/*
 * Converts PelvoviaDateTime values to and from JSON. Reading accepts two shapes, and both end in
 * PelvoviaDateTimeKt.decodeDate. One is a bare string, taken as the date with no zone. The other
 * is an object with a required "date" and an optional "zone". Writing always produces the object
 * form and puts "zone" in only when one is set. Both directions share the two-element descriptor
 * built once in the static block.
 */
package common.payloads;

import common.network.ApiError;
import common.support.extensions.DateExtensionsKt;

import kotlinx.datetime.TimeZone;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SerializationException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

public final class PelvoviaDateSerializer implements KSerializer<PelvoviaDateTime> {
    public static final PelvoviaDateSerializer INSTANCE = new PelvoviaDateSerializer();

    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        // Element order matters: serialize writes date at index 0 and zone at index 1, so
        // reordering these addElement calls would mislabel the fields.
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("common.payloads.PelvoviaDateTime", null, 2);
        pluginGeneratedSerialDescriptor.addElement("date", false);
        pluginGeneratedSerialDescriptor.addElement("zone", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override // kotlinx.serialization.KSerializer, kotlinx.serialization.DeserializationStrategy
    public final PelvoviaDateTime deserialize(Decoder decoder) {
        JsonElement element;
        try {
            // Decoding into a generic JsonElement first lets the method inspect the shape before
            // picking a branch. This requires a JSON decoder.
            element = decoder.decodeSerializableValue(JsonElement.Companion.serializer());

            if (element instanceof JsonObject) {
                JsonObject jsonObject = (JsonObject) element;
                JsonElement jsonElement = (JsonElement) jsonObject.get("date");
                if (jsonElement != null) {
                    // getJsonPrimitive throws when "date" holds an object or array. An explicit
                    // JSON null gives null content, which falls through to the ProgrammerError
                    // below.
                    JsonPrimitive jsonPrimitive = JsonElementKt.getJsonPrimitive(jsonElement);
                    String content = jsonPrimitive instanceof JsonNull ? null : jsonPrimitive.getContent();
                    if (content != null) {
                        JsonElement jsonElement2 = (JsonElement) jsonObject.get("zone");
                        String content2 = null;
                        // A missing zone and a zone of JSON null both pass null to decodeDate, so
                        // {"date": d, "zone": null} decodes the same as {"date": d}.
                        if (jsonElement2 != null) {
                            JsonPrimitive jsonPrimitive2 = JsonElementKt.getJsonPrimitive(jsonElement2);
                            if (!(jsonPrimitive2 instanceof JsonNull)) {
                                content2 = jsonPrimitive2.getContent();
                            }
                        }
                        return PelvoviaDateTimeKt.decodeDate(content, content2);
                    }
                }
                // Reached when the object lacks "date" or holds null there.
                throw new ApiError.ProgrammerError("Нет значения для свойства date!", null);
            }

            // A bare JSON string is treated like an object with that date and no zone.
            if (element instanceof JsonPrimitive) {
                return PelvoviaDateTimeKt.decodeDate(((JsonPrimitive) element).getContent(), null);
            }

            // Arrays end up here.
            throw new SerializationException("Неизвестный формат данных: ожидалась строка или объект JSON.");
        } catch (Throwable th) {
            // rethrow never returns. Its RuntimeException return type only lets this line be
            // written as a throw, so the compiler sees the method end here.
            throw rethrow(th);
        }
    }

    @Override // kotlinx.serialization.KSerializer, kotlinx.serialization.SerializationStrategy, kotlinx.serialization.DeserializationStrategy
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override // kotlinx.serialization.SerializationStrategy
    public final void serialize(Encoder encoder, PelvoviaDateTime pelvoviaDateTime) {
        // Calling getClass throws NullPointerException when pelvoviaDateTime is null.
        pelvoviaDateTime.getClass();
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
        CompositeEncoder beginStructure = encoder.beginStructure(pluginGeneratedSerialDescriptor);
        beginStructure.encodeStringElement(pluginGeneratedSerialDescriptor, 0, DateExtensionsKt.getToDashDateTimeWithSeconds(pelvoviaDateTime.getDate()));
        TimeZone timeZone = pelvoviaDateTime.getZone();
        // With no zone the element is skipped entirely rather than written as null. The output is
        // then {"date": …} alone, which deserialize reads back with a null zone.
        if (timeZone != null) {
            String zoneId = timeZone.getId();
            zoneId.getClass();
            beginStructure.encodeStringElement(pluginGeneratedSerialDescriptor, 1, zoneId);
        }
        beginStructure.endStructure(pluginGeneratedSerialDescriptor);
    }

    // Rethrows the original throwable unchanged, without wrapping checked exceptions.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
