/*
 * Class initialization builds and discards one instance from a no-op logger factory; the
 * constructor null-checks its argument and allocates a map it does not keep.
 */
package io.ktor.openapi;

import java.util.LinkedHashMap;

import kotlinx.serialization.modules.SerializersModuleKt;

import org.slf4j.helpers.NOPLoggerFactory;

public final class KotlinxSerializerJsonSchemaInference {
    static {
        new KotlinxSerializerJsonSchemaInference(new NOPLoggerFactory());
    }

    public KotlinxSerializerJsonSchemaInference(NOPLoggerFactory nOPLoggerFactory) {
        nOPLoggerFactory.getClass();
        new LinkedHashMap();
    }
}
