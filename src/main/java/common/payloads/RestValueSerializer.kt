/*
 * Encodes values whose static type is Any by checking their runtime class. Strings, numbers and
 * booleans go straight to the encoder. Lists and arrays are encoded again through this same
 * serializer, one element at a time. Any other object gets a serializer looked up from the
 * encoder's module. Decoding accepts only an empty structure and returns a bare Any.
 */
package common.payloads

import common.network.ApiError

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.builtins.ArraySerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.serializer

/** Сериализация произвольных значений как [kotlin.Any] */
object RestValueSerializer : KSerializer<Any> {
	override fun deserialize(decoder: Decoder): Any {
		val composite = decoder.beginStructure(descriptor)
		// The descriptor has no elements, so -1 (decoding finished) is the only valid index and
		// any other index fails.
		composite.decodeElementIndex(descriptor).let { index ->
			when (index) {
				-1   -> {
					composite.endStructure(descriptor)
					return Any()
				}
				else -> error("Unexpected index $index")
			}
		}
	}

	/**
	 * With the serial name "kotlin.Any" and zero elements, decoded input must be an empty object.
	 */
	override val descriptor: SerialDescriptor =
		buildClassSerialDescriptor("kotlin.Any")

	@Suppress("UNCHECKED_CAST")
	@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
	override fun serialize(encoder: Encoder, value: Any) {
		when (value) {
			is String -> encoder.encodeString(value)
			is Int    -> encoder.encodeInt(value)
			is Long   -> encoder.encodeLong(value)
			is Double -> encoder.encodeDouble(value)
			is Float  -> encoder.encodeFloat(value)
			is Boolean -> encoder.encodeBoolean(value)
			is Iterable<*> -> encoder.encodeSerializableValue(ListSerializer(RestValueSerializer), value.toList() as List<Any>)
			is Array<*>    -> encoder.encodeSerializableValue(ArraySerializer(Any::class, RestValueSerializer), value as Array<Any>)
			else -> {
				// Сначала полиморфный, затем контекстный сериализатор, затем сериализатор класса
				val first = encoder.serializersModule.getPolymorphic(Any::class, value)
				// If no contextual serializer exists, the class's own generated serializer is
				// tried, and runCatching turns a lookup failure into null.
				val second = encoder.serializersModule.getContextual(value::class, typeArgumentsSerializers = emptyList())
					?: runCatching { value::class.serializer() }.getOrNull()
				// A polymorphic registration takes priority over a contextual or class serializer.
				val serializer = first ?: second
					?: throw ApiError.ProgrammerError("Нет сериализатора для ${value::class}")
				encoder.encodeSerializableValue(serializer as SerializationStrategy<Any>, value)
			}
		}
	}
}
