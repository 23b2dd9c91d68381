/*
 * Serializable pairing of an error report payload with an awaitsUser flag; key has no backing
 * field, so it is recomputed on each read and never serialized.
 */
package ru.pelvovia.kmp.client.utilities.reports

import kotlinx.serialization.Serializable

import services.crm.reports.CrmAppErrorReportPayload

@Serializable
data class StoredErrorReport(
    val payload: CrmAppErrorReportPayload,
    val awaitsUser: Boolean = false
) {
    val key: String get() = ErrorReportBook.key(payload)
}
