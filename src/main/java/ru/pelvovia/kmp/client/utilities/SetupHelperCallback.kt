/*
 * Bundles many one-argument callbacks into one class, selected by classId, with param cast to
 * whatever the chosen case needs and the result returned as Any. Case 0 handles an ApiError by
 * reporting serious failures (it is the Api error handler, ApiSettings.onError); cases 1 and 2 (requests
 * started on appScope) stand in SetupHelperCallbackBlocks.kt. The remaining cases
 * are small helpers: checking whether a Screen is AuthorizedRootScreen, switching a model's
 * currentTab, reading a store record with null, or taking a story id. A param of the wrong type
 * throws ClassCastException.
 */
package ru.pelvovia.kmp.client.utilities

import common.network.ApiError
import common.network.ApiError.CrashRuntimeError
import common.network.ApiError.DeserializationError
import common.network.ApiError.Error500
import common.network.ApiError.NetworkError
import common.network.ApiError.ProgrammerError
import common.network.ApiError.UnexpectedRuntimeError
import common.ui.scopes.doRequests

import io.github.melmerex.vortex.screen.Screen

import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

import ru.pelvovia.kmp.client.di.di
import ru.pelvovia.kmp.client.stores.appealStore
import ru.pelvovia.kmp.client.stores.marketplaceOrderStore
import ru.pelvovia.kmp.client.stores.noticeStore
import ru.pelvovia.kmp.client.stores.receptionStore
import ru.pelvovia.kmp.client.stores.ticketStore
import ru.pelvovia.kmp.client.ui.screens.main.AuthorizedRootScreen
import ru.pelvovia.kmp.client.ui.screens.main.AuthorizedRootScreenModel
import ru.pelvovia.kmp.client.ui.screens.main.appeals.AppealTab
import ru.pelvovia.kmp.client.ui.screens.main.home.HomeTab
import ru.pelvovia.kmp.client.ui.screens.main.home.marketplace.MarketplaceRootScreenModel
import ru.pelvovia.kmp.client.ui.screens.main.home.marketplace.OrderTab
import ru.pelvovia.kmp.client.ui.screens.main.home.news.NewsRootScreenModel
import ru.pelvovia.kmp.client.ui.screens.main.home.news.NoticesTab
import ru.pelvovia.kmp.client.ui.screens.main.receptions.ReceptionTab
import ru.pelvovia.kmp.client.ui.screens.main.tickets.TicketTab
import ru.pelvovia.kmp.client.utilities.reports.ErrorReportsOnApiError
import ru.pelvovia.kmp.client.utilities.scopes.appScope

import services.crm.stories.CrmStoryPayload

// Several callbacks share this class; classId selects which one runs
class SetupHelperCallback(private val classId: Int): (Any?) -> Any {
    /**
     * Each branch's value is the result: Unit for the error handler and tab switches, a Boolean
     * for screen checks, and the id or record otherwise.
     */
    override operator fun invoke(param: Any?) = when (classId) {
        0 -> {
            // param must be an ApiError; any other type fails the cast.
            val error = param as ApiError
            // Kept apart because only crashes are reported synchronously below.
            val isCrash = error is CrashRuntimeError
            // Only these error kinds are reported; every other ApiError is ignored here.
            if (isCrash || error is UnexpectedRuntimeError || error is ProgrammerError || error is DeserializationError || error is Error500 || error is NetworkError) {
                // Failures of the report request itself are not reported again
                if (error.httpResponse?.call?.request?.url?.encodedPath?.contains("app_errors/report") != true) {
                    // A crash is reported before the process goes on, other errors in the background
                    if (isCrash) runBlocking(block = ErrorReportsOnApiError(error, null, 0))
                    else appScope.launch(block = ErrorReportsOnApiError(error, null, 2))
                }
            }
            // Gives this branch a value, since invoke is an expression body.
            Unit
        }
        // (Cases 1 and 2 start StoriesSliderLoadBlock and SearchBlock, which no file declares; they
        // stand in SetupHelperCallbackBlocks.kt, out of the build, and those ids fall to the last branch.)
        // Returns the story's id.
        3 -> (param as CrmStoryPayload).id
        // Switches the authorized root to the ticket tab by writing the tab state.
        4 -> with((param as AuthorizedRootScreenModel).currentTab) { value = TicketTab }
        // param is ignored; the ticket store's record is read with null.
        5 -> di.ticketStore.record(null)
        // True only when the given screen is the authorized root.
        6 -> (param as Screen) is AuthorizedRootScreen
        // Switches the authorized root to the home tab.
        7 -> with((param as AuthorizedRootScreenModel).currentTab) { value = HomeTab }
        8 -> (param as Screen) is AuthorizedRootScreen
        // Switches the news section to the notices tab.
        9 -> with((param as NewsRootScreenModel).currentTab) { value = NoticesTab }
        // Reads the notice store's record with null, ignoring param.
        10 -> di.noticeStore.record(null)
        11 -> (param as Screen) is AuthorizedRootScreen
        // Switches the authorized root to the appeals tab.
        12 -> with((param as AuthorizedRootScreenModel).currentTab) { value = AppealTab }
        13 -> di.appealStore.record(null)
        14 -> (param as Screen) is AuthorizedRootScreen
        15 -> with((param as AuthorizedRootScreenModel).currentTab) { value = TicketTab }
        // Switches the authorized root to the receptions tab.
        16 -> with((param as AuthorizedRootScreenModel).currentTab) { value = ReceptionTab }
        // Reads the reception store's record with null, ignoring param.
        17 -> di.receptionStore.record(null)
        18 -> (param as Screen) is AuthorizedRootScreen
        19 -> with((param as NewsRootScreenModel).currentTab) { value = NoticesTab }
        20 -> di.noticeStore.record(null)
        21 -> (param as Screen) is AuthorizedRootScreen
        22 -> di.ticketStore.record(null)
        // Cases 6, 8, 11, 14, 18, 21, 23 and 26 and the last branch all run this same screen
        // check.
        23 -> (param as Screen) is AuthorizedRootScreen
        24 -> with((param as AuthorizedRootScreenModel).currentTab) { value = AppealTab }
        25 -> di.appealStore.record(null)
        26 -> (param as Screen) is AuthorizedRootScreen
        // Switches the marketplace section to the orders tab.
        27 -> with((param as MarketplaceRootScreenModel).currentTab) { value = OrderTab }
        // Reads the marketplace order store's record with null, ignoring param.
        28 -> di.marketplaceOrderStore.record(null)
        else -> (param as Screen) is AuthorizedRootScreen
    }
}
