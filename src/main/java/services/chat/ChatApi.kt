/*
 * Exposes the chat service's HTTP endpoints as suspend functions on one singleton that all share
 * the same client. Every method builds a path relative to the service and hands it to
 * Api.requestUntyped, together with the object's name, tokenClient, the HTTP method, a body, and
 * typeInfo for that body and the expected response. It then casts the untyped result to its
 * declared return type. Paths embed ChatType values through string templates, so each segment is
 * that value's toString(). No method keeps state between calls.
 */
package services.chat

import common.network.Api
import common.network.defaultSettings
import common.network.withTokenAuth
import common.payloads.RestPage
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.http.HttpMethod
import io.ktor.util.reflect.typeInfo
import services.chat.enums.ChatStatus
import services.chat.enums.ChatType
import services.chat.requests.ChatCreateMessagePayload
import services.chat.requests.ChatCreateSupportGroupPayload
import services.chat.requests.ChatMessageAroundPayload
import services.chat.requests.ChatMessagesSearchPayload
import services.chat.requests.ChatSetLastActivityPayload
import services.chat.requests.ChatSupportGroupSearchPayload
import services.chat.responses.ChatMessageAroundResponse
import services.chat.responses.entities.ChatMeClientPayload
import services.chat.responses.entities.ChatMessagePayload
import services.chat.responses.entities.ChatNamespacePayload
import services.chat.responses.entities.ChatProfilePayload
import services.chat.responses.entities.ChatSupportGroupPayload

/**
 * The service name "chat" and the subdomain connection type are passed again to tokenClient's
 * defaultSettings below, so both places must name the same service.
 */
