/*
 * Navigation helper moved out of DateExtensions.kt: smartNavigate pops and pushes screens on a
 * Navigator, guarded by the session's info-menu settings for the tab.
 */
package common.support.extensions

import common.support.log.Log

import io.github.melmerex.vortex.navigator.Navigator
import io.github.melmerex.vortex.screen.Screen

import ru.pelvovia.kmp.client.AppSettings
import ru.pelvovia.kmp.client.ui.screens.main.appeals.AppealTab
import ru.pelvovia.kmp.client.ui.screens.main.receptions.ReceptionTab
import ru.pelvovia.kmp.client.ui.screens.main.tickets.TicketTab
import ru.pelvovia.kmp.client.utilities.help.ITabInfo

/**
 * снимает экраны со стека, пока верхний экран не подойдёт под [stopAt],
 * и добавляет новый экран, если его ключ отличается от текущего;
 * ничего не делает, если для вкладки [info] меню отключено
 */
fun Navigator.smartNavigate(
    info: ITabInfo? = null,
    provide: (() -> Any?)? = null,
    consume: ((Any?) -> Unit)? = null,
    create: (() -> Screen)? = null,
    onScreen: ((Screen?) -> Unit)? = null,
    stopAt: ((Any) -> Boolean)? = null
) {
    // Each listed tab type reads its own service setting from the current session. If that info
    // menu is off, the function returns before anything is popped, created or pushed. Any other
    // tab type, or a null info, passes straight through.
    if (info != null) {
        when (info) {
            is ReceptionTab -> {
                if (!AppSettings.getSessionOrThrow().mobileAppSettings.servicesSettings.reception.showInfoMenu)
                    return
            }

            is AppealTab -> {
                if (!AppSettings.getSessionOrThrow().mobileAppSettings.servicesSettings.appeals.showInfoMenu)
                    return
            }

            is TicketTab -> {
                if (!AppSettings.getSessionOrThrow().mobileAppSettings.servicesSettings.tickets.showInfoMenu)
                    return
            }

            else -> {}
        }
    }
    if (stopAt != null) {
        // Popping comes first, so the key check below compares against the screen left on top
        // after popping.
        popUntil(stopAt)
    }
    if (consume != null && provide != null) {
        // Runs only when both callbacks are given, and provide's result goes straight to consume
        // before the new screen is created.
        consume(provide())
    }
    val nextScreen = create?.invoke()
    // Called even when create is absent, and then it receives null.
    onScreen?.invoke(nextScreen)
    // Pushes only when the new key differs from the top screen's key, so navigating again to the
    // screen already shown adds no duplicate. A null screen is never pushed.
    if (this.lastItemOrNull?.key != nextScreen?.key && nextScreen != null) {
        // The message is built only when debug logging is enabled for the nav tag.
        if (Log.isLoggable(Log.Level.debug, "nav")) {
            Log.write(Log.Level.debug, "nav", "Умный пуш экрана ${nextScreen.key}")
        }
        push(nextScreen)
    }
}
