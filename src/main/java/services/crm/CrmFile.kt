/*
 * Holds a file record decoded from JSON, mapping snake_case keys to properties and reading the
 * creation time through a custom serializer.
 */
package services.crm

import common.payloads.PelvoviaDateSerializer
import common.payloads.PelvoviaDateTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CrmFile(
    val id: Long,
    val path: String,
    @SerialName("company_id")
    val companyId: Long?,
    val name: String,
    @SerialName("table_name")
    val tableName: String,
    val property: String,
    val size: String,
    @SerialName("created_at")
    @Serializable(with = PelvoviaDateSerializer::class)
    val createdAt: PelvoviaDateTime
){
    /**
     * Computed from CrmApi.host and path on each read; with no backing field, it is never
     * serialized.
     */
    val downloadLink get() = "${CrmApi.host}/storage/${path}"
}
