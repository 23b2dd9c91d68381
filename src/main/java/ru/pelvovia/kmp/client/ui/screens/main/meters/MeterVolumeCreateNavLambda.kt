/*
 * Picks a HomeTabNavigationAction for the navigator by id (0, 1, 2 or any other value, each with
 * its own argument) and passes it to addMeterValue when invoked.
 */
package ru.pelvovia.kmp.client.ui.screens.main.meters

import io.github.melmerex.vortex.navigator.Navigator
import ru.pelvovia.kmp.client.ui.screens.main.home.HomeTabNavigationAction

class MeterVolumeCreateNavLambda(
    private val addMeterValue: (() -> Unit) -> Unit,
    private val navigator: Navigator,
    private val id: Int
) : Function0<Unit> {
    override fun invoke() {
        addMeterValue(when (id) {
            0 -> HomeTabNavigationAction(navigator, 15)
            1 -> HomeTabNavigationAction(navigator, 6)
            2 -> HomeTabNavigationAction(navigator, 16)
            else -> HomeTabNavigationAction(navigator, 18)
        })
    }
}
