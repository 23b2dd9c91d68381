/*
 * firstNonTabNavigator (moved here from NavigatorExtensionsKt.java): climbs the parent chain while
 * a navigator's current screen is a Tab and returns the first navigator whose current screen is
 * not one, so a push from inside a tab lands on the navigator that hosts the tabs.
 */
package common.ui.navigation

import io.github.melmerex.vortex.navigator.Navigator
import io.github.melmerex.vortex.tab.Tab

/**
 * Recursive: if A shows a Tab and its parent B shows a plain screen, calling on A returns B; a
 * navigator not showing a Tab is returned unchanged.
 */
val Navigator.firstNonTabNavigator: Navigator
   get() {
      if (lastItemOrNull !is Tab) return this
      // A Tab is shown but there is no parent
      val parent = parent ?: error("Navigator has no parent")
      return parent.firstNonTabNavigator
   }
