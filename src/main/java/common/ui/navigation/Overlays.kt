/*
 * Holds the root navigator that overlays (full-screen content shown above everything, such as an
 * opened file or a profile) are pushed onto, for code that has no navigator of its own at hand.
 * RootNavigatorEffect records the app's root navigator there once it is composed, and again
 * whenever that navigator changes. (Overlays.java is the compiled form of this object; the body of
 * its effect was merged by R8 into krossbow's BaseStompSession$1$1.)
 */
package common.ui.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

import io.github.melmerex.vortex.navigator.Navigator

object Overlays {
   // Null until RootNavigatorEffect has run; callers push with rootNavigator?.push(...)
   @JvmField
   var rootNavigator: Navigator? = null

   @Composable
   fun RootNavigatorEffect(rootNavigator: Navigator) {
      LaunchedEffect(rootNavigator) {
         Overlays.rootNavigator = rootNavigator
      }
   }
}
