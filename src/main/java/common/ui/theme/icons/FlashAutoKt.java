/*
 * Holds shared static vector images and a colour scheme, and merges any number of camera capture
 * callbacks into a single callback.
 */
package common.ui.theme.icons;

import androidx.camera.core.impl.CameraCaptureCallback;
import androidx.camera.core.impl.CameraCaptureCallbacks$ComboCameraCaptureCallback;
import androidx.camera.core.impl.CameraCaptureCallbacks$NoOpCameraCaptureCallback;
import androidx.compose.ui.graphics.vector.ImageVector;

import java.util.Arrays;
import java.util.List;

import ru.pelvovia.kmp.client.utilities.theme.colors.ClientColorScheme;

public abstract class FlashAutoKt {
	public static ImageVector _Flash_auto;
	public static ImageVector _HomeTabRequest;
	public static ClientColorScheme _HomeTabRequestScheme;

	public static CameraCaptureCallback createComboCallback(CameraCaptureCallback... callbacks) {
		List list = Arrays.asList(callbacks);
		// The shape of the result depends on the count: no arguments give a no-op callback, one is
		// returned unwrapped, and two or more are wrapped together in one combo callback.
		return list.isEmpty() ? new CameraCaptureCallbacks$NoOpCameraCaptureCallback() : list.size() == 1 ? (CameraCaptureCallback) list.get(0) : new CameraCaptureCallbacks$ComboCameraCaptureCallback(list);
	}
}
