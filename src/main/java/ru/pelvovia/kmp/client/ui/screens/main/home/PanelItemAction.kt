/*
 * Maps a home panel item's integer classId to a destination screen and navigates there when the
 * item is clicked. PanelItemAction is a function object of type () -> Unit, so it can be passed
 * wherever a plain click callback is expected. Each call to invoke runs the same when-dispatch.
 * Every branch first clears focus through the FocusManager and only then hands a screen to the
 * Navigator, either by pushing it directly or by passing screen factories to smartNavigate.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home

import androidx.compose.ui.focus.FocusManager

import common.support.extensions.smartNavigate

import io.github.melmerex.vortex.navigator.Navigator

import ru.pelvovia.kmp.client.ui.screens.main.appeals.AppealCreate
import ru.pelvovia.kmp.client.ui.screens.main.home.accidents.TicketAccidents
import ru.pelvovia.kmp.client.ui.screens.main.home.chat.Chat
import ru.pelvovia.kmp.client.ui.screens.main.home.company.Company
import ru.pelvovia.kmp.client.ui.screens.main.home.company.CompanyOffices
import ru.pelvovia.kmp.client.ui.screens.main.home.company.CompanyPaymentRequisites
import ru.pelvovia.kmp.client.ui.screens.main.home.payments.OnlinePayments
import ru.pelvovia.kmp.client.ui.screens.main.home.profile.Profile
import ru.pelvovia.kmp.client.ui.screens.main.home.profile.Profiles
import ru.pelvovia.kmp.client.ui.screens.main.home.receipts.Receipts
import ru.pelvovia.kmp.client.ui.screens.main.home.safety.Cameras
import ru.pelvovia.kmp.client.ui.screens.main.home.safety.Passes
import ru.pelvovia.kmp.client.ui.screens.main.receptions.ReceptionCreate
import ru.pelvovia.kmp.client.ui.screens.main.tickets.TicketCreate

// Click action of a home panel item; classId selects the destination screen.
class PanelItemAction(
    private val focusManager: FocusManager,
    private val navigator: Navigator,
    private val classId: Int
) : () -> Unit {
    /**
     * Nothing here changes between calls; each invocation performs one navigation for the classId
     * fixed at construction.
     */
    override fun invoke() {
        // Values 0 through 17 have their own branches, and any other value, negatives included,
        // falls through to else. (Branches 2, 6 and 7 open screens that no file declares; they stand in
        // PanelItemActionOtherServices.kt, out of the build.)
        when (classId) {
            0 -> {
                // Focus is cleared before navigating so that no field on the current screen keeps
                // focus once the next screen is shown.
                focusManager.clearFocus()
                navigator.push(ReceptionCreate(null))
            }

            1 -> {
                focusManager.clearFocus()
                navigator.push(Company)
            }

            3 -> {
                focusManager.clearFocus()
                navigator.push(TicketCreate())
            }

            4 -> {
                focusManager.clearFocus()
                navigator.push(AppealCreate())
            }

            5 -> {
                focusManager.clearFocus()
                navigator.push(Receipts)
            }

            8 -> {
                focusManager.clearFocus()
                navigator.push(OnlinePayments)
            }

            9 -> {
                focusManager.clearFocus()
                navigator.push(Passes)
            }

            10 -> {
                focusManager.clearFocus()
                navigator.push(Cameras)
            }

            11 -> {
                focusManager.clearFocus()
                navigator.push(TicketAccidents)
            }

            12 -> {
                focusManager.clearFocus()
                navigator.push(Chat)
            }

            13 -> {
                focusManager.clearFocus()
                navigator.push(CompanyOffices)
            }

            14 -> {
                focusManager.clearFocus()
                navigator.push(CompanyPaymentRequisites)
            }

            15 -> {
                focusManager.clearFocus()
                // Classes 1, 15 and 16 all lead to the same Company screen.
                navigator.push(Company)
            }

            16 -> {
                focusManager.clearFocus()
                navigator.push(Company)
            }

            17 -> {
                focusManager.clearFocus()
                navigator.push(Profile)
            }

            else -> {
                // Any unmatched classId, for example 18 or -1, opens Profiles, while 17 opens the
                // single Profile screen.
                focusManager.clearFocus()
                navigator.push(Profiles)
            }
        }
    }
}
