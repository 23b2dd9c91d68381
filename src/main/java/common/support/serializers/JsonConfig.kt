/*
 * Shared Json configurations; both ignore unknown keys when decoding.
 */
package common.support.serializers

import kotlinx.serialization.json.Json

val pelvoviaJson: Json = Json {
    ignoreUnknownKeys = true
}

/**
 * Also writes default values and null properties.
 */
val pelvoviaJsonExplicitNulls: Json = Json {
    ignoreUnknownKeys = true
    encodeDefaults = true
    explicitNulls = true
}
