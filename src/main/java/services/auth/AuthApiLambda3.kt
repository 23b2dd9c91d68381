/*
 * The smart-navigation action of a deep link, which ProfilePayloadLambda's case 4 queues with id
 * 27 (the only id of this merged-lambda class that survives). The link's second path segment names
 * the record (notices, appeals, anything else a ticket) and its third the id, e.g.
 * https://kv.platform.example/client/tickets/5; DeepLinkDetailsLambda makes the details screen.
 * The root navigator goes back to the signed-in root; a ticket's link also selects the Tickets tab
 * and notes the change in the ticket store (ProfilePayloadLambda 1-3). Then the screen is pushed.
 */
package services.auth

import common.support.extensions.smartNavigate
import common.ui.navigation.Overlays

import dev.ellezo.rinku.DeepLink

import io.github.melmerex.vortex.screen.Screen

import org.kodein.di.direct
import org.kodein.di.instance
import org.kodein.di.on

import ru.pelvovia.kmp.client.AppSettings
import ru.pelvovia.kmp.client.di.di
import ru.pelvovia.kmp.client.ui.screens.main.AuthorizedRootScreenModel
import ru.pelvovia.kmp.client.utilities.handlers.DeepLinkDetailsLambda

class AuthApiLambda3(private val classId: Int, private val link: DeepLink) : () -> Unit {
    override fun invoke() {
        val navigator = Overlays.rootNavigator ?: return
        val kind = when (link.pathSegments.getOrNull(1)) {
            "notices" -> 0
            "appeals" -> 1
            else -> 2
        }
        navigator.smartNavigate(
            provide = { di.direct.on(AppSettings.getSessionOrThrow().me.id).instance<AuthorizedRootScreenModel>() },
            consume = { if (kind == 2) ProfilePayloadLambda(1)(it) },
            create = { DeepLinkDetailsLambda(link, kind)() as Screen },
            onScreen = { if (kind == 2) ProfilePayloadLambda(2)(it) },
            stopAt = { ProfilePayloadLambda(3)(it) as Boolean },
        )
    }
}
