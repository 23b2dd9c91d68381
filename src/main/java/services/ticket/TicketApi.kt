/*
 * Wraps ticket-service HTTP endpoints as suspend calls on a singleton that shares one client
 * configured with withTokenAuth. Each method picks an HTTP method, a relative path and body and
 * response types, then hands them with tokenClient to the inherited request function. GET calls
 * put ids into the path and send Unit as the body. Only findComments reshapes its result,
 * reordering the page's comments before returning. saveComment and findCommentAuthors are thin
 * wrappers over the create/edit and profile calls.
 */
package services.ticket

import common.network.Api
import common.network.Api.Companion.ServiceConnectionType
import common.network.defaultSettings
import common.network.withTokenAuth
import common.payloads.RestCriteria
import common.payloads.RestFilter
import common.payloads.RestPage
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.http.HttpMethod
import services.auth.ProfilePayload

object TicketApi : Api("tickets", ServiceConnectionType.serviceViaSubdomain) {
    suspend fun find(payload: RestFilter): RestPage<TicketPayload> {
        return tokenClient.request<RestFilter, RestPage<TicketPayload>>(HttpMethod.Post, "tickets/find", payload)
    }

    suspend fun create(payload: CreateTicketClientPayload): TicketPayload {
        return tokenClient.request<CreateTicketClientPayload, TicketPayload>(HttpMethod.Post, "tickets/create", payload)
    }

    suspend fun cancel(ticketId: Long): TicketPayload {
        return tokenClient.request<Unit, TicketPayload>(HttpMethod.Get, "tickets/cancel/$ticketId", Unit)
    }

    suspend fun rate(ticketId: Long, rating: Long): TicketPayload {
        // Both ids go into the path, so rate(42, 5) requests tickets/rate/42/5.
        return tokenClient.request<Unit, TicketPayload>(HttpMethod.Get, "tickets/rate/$ticketId/$rating", Unit)
    }

    suspend fun readComments(ticketId: Long): Long {
        return tokenClient.request<Unit, Long>(HttpMethod.Get, "tickets/comments/read/$ticketId", Unit)
    }

    suspend fun findComments(payload: TicketCommentFindPayload): RestPage<TicketCommentPayload> {
        val response = tokenClient.request<TicketCommentFindPayload, RestPage<TicketCommentPayload>>(HttpMethod.Post, "tickets/comments/find", payload)
        // sortedWith is stable, so comments run in ascending createdAt (wall-clock date-time,
        // comments without one first) and ties keep the order the server sent.
        val sortedComments = response.content.sortedWith(compareBy { it.createdAt?.date })
        // The page is rebuilt with the server's totalElements unchanged, so only the order of this
        // page's content differs from the response.
        return RestPage(sortedComments.toMutableList(), response.totalElements)
    }

    suspend fun createComment(payload: TicketCommentSavePayload): TicketCommentPayload {
        return tokenClient.request<TicketCommentSavePayload, TicketCommentPayload>(HttpMethod.Post, "tickets/comments/create", payload)
    }

    suspend fun updateComment(payload: TicketCommentSavePayload): TicketCommentPayload {
        return tokenClient.request<TicketCommentSavePayload, TicketCommentPayload>(HttpMethod.Post, "tickets/comments/edit", payload)
    }

    /**
     * A payload without an id is a new comment and goes to createComment; one with an id edits
     * that comment through updateComment.
     */
    suspend fun saveComment(payload: TicketCommentSavePayload): TicketCommentPayload {
        return if (payload.id == null) createComment(payload) else updateComment(payload)
    }

    suspend fun deleteComment(commentId: Long): Unit {
        return tokenClient.request<Unit, Unit>(HttpMethod.Get, "tickets/comments/delete/$commentId", Unit)
    }

    suspend fun findUnreadCommentsTotalCount(): Long {
        return tokenClient.request<Unit, Long>(HttpMethod.Get, "tickets/comments/unread/total_count", Unit)
    }

    suspend fun findUnreadCommentsCount(ids: Set<Long>): Map<Long, Long> {
        // The id set is sent as the POST body and the Long-to-Long map is returned as decoded.
        return tokenClient.request<Set<Long>, Map<Long, Long>>(HttpMethod.Post, "tickets/comments/unread/count", ids)
    }

    suspend fun findProfiles(payload: RestFilter): RestPage<ProfilePayload> {
        // Although this path and the accidents one lie outside tickets/, both still go through
        // tokenClient and its tickets subdomain settings.
        return tokenClient.request<RestFilter, RestPage<ProfilePayload>>(HttpMethod.Post, "auth/profiles/find", payload)
    }

    /**
     * Loads the profiles of comment authors in one call: the filter asks for "id in ids" with the
     * largest page size, so every requested author fits on the one page returned.
     */
    suspend fun findCommentAuthors(ids: List<*>): List<ProfilePayload> {
        val filter = RestFilter().apply {
            query.criteria("id", RestCriteria.Operator.`in`, ids)
            pageCount = Int.MAX_VALUE.toLong()
        }
        return findProfiles(filter).content
    }

    suspend fun findAccidents(payload: RestFilter): RestPage<TicketAccidentPayload> {
        return tokenClient.request<RestFilter, RestPage<TicketAccidentPayload>>(HttpMethod.Post, "accidents/find", payload)
    }

    /**
     * Initialized along with the object, so it exists before any of the request methods above can
     * be called from outside.
     */
    private val tokenClient = HttpClient(OkHttp) {
        defaultSettings("tickets", ServiceConnectionType.serviceViaSubdomain, 30_000L, false) { withTokenAuth() }
    }

    // Same service as tokenClient but with a longer timeout; no request uses it.
    private val longTimeoutClient = HttpClient(OkHttp) {
        defaultSettings("tickets", ServiceConnectionType.serviceViaSubdomain, 60_000L, false) {}
    }

}
