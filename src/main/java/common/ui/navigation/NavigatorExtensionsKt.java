/*
 * Holds two static helpers that share no state. getFirstNonTabNavigator climbs the parent chain
 * while a navigator's current screen is a Tab and returns the first navigator whose current screen
 * is not one. isBackwardCompatible reads a camera's capability list through CameraManagerCompat
 * and reports whether the backward-compatible entry is present, turning access failures into an
 * InitializationException.
 */
package common.ui.navigation;

import android.hardware.camera2.CameraCharacteristics;
import android.os.Build;

import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat;
import androidx.camera.camera2.internal.compat.CameraManagerCompat;
import androidx.camera.core.CameraUnavailableException;
import androidx.camera.core.InitializationException;
import androidx.compose.runtime.StaticProvidableCompositionLocal;
import androidx.compose.ui.graphics.vector.ImageVector;

import io.github.melmerex.vortex.navigator.Navigator;
import io.github.melmerex.vortex.navigator.NavigatorKt;
import io.github.melmerex.vortex.tab.Tab;

import okio.Path$$ExternalSyntheticBUOutline0;

import ru.pelvovia.kmp.client.utilities.theme.colors.ClientColorScheme;

public abstract class NavigatorExtensionsKt {
   public static ImageVector _Heating;
   public static ClientColorScheme _HeatingScheme;

   /**
    * Recursive: if A shows a Tab and its parent B shows a plain screen, calling on A returns B; a
    * navigator not showing a Tab is returned unchanged.
    */
   public static final Navigator getFirstNonTabNavigator(Navigator $this$firstNonTabNavigator) {
      Navigator result = $this$firstNonTabNavigator;
      if ($this$firstNonTabNavigator.getCurrent() instanceof Tab) {
         StaticProvidableCompositionLocal stateHolder = NavigatorKt.LocalNavigatorStateHolder;
         Navigator parent = $this$firstNonTabNavigator.parent;
         if (parent != null) {
            result = getFirstNonTabNavigator(parent);
         } else {
            // Reached when a Tab is shown but there is no parent; null is returned only if this
            // call comes back normally.
            Path$$ExternalSyntheticBUOutline0.m("Navigator has no parent");
            result = null;
         }
      }

      return result;
   }

   public static final boolean isBackwardCompatible(CameraManagerCompat cameraManager, String cameraId) throws InitializationException {
      // Under Robolectric the camera service is never queried and every camera counts as
      // compatible.
      if ("robolectric".equals(Build.FINGERPRINT)) {
         return true;
      }

      int[] capabilities;
      try {
         capabilities = (int[]) cameraManager.getCameraCharacteristicsCompat(cameraId)
               .get(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES);
      } catch (CameraAccessExceptionCompat e) {
         throw new InitializationException(new CameraUnavailableException(e));
      }

      // A null array falls through to false; for [1, 0] the loop returns true at the second entry.
      if (capabilities != null) {
         for (int capability : capabilities) {
            // 0 is REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE
            if (capability == 0) {
               return true;
            }
         }
      }

      return false;
   }
}
