/*
 * Class initialization builds and discards one instance from the empty serializers module; the
 * constructor null-checks its argument and allocates a map it does not keep.
 */
package io.ktor.openapi;

import java.util.LinkedHashMap;

import kotlinx.serialization.modules.SerializersModuleKt;

import org.slf4j.helpers.NOPLoggerFactory;

public final class KotlinxSerializerJsonSchemaInference {
    static {
        new KotlinxSerializerJsonSchemaInference(SerializersModuleKt.EmptySerializersModule);
    }

    public KotlinxSerializerJsonSchemaInference(NOPLoggerFactory nOPLoggerFactory) {
        nOPLoggerFactory.getClass();
        new LinkedHashMap();
    }
}
