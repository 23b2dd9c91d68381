/*
 * One-shot effects that a screen model sends to its screen. Pop is a stateless singleton value:
 * it equals only itself and prints as "Pop". (Kotlin form of the decompiled UiEffect$Pop.java.)
 */
package common.ui.models

sealed interface UiEffect {
    /** The screen leaves: its navigator pops it. */
    data object Pop : UiEffect
}