object ChatApi : Api(
    name = "chat",
    defaultServiceConnectionType = Api.Companion.ServiceConnectionType.serviceViaSubdomain
) {

    /**
     * The object initialises once, so this client is built on first use of ChatApi and shared by
     * every request. JvmField exposes it to Java as a plain static field instead of a getter.
     */
    @JvmField
    val tokenClient: HttpClient =
        HttpClient(OkHttp) {
            // The timeout is 30000. With followRedirects false, redirect responses are returned
            // as they are instead of being followed. The last block adds the bearer token to every
            // request.
            defaultSettings(
                domain = "chat",
                branch = Api.Companion.ServiceConnectionType.serviceViaSubdomain,
                timeout = Api.Companion.DefaultPelvoviaApiTimeout.normal.timeoutMills,
                webSockets = false,
            ) {
                followRedirects = false
                withTokenAuth()
            }
        }

    /**
     * The raw messageId string is the POST body, while type and chatId go into the path. For
     * example, chatId "42" gives "messages/from/<type>/42/favorite/add".
     */
    suspend fun addToFavorite(chatId: String, type: ChatType, messageId: String): ChatMessagePayload =
        Api.requestUntyped(
            name, tokenClient, HttpMethod.Post, "messages/from/$type/$chatId/favorite/add", messageId,
            typeInfo<String>(), typeInfo<ChatMessagePayload>()
        ) {} as ChatMessagePayload

    /**
     * This has the same shape as addToFavorite; only the final path segment differs.
     */
    suspend fun removeFromFavorite(chatId: String, type: ChatType, messageId: String): ChatMessagePayload =
        Api.requestUntyped(
            name, tokenClient, HttpMethod.Post, "messages/from/$type/$chatId/favorite/remove", messageId,
            typeInfo<String>(), typeInfo<ChatMessagePayload>()
        ) {} as ChatMessagePayload

    /**
     * Unit is sent as the body of a GET. The cast to List is unchecked for its elements, so the
     * response typeInfo must match the declared element type.
     */
    suspend fun findFavoriteMessages(type: ChatType): List<ChatMessagePayload> =
        Api.requestUntyped(
            name, tokenClient, HttpMethod.Get, "messages/favorites/$type", Unit,
            typeInfo<Unit>(), typeInfo<List<ChatMessagePayload>>()
        ) {} as List<ChatMessagePayload>

    /**
     * The status value is serialised as the whole request body, using ChatStatus typeInfo.
     */
    suspend fun updateStatus(status: ChatStatus): ChatProfilePayload =
        Api.requestUntyped(
            name, tokenClient, HttpMethod.Post, "profileSettings/changeStatus", status,
            typeInfo<ChatStatus>(), typeInfo<ChatProfilePayload>()
        ) {} as ChatProfilePayload

    // A missing avatar id is sent as an empty (Unit) body
    suspend fun updateAvatar(avatarId: String?): Unit =
        Api.requestUntyped(
            name, tokenClient, HttpMethod.Post, "profileSettings/changeAvatar", avatarId ?: Unit,
            typeInfo<Any>(), typeInfo<Unit>()
        ) {} as Unit

    /**
     * This requests the "me" entity and returns only its questions property, so the return type is
     * inferred from that property.
     */
    suspend fun findClientAllowedQuestions() =
        (Api.requestUntyped(
            name, tokenClient, HttpMethod.Get, "me", Unit,
            typeInfo<Unit>(), typeInfo<ChatMeClientPayload>()
        ) {} as ChatMeClientPayload).questions

    /**
     * The id list is sent as the POST body. An empty list still causes a request.
     */
    suspend fun findChatProfiles(usersIds: List<Long>): List<ChatProfilePayload> =
        Api.requestUntyped(
            name, tokenClient, HttpMethod.Post, "profileSettings/info", usersIds,
            typeInfo<List<Long>>(), typeInfo<List<ChatProfilePayload>>()
        ) {} as List<ChatProfilePayload>

    /**
     * Paging and filters come from the payload, and the reply is a RestPage of messages.
     */
    suspend fun findMessages(
        chatId: String,
        chatType: ChatType,
        payload: ChatMessagesSearchPayload
    ): RestPage<ChatMessagePayload> =
        Api.requestUntyped(
            name, tokenClient, HttpMethod.Post, "messages/from/$chatType/$chatId/search", payload,
            typeInfo<ChatMessagesSearchPayload>(), typeInfo<RestPage<ChatMessagePayload>>()
        ) {} as RestPage<ChatMessagePayload>

    /**
     * The payload decides which messages around a point are loaded.
     */
    suspend fun findMessagesAround(
        chatId: String,
        chatType: ChatType,
        chatAroundPayload: ChatMessageAroundPayload
    ): ChatMessageAroundResponse =
        Api.requestUntyped(
            name, tokenClient, HttpMethod.Post, "messages/from/$chatType/$chatId/around", chatAroundPayload,
            typeInfo<ChatMessageAroundPayload>(), typeInfo<ChatMessageAroundResponse>()
        ) {} as ChatMessageAroundResponse

    /**
     * fromId fills the same path slot that chatId fills in the other message calls.
     */
    suspend fun createMessageViaPayload(
        fromId: String,
        chatType: ChatType,
        chatCreateMessagePayload: ChatCreateMessagePayload
    ): ChatMessagePayload =
        Api.requestUntyped(
            name, tokenClient, HttpMethod.Post, "messages/from/$chatType/$fromId/send", chatCreateMessagePayload,
            typeInfo<ChatCreateMessagePayload>(), typeInfo<ChatMessagePayload>()
        ) {} as ChatMessagePayload

    /**
     * The response is typed as Unit, so the server's body is not used.
     */
    suspend fun updateMyLastActivityDate(
        chatId: String,
        chatType: ChatType,
        setLastActivityPayload: ChatSetLastActivityPayload
    ): Unit =
        Api.requestUntyped(
            name, tokenClient, HttpMethod.Post, "messages/from/$chatType/$chatId/setLastActive", setLastActivityPayload,
            typeInfo<ChatSetLastActivityPayload>(), typeInfo<Unit>()
        ) {} as Unit

    /**
     * The search criteria travel in the POST body, and the results come back as a RestPage.
     */
    suspend fun findSupportGroups(supportGroupSearchPayload: ChatSupportGroupSearchPayload): RestPage<ChatSupportGroupPayload> =
        Api.requestUntyped(
            name, tokenClient, HttpMethod.Post, "supportGroup/search", supportGroupSearchPayload,
            typeInfo<ChatSupportGroupSearchPayload>(), typeInfo<RestPage<ChatSupportGroupPayload>>()
        ) {} as RestPage<ChatSupportGroupPayload>

    /**
     * This returns the support group as the server sends it back after creation.
     */
    suspend fun createSupportGroup(supportGroupPayload: ChatCreateSupportGroupPayload): ChatSupportGroupPayload =
        Api.requestUntyped(
            name, tokenClient, HttpMethod.Post, "supportGroup/create", supportGroupPayload,
            typeInfo<ChatCreateSupportGroupPayload>(), typeInfo<ChatSupportGroupPayload>()
        ) {} as ChatSupportGroupPayload

    /**
     * The trailing slash in "supportNamespace/" is sent as written.
     */
    suspend fun findSupportNamespaces(): List<ChatNamespacePayload> =
        Api.requestUntyped(
            name, tokenClient, HttpMethod.Get, "supportNamespace/", Unit,
            typeInfo<Unit>(), typeInfo<List<ChatNamespacePayload>>()
        ) {} as List<ChatNamespacePayload>
}
