/*
 * The second bundle of binding factories that DiLambda0 case 0 registers: each id constructs one
 * screen model when its per-profile singleton is first resolved. Its ids are a numbering of their
 * own, unrelated to DiLambda0's.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ru.pelvovia.kmp.client.di

import org.kodein.di.bindings.NoArgBindingDIWrap
import ru.pelvovia.kmp.client.ui.screens.main.appeals.AppealTabModel
import ru.pelvovia.kmp.client.ui.screens.main.home.HomeTabModel
import ru.pelvovia.kmp.client.ui.screens.main.home.company.OfficesModel
import ru.pelvovia.kmp.client.ui.screens.main.home.marketplace.MarketplaceRootScreenModel
import ru.pelvovia.kmp.client.ui.screens.main.home.news.CompanyNewsTabModel
import ru.pelvovia.kmp.client.ui.screens.main.home.news.GkhNewsTabModel
import ru.pelvovia.kmp.client.ui.screens.main.home.news.NoticeTabModel
import ru.pelvovia.kmp.client.ui.screens.main.home.safety.CamerasModel
import ru.pelvovia.kmp.client.ui.screens.main.home.safety.PassesModel
import ru.pelvovia.kmp.client.ui.screens.main.meters.MeterTabModel
import ru.pelvovia.kmp.client.ui.screens.main.receptions.ReceptionTabModel
import ru.pelvovia.kmp.client.ui.screens.main.tickets.TicketTabModel
import ru.pelvovia.kmp.client.ui.views.core.StoriesSliderModel

/**
 * Binding factory that maps a fixed classId to one screen-model constructor; each invoke calls
 * that constructor again, so whether a model is shared depends on how the binding is registered.
 */
class DiLambda3(val classId: Int) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        // The cast only checks that the argument is a NoArgBindingDIWrap; any other value throws
        // ClassCastException before a model is built, and the wrap is not used afterwards.
        value as NoArgBindingDIWrap<*>
        // The branch is fixed when the factory is built, so DiLambda3(7) builds a PassesModel on
        // every call.
        return when (classId) {
            0 -> CamerasModel()
            1 -> MarketplaceRootScreenModel()
            2 -> HomeTabModel()
            3 -> StoriesSliderModel()
            4 -> NoticeTabModel()
            5 -> CompanyNewsTabModel()
            6 -> GkhNewsTabModel()
            7 -> PassesModel()
            8 -> TicketTabModel()
            9 -> AppealTabModel()
            10 -> MeterTabModel()
            // Id 12, and any other id not listed here, including negative ones, falls through to
            // else and builds an OfficesModel.
            11 -> ReceptionTabModel()
            else -> OfficesModel()
        }
    }
}
