/*
 * Serializable request body asking the CRM to restore the password for an email address.
 */
package services.crm.profiles

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The flag is nullable, so an explicit JSON null decodes as null rather than false.
 */
@Serializable
data class CrmPasswordRestorePayload(
    val email: String,

    @SerialName(value = "simple_reset_via_pin_on_email")
    val resetViaPinOnEmail: Boolean? = false
) {
    // Requests built in the app ask for the PIN reset; a missing field on decode means false.
    constructor(email: String) : this(email, true)
}
