/*
 * Pairs an error fingerprint with a developer note, serialized under the developer_note key.
 */
package services.crm.reports

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CrmAppErrorNotePayload(
    val fingerprint: String,
    @SerialName("developer_note")
    val developerNote: String,
)
