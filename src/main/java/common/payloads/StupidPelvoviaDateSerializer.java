/*
 * Reads PelvoviaDateTime only from a plain JSON string and writes it as a JSON object. JSON null or
 * an empty string reads as null, and any other string goes to PelvoviaDateTimeKt.decodeDate with no zone. A
 * null value is written as null. Otherwise the object's "date" is date.toString() and its "zone"
 * is always present, holding either the zone id or JSON null.
 */
package common.payloads;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import kotlinx.datetime.TimeZone;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SerializationException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

public final class StupidPelvoviaDateSerializer implements KSerializer<PelvoviaDateTime> {
    public static final StupidPelvoviaDateSerializer INSTANCE = new StupidPelvoviaDateSerializer();

    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        // Same serial name and elements as PelvoviaDateSerializer's descriptor. serialize here
        // goes through the JsonObject serializer and never uses it.
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("common.payloads.PelvoviaDateTime", null, 2);
        pluginGeneratedSerialDescriptor.addElement("date", false);
        pluginGeneratedSerialDescriptor.addElement("zone", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final PelvoviaDateTime deserialize(Decoder decoder) {
        JsonElement element = decoder.decodeSerializableValue(JsonElement.Companion.serializer());
        if (element instanceof JsonNull) {
            return null;
        }
        if (element instanceof JsonPrimitive) {
            String content = ((JsonPrimitive) element).getContent();
            content.getClass();
            // An empty string "" decodes to null rather than reaching decodeDate.
            if (content.length() != 0) {
                return PelvoviaDateTimeKt.decodeDate(content, null);
            }
            return null;
        }
        // Objects and arrays end up here.
        throw new SerializationException("Неизвестный формат данных: ожидалась строка.");
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, PelvoviaDateTime pelvoviaDateTime) {
        String id = null;
        if (pelvoviaDateTime == null) {
            encoder.encodeNull();
            return;
        }

        KSerializer serializer = (KSerializer) JsonObject.Companion.serializer();
        // The date text comes from date.toString(), not from the dash format that
        // PelvoviaDateSerializer writes.
        Pair pair = new Pair("date", JsonElementKt.JsonPrimitive(pelvoviaDateTime.getDate().toString()));
        TimeZone timeZone = pelvoviaDateTime.getZone();
        if (timeZone != null) {
            String zoneId = timeZone.getId();
            zoneId.getClass();
            id = zoneId;
        }
        // JsonPrimitive(null) yields JsonNull, so a value without a zone writes {"date": …,
        // "zone": null}. mapOf keeps insertion order, so date comes before zone.
        encoder.encodeSerializableValue(serializer, new JsonObject(MapsKt.mapOf(pair, new Pair("zone", JsonElementKt.JsonPrimitive(id)))));
    }
}
