/*
 * Request body for changing a login's email, phone or password, plus a code; every field defaults
 * to null.
 */
package services.crm.profiles

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CrmUpdateLoginPayload(
    val email: String? = null,
    val phone: String? = null,
    val password: String? = null,
    @SerialName("password_confirm")
    val passwordConfirm: String? = null,
    val code: String? = null,
)
