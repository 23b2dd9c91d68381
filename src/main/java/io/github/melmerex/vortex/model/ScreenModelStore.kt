/*
 * Screen models are Voyager's: the model type, the store that keeps them per screen, and
 * rememberScreenModel, which makes a screen's model once and keeps it while the screen stays in
 * the navigator. ScreenModelStore opens to the app the parts of Voyager's store that Voyager keeps
 * internal (for inline use): the models and dependencies by key, and the last model key.
 */
// Voyager's store members are @PublishedApi internal.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package io.github.melmerex.vortex.model

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisallowComposableCalls
import cafe.adriel.voyager.core.model.ScreenModelStore as VoyagerScreenModelStore
import cafe.adriel.voyager.core.model.rememberScreenModel as voyagerRememberScreenModel
import cafe.adriel.voyager.core.screen.Screen
import kotlinx.coroutines.flow.MutableStateFlow

typealias ScreenModel = cafe.adriel.voyager.core.model.ScreenModel

object ScreenModelStore {
    // Keys are "<screen key>:<model class>:<tag>"; Voyager drops a screen's entries with the screen.
    val screenModels: MutableMap<String, ScreenModel>
        get() = VoyagerScreenModelStore.screenModels

    // Objects that live with a model (its coroutine scope), each with the lambda that disposes it
    val dependencies: MutableMap<String, Pair<Any, (Any) -> Unit>>
        get() = VoyagerScreenModelStore.dependencies

    val lastScreenModelKey: MutableStateFlow<String?>
        get() = VoyagerScreenModelStore.lastScreenModelKey
}

@Composable
inline fun <reified T : ScreenModel> Screen.rememberScreenModel(
    tag: String? = null,
    crossinline factory: @DisallowComposableCalls () -> T
): T = voyagerRememberScreenModel(tag) { factory() }
