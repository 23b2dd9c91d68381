/*
 * Serializable profile record holding identifiers, contact fields, role, name parts and three
 * timestamps, each timestamp encoded and decoded through PelvoviaDateSerializer.
 */
package services.auth

import common.payloads.PelvoviaDateSerializer
import common.payloads.PelvoviaDateTime

import kotlinx.serialization.Serializable

/**
 * Only avatar and maxId have defaults, so under default Json settings input may omit just those
 * two keys; other nullable fields still need a key.
 */
@Serializable
data class ProfilePayload(
    val id: Long,
    val email: String?,
    val phone: String?,
    val loginId: Long?,
    val companyId: Long?,
    val accountId: Long?,
    val role: String,
    val companyPosition: String?,
    val surname: String?,
    val name: String?,
    val patronymic: String?,
    @Serializable(with = PelvoviaDateSerializer::class)
    val createdAt: PelvoviaDateTime,
    @Serializable(with = PelvoviaDateSerializer::class)
    val archivedAt: PelvoviaDateTime?,
    @Serializable(with = PelvoviaDateSerializer::class)
    val deletedAt: PelvoviaDateTime?,
    val avatar: String? = null,
    val maxId: Long? = null
)
