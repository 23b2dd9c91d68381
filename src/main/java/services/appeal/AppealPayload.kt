/*
 * Holds one appeal record as an immutable value that kotlinx.serialization converts to and from
 * its wire form. Timestamps go through PelvoviaDateSerializer, the execution end date uses the
 * library's own LocalDate handling, and status, priority, source and GIS status use their own
 * types' serializers.
 */
package services.appeal

import common.payloads.PelvoviaDateSerializer
import common.payloads.PelvoviaDateTime
import kotlinx.datetime.LocalDate
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only the GIS status key is renamed, to gis_status, and every other key matches its property
 * name. Only noApplicant has a default, so with default Json settings it alone may be missing from
 * input.
 */
@Serializable
data class AppealPayload(
    val id: Long,
    val companyId: Long,
    val houseId: Long?,
    val accountId: Long?,
    val number: Long,
    val parentId: Long?,
    val typeId: Long?,
    val status: AppealStatus,
    val priority: AppealPriority,
    val source: AppealSource,
    @SerialName("gis_status")
    val gisStatus: AppealGisStatus?,
    val applicantName: String?,
    val applicantPhone: String?,
    val isNeedAnswer: Boolean,
    val questionText: String?,
    val questionFiles: List<String>?,
    val answerText: String?,
    val answerFiles: List<String>?,
    val rate: Long?,
    val createdBy: Long?,
    val createdByRole: String?,
    @Serializable(PelvoviaDateSerializer::class)
    val createdAt: PelvoviaDateTime,
    @Serializable(PelvoviaDateSerializer::class)
    val updatedAt: PelvoviaDateTime,
    @Serializable(PelvoviaDateSerializer::class)
    val dateOfAppointment: PelvoviaDateTime?,
    val executionEndDate: LocalDate?,
    @Serializable(PelvoviaDateSerializer::class)
    val closedAt: PelvoviaDateTime?,
    @Serializable(PelvoviaDateSerializer::class)
    val deletedAt: PelvoviaDateTime?,
    @Serializable(PelvoviaDateSerializer::class)
    val viewedAt: PelvoviaDateTime?,
    val closedBy: Long?,
    val externalId: String?,
    val externalService: String?,
    val performerId: Long?,
    val gisGUID: String?,
    val customNumber: String?,
    val customTheme: String?,
    val noApplicant: Boolean?=null,
)
