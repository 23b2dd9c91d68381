/*
 * Returns the enum's serializer by reading the lazily built value kept in PelvoviaAppName.
 */
package common.payloads;

import kotlinx.serialization.KSerializer;

public final class PelvoviaAppName$Companion {

    public final KSerializer serializer() {
        return (KSerializer) PelvoviaAppName.$cachedSerializer$delegate.getValue();
    }
}
