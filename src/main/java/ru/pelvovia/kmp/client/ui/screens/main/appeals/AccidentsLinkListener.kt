/*
 * Handles taps on the accidents link by pushing the TicketAccidents screen onto the navigator.
 */
package ru.pelvovia.kmp.client.ui.screens.main.appeals

import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener

import io.github.melmerex.vortex.navigator.Navigator

import ru.pelvovia.kmp.client.ui.screens.main.home.accidents.TicketAccidents

internal class AccidentsLinkListener(
    private val navigator: Navigator,
    private val kind: Int,
) : LinkInteractionListener {

    /**
     * Every kind value, 0 included, leads to the same push.
     */
    override fun onClick(link: LinkAnnotation) {
        when (kind) {
            0 -> navigator.push(TicketAccidents)
            else -> navigator.push(TicketAccidents)
        }
    }

}
