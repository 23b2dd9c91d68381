/*
 * Serializable response holding note strings; when the notes field is absent, it decodes to an
 * empty list.
 */
package services.crm.reports

import kotlinx.serialization.Serializable

@Serializable
data class CrmAppErrorReportsResponse(
    val notes: List<String> = emptyList(),
)
