/*
 * Wraps CRM GET endpoints as suspending calls, each delegating to the inherited request helper
 * with tokenClient and returning the response typed as its payload class. The methods keep no
 * state and need no call order; only findStories reworks its result, by passing the list through
 * findFilesInfo.
 */
package services.crm

import common.network.Api
import io.ktor.http.HttpMethod
import io.ktor.util.findFilesInfo
import services.crm.news.CrmNewsPayload
import services.crm.notices.CrmNoticePayload
import services.crm.payments.CrmPaymentPayload
import services.crm.payments.CrmTerminalsAndCommissionPayload
import services.crm.receipts.CrmReceiptPayload
import services.crm.reception.CrmReceptionRecordPayload
import services.crm.reception.CrmReceptionThemePayload
import services.crm.stories.CrmStoryPayload

// Suspending calls that fetch a single news item, notice or terminal-and-commission
// record, and lists of payments, receipts, reception themes, receptions and stories.
class CrmApi : Api() {

    /**
     * Callers receive what findFilesInfo returns, never the raw list from request.
     */
    suspend fun findStories(): List<CrmStoryPayload> {
        // The stories list is completed with file info before it is returned
        return findFilesInfo(
            request<List<CrmStoryPayload>>(
                client = tokenClient,
                endpoint = "api/mobile-app/stories/personal",
                method = HttpMethod.Get,
            )
        )
    }
    /**
     * Returns a single object rather than a list, unlike the other parameterless calls.
     */
    suspend fun findTerminalsAndCommission(): CrmTerminalsAndCommissionPayload {
        return request<CrmTerminalsAndCommissionPayload>(
            client = tokenClient,
            endpoint = "api/payments/new_settings",
            method = HttpMethod.Get,
        )
    }
    suspend fun findReceptionThemes(): List<CrmReceptionThemePayload> {
        return request<List<CrmReceptionThemePayload>>(
            client = tokenClient,
            endpoint = "api/receptions/themes",
            method = HttpMethod.Get,
        )
    }
    /**
     * The trailing slash belongs to the path literal, unlike the other endpoints, so removing it
     * requests a different URL.
     */
    suspend fun findReceptions(): List<CrmReceptionRecordPayload> {
        return request<List<CrmReceptionRecordPayload>>(
            client = tokenClient,
            endpoint = "api/receptions/",
            method = HttpMethod.Get,
        )
    }
    suspend fun findPayments(): List<CrmPaymentPayload> {
        return request<List<CrmPaymentPayload>>(
            client = tokenClient,
            endpoint = "api/payments",
            method = HttpMethod.Get,
        )
    }
    suspend fun findReceipts(): List<CrmReceiptPayload> {
        return request<List<CrmReceiptPayload>>(
            client = tokenClient,
            endpoint = "api/calculation/receipts",
            method = HttpMethod.Get,
        )
    }
    /**
     * The id is placed straight into the path, so id 42 requests api/news/view/42; no range check
     * is made here.
     */
    suspend fun findOneNews(id: Long): CrmNewsPayload {
        return request<CrmNewsPayload>(
            client = tokenClient,
            endpoint = "api/news/view/${ id }",
            method = HttpMethod.Get,
        )
    }
    /**
     * Follows findOneNews with the notices path, so id 7 requests api/notices/view/7.
     */
    suspend fun findOneNotice(id: Long): CrmNoticePayload {
        return request<CrmNoticePayload>(
            client = tokenClient,
            endpoint = "api/notices/view/${ id }",
            method = HttpMethod.Get,
        )
    }
}
