/*
 * Registers a screen-scoped disposable effect with ScreenDisposableEffectStore, passing a snapshot
 * of the current conditional keys and a predicate that reruns the effect when those keys change.
 */
package io.github.melmerex.vortex.screen

import androidx.compose.runtime.State

/**
 * Reads the State value in both places, so the stored keys and the rerun check see the same
 * current set.
 */
internal fun runScreenDisposableEffect(
    screenStateKey: String,
    effectKey: String,
    disposeOnKeysChange: Boolean,
    effect: ScreenDisposableEffectScope.() -> ScreenDisposableEffectResult,
    rememberObservableConditionalKeys: State<Set<Any>>
) {
    ScreenDisposableEffectStore.store(
        screenStateKey,
        effectKey,
        rememberObservableConditionalKeys.value,
        // Rerun the effect when its stored conditional keys differ from the current ones
        { previousKeys -> previousKeys != rememberObservableConditionalKeys.value },
        disposeOnKeysChange,
        effect
    )
}
