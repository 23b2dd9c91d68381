/*
 * Serializable request carrying the email, the PIN and the new password twice, under snake_case
 * JSON names for the password fields.
 */
package services.crm.profiles

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CrmRestorePasswordViaPinPayload(
    val email: String,

    @SerialName("new_password")
    val newPassword: String,

    @SerialName("confirm_password")
    val confirmPassword: String,

    val pin: String
)
