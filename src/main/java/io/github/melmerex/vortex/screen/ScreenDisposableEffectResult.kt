/*
 * What a screen disposable effect gives back: ScreenDisposableEffectStore keeps it and calls
 * dispose when the screen leaves the navigator (or, if asked, when the effect's keys change).
 */
package io.github.melmerex.vortex.screen

interface ScreenDisposableEffectResult {
    fun dispose()
}

/**
 * Receiver of every effect block; onDispose wraps the block's clean-up as its result, the way
 * Compose's DisposableEffectScope does.
 */
class ScreenDisposableEffectScope {
    inline fun onDispose(crossinline onDisposeEffect: () -> Unit): ScreenDisposableEffectResult =
        object : ScreenDisposableEffectResult {
            override fun dispose() {
                onDisposeEffect()
            }
        }
}
