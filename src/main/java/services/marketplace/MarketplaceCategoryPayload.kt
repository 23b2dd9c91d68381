/*
 * Holds one marketplace category decoded by kotlinx.serialization, mapping snake_case keys to
 * properties.
 */
package services.marketplace

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent counts decode as zero; storageFilesMap stays mutable.
 */
@Serializable
data class MarketplaceCategoryPayload(
  val id: Long,
  @SerialName("parent_id")
  val parentId: Long?,
  val translate: String,
  @SerialName("mobile_picture")
  val mobilePicture: String?,
  @SerialName("desktop_picture")
  val desktopPicture: String?,
  val products: Long = 0,
  val categories: Long = 0,
  var storageFilesMap: Map<String, String> = emptyMap(),
)
