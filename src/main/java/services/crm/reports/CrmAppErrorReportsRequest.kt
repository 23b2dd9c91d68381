/*
 * Wraps error report payloads in one reports array for a single batched request.
 */
package services.crm.reports

import kotlinx.serialization.Serializable

@Serializable
data class CrmAppErrorReportsRequest(
    val reports: List<CrmAppErrorReportPayload>,
)
