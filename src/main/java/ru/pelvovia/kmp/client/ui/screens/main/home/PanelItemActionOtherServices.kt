/*
 * Branches 2, 6 and 7 of PanelItemAction: the "other services" panel items. They open MUSs,
 * MUSService, Services, Contracts, CounterReadings, ServicesOffers and ServiceOffer through a
 * smartNavigate(list, details, single) form; none of those screens, nor that form, is declared
 * anywhere in the project, so these lines stay out of the build (app/pom.xml) as they were recovered.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home

import androidx.compose.ui.focus.FocusManager
import common.support.extensions.smartNavigate
import io.github.melmerex.vortex.navigator.Navigator

class PanelItemActionOtherServices(
    private val focusManager: FocusManager,
    private val navigator: Navigator,
    private val classId: Int
) : () -> Unit {
    override fun invoke() {
        when (classId) {
            2 -> {
                focusManager.clearFocus()
                // Screens are passed as lambdas, so smartNavigate builds only the one it picks;
                // this branch supplies only the list and single variants.
                navigator.smartNavigate(list = { MUSs }, single = { MUSService })
            }

            6 -> {
                focusManager.clearFocus()
                // Three distinct screens are offered here, one each for the list, details and
                // single variants.
                navigator.smartNavigate(list = { Services }, details = { Contracts }, single = { CounterReadings })
            }

            7 -> {
                focusManager.clearFocus()
                // ServicesOffers is given as both the list and the details variant.
                navigator.smartNavigate(list = { ServicesOffers }, details = { ServicesOffers }, single = { ServiceOffer })
            }

        }
    }
}
