/*
 * Returns a news or marketplace screen object, or its screen model, chosen by classId when invoked
 * as a no-argument function. Models are resolved from the DI container within a context keyed by
 * the current session's user id, so each lookup is tied to that user.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home

import org.kodein.di.diContext
import org.kodein.di.direct
import org.kodein.di.instance
import ru.pelvovia.kmp.client.AppSettings
import ru.pelvovia.kmp.client.di.di
import ru.pelvovia.kmp.client.ui.screens.main.home.marketplace.MarketplaceRootScreen
import ru.pelvovia.kmp.client.ui.screens.main.home.marketplace.MarketplaceRootScreenModel
import ru.pelvovia.kmp.client.ui.screens.main.home.news.NewsRootScreen
import ru.pelvovia.kmp.client.ui.screens.main.home.news.NewsRootScreenModel

class HomeTabModelOtherModulePanelItemsLambda(private val classId: Int) : () -> Any {
    override operator fun invoke(): Any {
        // Several ids share a result: cases 0 and 4 return the same model, and case 3 and any
        // unmatched id return NewsRootScreen.
        when (classId) {

            0 -> {
                return di.direct.On(diContext(AppSettings.getSessionOrThrow().me.id)).instance<NewsRootScreenModel>()
            }

            1 -> {
                return di.direct.On(diContext(AppSettings.getSessionOrThrow().me.id)).instance<MarketplaceRootScreenModel>()
            }

            2 -> {
                return MarketplaceRootScreen
            }

            3 -> {
                return NewsRootScreen
            }

            4 -> {
                return di.direct.On(diContext(AppSettings.getSessionOrThrow().me.id)).instance<NewsRootScreenModel>()
            }

            else -> {
                return NewsRootScreen
            }
        }
    }
}
