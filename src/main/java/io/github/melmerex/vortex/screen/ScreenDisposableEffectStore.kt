/*
 * Keeps, per screen state key, a set of disposable effect results and disposes them when the
 * screen goes away. store creates an effect the first time its key is seen for a screen, and
 * recreates it only when the conditional keys change. dispose removes the screen's whole set and
 * runs every disposal. One shared scope object is the receiver for every effect's creation.
 */
package io.github.melmerex.vortex.screen

import io.github.melmerex.vortex.util.DesktopThreadSafeMap
import io.github.melmerex.vortex.util.DesktopThreadSafeSet

internal object ScreenDisposableEffectStore {

    /**
     * Maps each screen state key to the effects registered under it, with at most one entry per
     * effect key.
     */
    private val scheduledScreenDisposals = DesktopThreadSafeMap<String, DesktopThreadSafeSet<ScreenDisposableEffect>>()

    private val internalScreenDisposableEffectScope = ScreenDisposableEffectScope()

    // Disposes the effects of a screen in reverse registration order
    fun dispose(screenStateKey: String) {
        // The set is removed before disposing, so a later store for the same screen starts with an
        // empty set; an unknown key disposes nothing.
        scheduledScreenDisposals.remove(screenStateKey)?.sortedBy { it.registerOrderIndex }?.reversed()?.forEach {
            it.onDispose.dispose()
        }
    }

    internal fun store(
        screenStateKey: String,
        effectKey: String,
        conditionalKeys: Set<*>,
        shouldRerun: (Set<*>) -> Boolean,
        disposeOnKeysChange: Boolean,
        createResult: ScreenDisposableEffectScope.() -> ScreenDisposableEffectResult,
    ) {
        val screenDisposals: DesktopThreadSafeSet<ScreenDisposableEffect> = scheduledScreenDisposals.getOrPut(screenStateKey) {
            DesktopThreadSafeSet()
        }
        // An existing entry with the same effect key means this call may rerun the effect instead
        // of adding a new one.
        val disposeEffect = screenDisposals.find { it.uniqueKey == effectKey }
        if (disposeEffect != null) {
            if (shouldRerun(disposeEffect.conditionalKeys)) {
                // When disposeOnKeysChange is false, the old result is dropped without its
                // disposal being called.
                if (disposeOnKeysChange) disposeEffect.onDispose.dispose()
                screenDisposals.remove(disposeEffect)
                // The order index is the set size after removal plus one; for example, a third new
                // effect on a screen gets index 3.
                screenDisposals += ScreenDisposableEffect(
                    effectKey,
                    screenDisposals.size + 1,
                    conditionalKeys,
                    internalScreenDisposableEffectScope.createResult()
                )
            }
        } else {
            screenDisposals += ScreenDisposableEffect(
                effectKey,
                screenDisposals.size + 1,
                conditionalKeys,
                internalScreenDisposableEffectScope.createResult()
            )
        }
    }

    /**
     * Holds an effect's key, its registration order for disposal, the keys it was created with,
     * and the result whose dispose is called.
     */
    data class ScreenDisposableEffect(
        val uniqueKey: String,
        val registerOrderIndex: Int,
        val conditionalKeys: Set<*>,
        val onDispose: ScreenDisposableEffectResult,
    )
}
