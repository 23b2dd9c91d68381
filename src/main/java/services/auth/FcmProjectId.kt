/*
 * Push project identifiers whose serialized names differ from the constant names; the names come
 * from the compiled serializer (SerializerFactory case 0), which matches them by position.
 */
package services.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class FcmProjectId {
    @SerialName("firebase-pelvovia")
    pelvoviaClient,
    @SerialName("pelvovia-2")
    pelvoviaClient2,
    @SerialName("pelvovia-employee")
    pelvoviaEmployee,
    @SerialName("pelvovia-developer")
    pelvoviaDeveloper,
    /**
     * Adding or reordering constants needs the same change in the name array of case 0, which is
     * matched by position.
     */
    @SerialName("pelvovia-developer-staff")
    pelvoviaDeveloperStaff;
}
