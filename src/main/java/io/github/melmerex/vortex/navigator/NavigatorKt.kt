/*
 * The navigator is Voyager's: this file hands its names on (Navigator, LocalNavigator,
 * currentOrThrow, the saveable-state holder) and adds what the app's hosts call: the
 * screen-state-key local and two-argument Navigator hosts without a back handler of their own
 * (the app's CustomBackHandler handles back).
 */
@file:JvmName("NavigatorKt")
// Voyager keeps its navigators' saveable-state holder local internal.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(InternalVoyagerApi::class)

package io.github.melmerex.vortex.navigator

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.saveable.rememberSaveableStateHolder
import androidx.compose.runtime.staticCompositionLocalOf
import cafe.adriel.voyager.core.annotation.InternalVoyagerApi
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator as VoyagerLocalNavigator
import cafe.adriel.voyager.navigator.Navigator as VoyagerNavigator
import cafe.adriel.voyager.navigator.currentOrThrow as voyagerCurrentOrThrow
import cafe.adriel.voyager.navigator.internal.LocalNavigatorStateHolder as VoyagerLocalNavigatorStateHolder

typealias Navigator = cafe.adriel.voyager.navigator.Navigator

@JvmField
val LocalNavigator: ProvidableCompositionLocal<Navigator?> = VoyagerLocalNavigator

val <T> ProvidableCompositionLocal<T?>.currentOrThrow: T
    @Composable
    get() = voyagerCurrentOrThrow

/**
 * The state key of the screen being rendered (its key), or null outside a rendered screen;
 * provided by CurrentScreen, CurrentScreenNoTransitions and CurrentTabNoTransitions.
 */
@JvmField
val LocalScreenStateKey: ProvidableCompositionLocal<String?> = staticCompositionLocalOf { null }

@JvmField
val LocalNavigatorStateHolder: ProvidableCompositionLocal<SaveableStateHolder> = VoyagerLocalNavigatorStateHolder

/**
 * Gives every navigator below one saveable-state holder, so screens keep their saved state when
 * they come back on top.
 */
@Composable
fun LocalNavigatorStateHolderProvider(content: @Composable () -> Unit) {
    CompositionLocalProvider(LocalNavigatorStateHolder provides rememberSaveableStateHolder(), content = content)
}

@Composable
fun Navigator(screens: List<Screen>, content: @Composable (navigator: Navigator) -> Unit) {
    VoyagerNavigator(screens = screens, onBackPressed = null, content = content)
}

@Composable
fun Navigator(screen: Screen, content: @Composable (navigator: Navigator) -> Unit) {
    VoyagerNavigator(screen = screen, onBackPressed = null, content = content)
}
