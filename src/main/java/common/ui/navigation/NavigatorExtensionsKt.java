/*
 * Holds a static helper and two icon caches that share no state (getFirstNonTabNavigator moved to
 * FirstNonTabNavigator.kt as the firstNonTabNavigator property). isBackwardCompatible reads a
 * camera's capability list through CameraManagerCompat and reports whether the
 * backward-compatible entry is present, turning access failures into an InitializationException.
 */
package common.ui.navigation;

import android.hardware.camera2.CameraCharacteristics;
import android.os.Build;

import androidx.camera.camera2.internal.CameraUnavailableExceptionHelper;
import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat;
import androidx.camera.camera2.internal.compat.CameraManagerCompat;
import androidx.camera.core.InitializationException;
import androidx.compose.ui.graphics.vector.ImageVector;

import ru.pelvovia.kmp.client.utilities.theme.colors.ClientColorScheme;

public abstract class NavigatorExtensionsKt {
   public static ImageVector _Heating;
   public static ClientColorScheme _HeatingScheme;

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
         throw new InitializationException(CameraUnavailableExceptionHelper.createFrom(e));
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
