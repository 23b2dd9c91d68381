/*
 * Describes a marketplace product as decoded from and encoded to JSON with kotlinx.serialization,
 * where @SerialName maps snake_case keys onto the Kotlin properties. Defaulted fields may be
 * missing from the input, and the class also derives a display price from the cost and the
 * minimum-price flag. findFilesInfo fills each product of a page with links to its files from the
 * storage service.
 */
package services.marketplace

import common.network.ApiError
import common.payloads.PelvoviaDateTime
import common.payloads.RestPage
import common.support.extensions.formattedSumWithRubleOrEmpty
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import services.storage.StorageApi

/**
 * Decoding fails if id, company_id, category_id, is_public, use_minimum_price, cost, status or
 * type is absent, since these have no defaults. rateCount and averageRate implement
 * MarketplaceReviewable, and storageFilesMap is a var so it can be replaced after decoding.
 */
@Serializable
data class MarketplaceProductPayload(
    val id: Long,
    @SerialName("company_id")
    val companyId: Long,
    @SerialName("category_id")
    val categoryId: Long,
    @SerialName("online_payment")
    val onlinePayment: Boolean = false,
    @SerialName("active_from")
    val activeFrom: PelvoviaDateTime? = null,
    @SerialName("active_to")
    val activeTo: PelvoviaDateTime? = null,
    @SerialName("created_at")
    val createdAt: PelvoviaDateTime? = null,
    @SerialName("updated_at")
    val updatedAt: PelvoviaDateTime? = null,
    @SerialName("deleted_at")
    val deletedAt: PelvoviaDateTime? = null,
    @SerialName("is_public")
    val isPublic: Boolean,
    @SerialName("use_minimum_price")
    val useMinimumPrice: Boolean,
    @SerialName("rate_count")
    override val rateCount: Long = 0L,
    @SerialName("average_rate")
    override val averageRate: Double? = null,
    val cost: Double,
    val status: EntityStatus,
    val type: ProductType,
    val attachments: List<String> = emptyList(),
    val preview: String? = null,
    val description: String? = null,
    val name: String? = null,
    var storageFilesMap: Map<String, String> = emptyMap()
) : MarketplaceReviewable {
    // Prefixed with "От " when the cost is only the minimum price
    val displayPrice: String
        get() = (if (useMinimumPrice) "От " else "") + formattedSumWithRubleOrEmpty(cost)
}

/**
 * Находит файлы товаров (превью и вложения) и сохраняет ссылки на них.
 */
suspend fun RestPage<MarketplaceProductPayload>.findFilesInfo(): RestPage<MarketplaceProductPayload> {
    // toSet drops duplicates so each file is requested once, even when several products share it.
    val ids = content
        .flatMap { listOfNotNull(it.preview) + it.attachments }
        .toSet()
        .toList()

    // With no files at all, the storage call is skipped and the page is returned unchanged.
    if (ids.isEmpty()) {
        return this
    }

    val storageFiles = StorageApi.findInfo(ids).map

    // Products are changed in place: each file id maps to the file's public path or download link,
    // the string the image and gallery views load. Any id missing from the lookup throws
    // Error404Id and aborts the page, leaving earlier products already updated.
    content.forEach { product ->
        product.storageFilesMap =
            (listOfNotNull(product.preview) + product.attachments)
                .associateWith { fileId ->
                    storageFiles[fileId]?.publicPathOrDownloadLink ?:
                        throw ApiError.Error404Id("Нельзя отобразить товары так как некоторые файлы ($fileId) не найдены в файловом сервисе")
                }
    }

    return this
}
