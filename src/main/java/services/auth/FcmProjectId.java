/*
 * Push project identifiers whose serialized names differ from the constant names; the mapping
 * lives in SerializerFactory case 0.
 */
package services.auth;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.ResultKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

@Serializable
public enum FcmProjectId {
    pelvoviaClient,
    pelvoviaClient2,
    pelvoviaEmployee,
    pelvoviaDeveloper,
    /**
     * Adding or reordering constants needs the same change in the name array of case 0, which is
     * matched by position.
     */
    pelvoviaDeveloperStaff;

    public static final FcmProjectId$Companion Companion = new FcmProjectId$Companion();
    public static final Lazy<KSerializer<FcmProjectId>> $cachedSerializer$delegate = ResultKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerFactory(0));
}
