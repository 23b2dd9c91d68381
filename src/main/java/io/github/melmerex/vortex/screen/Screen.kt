/*
 * The navigation screen: Voyager's Screen (key, Content) that can also name the transitions it is
 * shown and left with. CurrentScreen reads them; a screen that names none is swapped without
 * animation.
 */
package io.github.melmerex.vortex.screen

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import io.github.melmerex.vortex.stack.StackEvent

/**
 * How a screen comes in (enter) and how the one it covers or uncovers goes out (exit), given the
 * stack event that changed the top screen.
 */
interface ScreenTransition {
    fun enter(lastEvent: StackEvent): EnterTransition

    fun exit(lastEvent: StackEvent): ExitTransition
}

interface Screen : cafe.adriel.voyager.core.screen.Screen {
    // Used when this screen comes on top (push or replace)
    val onAppearTransition: ScreenTransition?
        get() = null

    // Used when this screen is popped off the top
    val onDisappearTransition: ScreenTransition?
        get() = null
}
