/*
 * Fill colors for camera buttons: translucent white and opaque dark grey.
 */
package common.ui.components.over

import androidx.compose.ui.graphics.Color

object CameraColors {
    val buttonBackground = Color.White.copy(alpha = 0.15f)
    val solidButtonBackground = Color(0xFF2C2C2E)
}
