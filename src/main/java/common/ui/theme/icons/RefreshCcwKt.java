/*
 * Holds the cached vectors of the menu-appeal and refresh icons. (CameraX's application-context
 * helper, which R8 had merged into this class, stands in RefreshCcwKtCameraContext.java, out of
 * the build.)
 */
package common.ui.theme.icons;


import androidx.compose.ui.graphics.vector.ImageVector;


public abstract class RefreshCcwKt {
	public static ImageVector _MenuAppeal;
	public static ImageVector _RefreshCcw;
}
