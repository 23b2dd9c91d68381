/*
 * Serializable response holding the developer notes for reported errors; when the notes field is
 * absent, it decodes to an empty list.
 */
package services.crm.reports

import kotlinx.serialization.Serializable

@Serializable
data class CrmAppErrorReportsResponse(
    val notes: List<CrmAppErrorNotePayload> = emptyList(),
)
