/*
 * Launches a coroutine effect keyed on the given root navigator, in Compose's restart-group form.
 * The effect block is remembered and rebuilt only when the navigator changes, and the scope's
 * restart block replays the call through OverlaysComposableBlock kind 0. The static rootNavigator
 * field is separate from the parameter and is not touched here.
 */
package common.ui.navigation;

import androidx.compose.runtime.Composer$Companion;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.Stack;

import io.github.melmerex.vortex.navigator.Navigator;

import kotlin.jvm.functions.Function2;

import org.hildan.krossbow.stomp.BaseStompSession$1$1;

public final class Overlays {
   public static final Overlays INSTANCE = new Overlays();
   public static Navigator rootNavigator = null;

   public final void RootNavigatorEffect(Navigator rootNavigator, GapComposer $composer, int $changed) {
      $composer.startRestartGroup(549698712);
      int $dirty;
      // When the caller gave no stability bits (mask 6 is zero), the navigator is compared with
      // its previous value, by instance if bit 8 is set. The result is recorded as 4 for changed
      // or 2 for unchanged.
      if (($changed & 6) == 0) {
         boolean changed;
         if (($changed & 8) == 0) {
            changed = $composer.changed(rootNavigator);
         } else {
            changed = $composer.changedInstance(rootNavigator);
         }

         $dirty = (changed ? 4 : 2) | $changed;
      } else {
         $dirty = $changed;
      }

      // Skips the body only when nothing changed and bit 0, the force flag, is clear.
      if (!$composer.shouldExecute(($dirty & 3) != 2, $dirty & 1)) {
         $composer.skipToGroupEnd();
      } else {
         boolean invalid$iv$iv = ($dirty & 14) == 4 || (($dirty & 8) != 0 && $composer.changedInstance(rootNavigator));
         Object it$iv$iv = $composer.rememberedValue();
         if (invalid$iv$iv || it$iv$iv == Composer$Companion.Empty) {
            it$iv$iv = new BaseStompSession$1$1(rootNavigator, null, 12);
            $composer.updateRememberedValue(it$iv$iv);
         }

         Stack.LaunchedEffect($composer, rootNavigator, (Function2) it$iv$iv);
      }

      RecomposeScopeImpl scope = $composer.endRestartGroup();
      if (scope != null) {
         // Stores how to re-run this call on recomposition, with the same $changed and navigator.
         scope.block = new OverlaysComposableBlock($changed, 0, this, rootNavigator);
      }
   }
}
