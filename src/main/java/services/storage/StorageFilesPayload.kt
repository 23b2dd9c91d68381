/*
 * Serializable wrapper holding stored-file descriptions in a mutable map keyed by string.
 */
package services.storage

import kotlinx.serialization.Serializable

@Serializable
data class StorageFilesPayload(
    val map: MutableMap<String, StorageFilePayload>,
)
