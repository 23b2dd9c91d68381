/*
 * Renders a navigator's top screen, with or without the screens' own transitions, and gives every
 * rendered screen its state key (LocalScreenStateKey, the screen's key). Effects registered with
 * ScreenDisposableEffect under that key, and the screen-model entries stored under it, are
 * disposed when the navigator disposes the screen (Voyager's ScreenLifecycleStore).
 */
@file:JvmName("ScreenRenderKt")
@file:OptIn(ExperimentalVoyagerApi::class)

package io.github.melmerex.vortex.screen

import androidx.compose.animation.ContentTransform
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.currentCompositeKeyHash
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import cafe.adriel.voyager.core.annotation.ExperimentalVoyagerApi
import cafe.adriel.voyager.core.lifecycle.ScreenDisposable
import cafe.adriel.voyager.core.lifecycle.ScreenLifecycleStore
import cafe.adriel.voyager.core.model.ScreenModelStore
import cafe.adriel.voyager.core.stack.StackEvent
import cafe.adriel.voyager.transitions.ScreenTransition as VoyagerScreenTransition
import io.github.melmerex.vortex.navigator.LocalScreenStateKey
import io.github.melmerex.vortex.navigator.Navigator

/**
 * Animates between screens: a pushed or replacing screen comes in with its onAppearTransition, a
 * popped one leaves with its onDisappearTransition; a screen without one is swapped at once.
 */
@Composable
fun CurrentScreen(navigator: Navigator) {
    VoyagerScreenTransition(
        navigator = navigator,
        transition = {
            val event = navigator.lastEvent
            val transition = if (event == StackEvent.Pop) {
                (initialState as? Screen)?.onDisappearTransition
            } else {
                (targetState as? Screen)?.onAppearTransition
            }
            ContentTransform(
                targetContentEnter = transition?.enter(event) ?: EnterTransition.None,
                initialContentExit = transition?.exit(event) ?: ExitTransition.None
            )
        }
    ) { screen ->
        ProvideScreenStateKey(screen) { screen.Content() }
    }
}

@Composable
fun CurrentScreenNoTransitions(navigator: Navigator) {
    val currentScreen = navigator.lastItem
    navigator.saveableState("currentScreen", currentScreen) {
        ProvideScreenStateKey(currentScreen) { currentScreen.Content() }
    }
}

/**
 * Like DisposableEffect, but the effect lives as long as the screen stays in the navigator, not
 * as long as its composition: it is created once per call site and screen, created again when
 * the keys change (disposing the old result first only if disposeOnKeysChange), and disposed
 * when the screen is disposed. Must be called inside a rendered screen.
 */
@Composable
fun ScreenDisposableEffect(
    vararg keys: Any?,
    disposeOnKeysChange: Boolean,
    effect: ScreenDisposableEffectScope.() -> ScreenDisposableEffectResult
) {
    val screenStateKey = checkNotNull(LocalScreenStateKey.current) {
        "ScreenDisposableEffect is called outside a screen"
    }
    // The call site's position in the composition tells the effects of one screen apart.
    val effectKey = currentCompositeKeyHash.toString(36)
    @Suppress("UNCHECKED_CAST")
    val rememberObservableConditionalKeys = rememberUpdatedState(keys.toSet() as Set<Any>)
    SideEffect {
        runScreenDisposableEffect(screenStateKey, effectKey, disposeOnKeysChange, effect, rememberObservableConditionalKeys)
    }
}

@Composable
fun ScreenDisposableEffect(
    vararg keys: Any?,
    effect: ScreenDisposableEffectScope.() -> ScreenDisposableEffectResult
) {
    ScreenDisposableEffect(*keys, disposeOnKeysChange = true, effect = effect)
}

@Composable
internal fun ProvideScreenStateKey(screen: cafe.adriel.voyager.core.screen.Screen, content: @Composable () -> Unit) {
    remember(screen.key) {
        ScreenLifecycleStore.get(screen) { ScreenDisposableEffectDisposer }
        // Entries stored in ScreenModelStore under the screen state key go with the screen too.
        ScreenLifecycleStore.get(screen) { ScreenModelStore }
    }
    CompositionLocalProvider(LocalScreenStateKey provides screen.key, content = content)
}

internal object ScreenDisposableEffectDisposer : ScreenDisposable {
    override fun onDispose(screen: cafe.adriel.voyager.core.screen.Screen) {
        ScreenDisposableEffectStore.dispose(screen.key)
    }
}
