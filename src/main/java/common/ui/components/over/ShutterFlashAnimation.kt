/*
 * Drives the alpha of the shutter flash overlay: one call shows and fades it, the other halts it
 * mid-fade.
 */
package common.ui.components.over

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

/**
 * Вспышка затвора: прозрачность сразу становится 0.8,
 * затем за 180 мс гаснет до нуля.
 */
internal suspend fun shutterFlash(alpha: Animatable<Float, AnimationVector1D>) {
    // Snapping first restarts the flash at full strength even if an earlier fade is still running.
    alpha.snapTo(0.8f)
    alpha.animateTo(0f, animationSpec = tween(180))
}

/**
 * Останавливает текущую анимацию вспышки.
 */
internal suspend fun stopShutterFlash(alpha: Animatable<Float, AnimationVector1D>) {
    alpha.stop()
}
