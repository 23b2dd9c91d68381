/*
 * Serializable body holding the single text field returned for a password restore request.
 */
package services.crm.profiles

import kotlinx.serialization.Serializable

@Serializable
data class CrmPasswordRestoreResultPayload(
 val text: String
)
