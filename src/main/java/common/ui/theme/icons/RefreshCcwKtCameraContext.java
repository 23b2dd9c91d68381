/*
 * Returns a context's application context, adjusted so that the caller's device id and attribution
 * tag carry over on the platform levels that support them.
 */
package common.ui.theme.icons;

import android.content.Context;
import android.os.Build;

import androidx.camera.core.impl.CameraValidator$Api34Impl;
import androidx.core.os.BuildCompat$Api30Impl;

import java.util.Objects;

// CameraX's ContextUtil.getApplicationContext, R8-merged into RefreshCcwKt: it calls CameraX and
// androidx.core internals under R8 names, so it stays out of the build (app/pom.xml).
public abstract class RefreshCcwKtCameraContext {
	public static Context getApplicationContext(Context context) {
		Context applicationContext = context.getApplicationContext();
		int sdkInt = Build.VERSION.SDK_INT;
		// Keeps the caller's device id and attribution tag on the application context
		if (sdkInt >= 34) {
			int deviceId = CameraValidator$Api34Impl.getDeviceId$1(context);
			// A device context is only created when the ids differ, so the common case returns the
			// plain application context.
			if (deviceId != CameraValidator$Api34Impl.getDeviceId$1(applicationContext)) {
				applicationContext = CameraValidator$Api34Impl.createDeviceContext(applicationContext, deviceId);
			}
		}
		// Attribution tags exist only from level 30, so older devices return here. On levels 30 to
		// 33 only the tag step below applies.
		if (sdkInt < 30) {
			return applicationContext;
		}
		String attributionTag = BuildCompat$Api30Impl.getAttributionTag(context);
		// Objects.equals treats two null tags as equal, so a caller without a tag gets no extra
		// attribution context.
		return Objects.equals(attributionTag, BuildCompat$Api30Impl.getAttributionTag(applicationContext)) ? applicationContext : BuildCompat$Api30Impl.createAttributionContext(applicationContext, attributionTag);
	}
}
