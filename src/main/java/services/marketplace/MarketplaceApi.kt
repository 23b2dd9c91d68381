/*
 * Wraps the marketplace service's REST endpoints as suspend functions that share one HTTP client.
 * Each function chooses an HTTP method and a path, sends a body, and names the payload type the
 * response is read as. Searches post a RestFilter and get back a RestPage. Single-item actions put
 * the id in the path and send Unit as the body.
 */
package services.marketplace

import common.network.Api
import common.network.Api.Companion.ServiceConnectionType
import common.network.defaultSettings
import common.network.withTokenAuth
import common.payloads.RestFilter
import common.payloads.RestPage

import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.http.HttpMethod

object MarketplaceApi : Api(
    name = "marketplace",
    defaultServiceConnectionType = ServiceConnectionType.serviceViaSubdomain,
) {
    @JvmField
    val tokenClient = HttpClient(OkHttp) {
        // Uses the same service name and connection type as the Api constructor arguments above,
        // so the client targets the same service.
        defaultSettings("marketplace", ServiceConnectionType.serviceViaSubdomain, 30000L, false) { withTokenAuth() }
    }

    /**
     * Uses the same path as deleteFromFavorites. Only the method, Put here, chooses adding over
     * removing. Product 42 gives "favorites/product/42".
     */
    suspend fun addToFavorites(productId: Long) = tokenClient.request<Unit, MarketplaceFavoritePayload>(
        method = HttpMethod.Put,
        path = "favorites/product/" + productId,
        body = Unit
    )

    /**
     * A Put to "orders" creates an order, while findOrders posts to the same path to search.
     */
    suspend fun createOrder(payload: CreateMarketplaceOrderPayload) = tokenClient.request<CreateMarketplaceOrderPayload, MarketplaceOrderPayload>(
        method = HttpMethod.Put,
        path = "orders",
        body = payload
    )

    /**
     * The `_` lets Kotlin infer the body type, Map<String, String>, so the order id is sent as
     * text.
     */
    suspend fun createPayment(orderId: Long, source: String) = tokenClient.request<_, MarketplaceInitializedPaymentPayload>(
        method = HttpMethod.Post,
        path = "payments/register",
        body = mapOf(
            "order_id" to orderId.toString(),
            "source" to source,
        ),
    )

    suspend fun deleteFromFavorites(productId: Long) = tokenClient.request<Unit, MarketplaceFavoritePayload>(
        method = HttpMethod.Delete,
        path = "favorites/product/" + productId,
        body = Unit
    )

    /**
     * Order 7 is deleted at "orders/7", and the reply is read as the order payload.
     */
    suspend fun deleteOrder(orderId: Long) = tokenClient.request<Unit, MarketplaceOrderPayload>(
        method = HttpMethod.Delete,
        path = "orders/" + orderId,
        body = Unit
    )

    /**
     * The page is passed through findFilesInfo before it is returned, the same as in findProducts.
     */
    suspend fun findCategories(filter: RestFilter) = tokenClient.request<RestFilter, RestPage<MarketplaceCategoryPayload>>(
        method = HttpMethod.Post,
        path = "categories",
        body = filter
    ).findFilesInfo()

    suspend fun findFavorites(filter: RestFilter) = tokenClient.request<RestFilter, RestPage<MarketplaceFavoritePayload>>(
        method = HttpMethod.Post,
        path = "favorites",
        body = filter
    )

    suspend fun findOrders(filter: RestFilter) = tokenClient.request<RestFilter, RestPage<MarketplaceOrderPayload>>(
        method = HttpMethod.Post,
        path = "orders",
        body = filter
    )

    suspend fun findPerformers(filter: RestFilter) = tokenClient.request<RestFilter, RestPage<MarketplacePerformerPayload>>(
        method = HttpMethod.Post,
        path = "performers",
        body = filter
    )

    suspend fun findProducts(filter: RestFilter) = tokenClient.request<RestFilter, RestPage<MarketplaceProductPayload>>(
        method = HttpMethod.Post,
        path = "products",
        body = filter
    ).findFilesInfo()
}
