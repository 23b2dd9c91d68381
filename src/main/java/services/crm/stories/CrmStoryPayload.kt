/*
 * Models a CRM story for kotlinx serialization: its content, its action button and its lifecycle
 * timestamps, with every date going through PelvoviaDateSerializer.
 */
package services.crm.stories

import common.payloads.PelvoviaDateSerializer
import common.payloads.PelvoviaDateTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import services.storage.StorageFilePayload

/**
 * Snake_case keys come from SerialName, and storageFilesMap keeps its own camelCase key. Fields
 * with defaults may be left out of the input and then decode to null or an empty map.
 */
@Serializable
data class CrmStoryPayload(
    val id: Long,
    @SerialName("company_id") val companyId: Long? = null,
    val title: String,
    val cover: String,
    val slides: List<String>,
    val action: StoryActionButton,
    val pinned: Boolean,
    val banner: Boolean,
    var storageFilesMap: Map<String, StorageFilePayload> = mapOf(),
    @SerialName("created_at") @Serializable(with = PelvoviaDateSerializer::class) val createdAt: PelvoviaDateTime,
    @SerialName("archived_at") @Serializable(with = PelvoviaDateSerializer::class) val archivedAt: PelvoviaDateTime? = null,
    @SerialName("viewed_at") @Serializable(with = PelvoviaDateSerializer::class) val viewedAt: PelvoviaDateTime? = null,
    @SerialName("clicked_at") @Serializable(with = PelvoviaDateSerializer::class) val clickedAt: PelvoviaDateTime? = null,
) {
    /**
     * The fields are nullable but have no defaults, so under default Json settings each key must
     * be present, though its value may be null.
     */
    @Serializable
    data class StoryActionButton(
        val title: String?,
        val type: String?,
        val data: String?,
    )
}
