/*
 * Holds one appeal type record for kotlinx.serialization, where all fields but id may be null.
 */
package services.appeal

import common.payloads.PelvoviaDateSerializer
import common.payloads.PelvoviaDateTime
import kotlinx.serialization.Serializable

/**
 * deletedAt goes through PelvoviaDateSerializer instead of a default serializer.
 */
@Serializable
data class AppealTypePayload(
    val id: Long,
    val companyId: Long?,
    val parentId: Long?,
    val name: String?,
    @Serializable(PelvoviaDateSerializer::class) val deletedAt: PelvoviaDateTime?
)
