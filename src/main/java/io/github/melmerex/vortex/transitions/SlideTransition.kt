/*
 * Horizontal slides for screens' own transitions. Appear: the new screen comes in from the right
 * and the old one leaves to the left (going forward); Disappear: the reverse (going back).
 */
package io.github.melmerex.vortex.transitions

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.spring
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.ui.unit.IntOffset
import io.github.melmerex.vortex.screen.ScreenTransition
import io.github.melmerex.vortex.stack.StackEvent

object SlideTransition {
    /**
     * One spring spec is shared by all four slides, so screens coming in and going out move in
     * step; a spring has no fixed duration and settles by stiffness.
     */
    private val animationSpec: FiniteAnimationSpec<IntOffset> = spring(
        stiffness = Spring.StiffnessMediumLow,
        visibilityThreshold = IntOffset.VisibilityThreshold
    )

    object Horizontal {
        val Appear: ScreenTransition = object : ScreenTransition {
            // The start offset is the full width, so on a 1080 px wide screen the new screen
            // starts at x = 1080 and slides to 0.
            override fun enter(lastEvent: StackEvent): EnterTransition =
                slideInHorizontally(animationSpec) { width -> width }

            // The covered screen ends one width to the left, at x = -1080 for the same width.
            override fun exit(lastEvent: StackEvent): ExitTransition =
                slideOutHorizontally(animationSpec) { width -> -width }
        }

        // Mirrors Appear for going back: the uncovered screen comes in from -width and the popped
        // one leaves toward +width.
        val Disappear: ScreenTransition = object : ScreenTransition {
            override fun enter(lastEvent: StackEvent): EnterTransition =
                slideInHorizontally(animationSpec) { width -> -width }

            override fun exit(lastEvent: StackEvent): ExitTransition =
                slideOutHorizontally(animationSpec) { width -> width }
        }
    }
}
