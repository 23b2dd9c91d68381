/*
 * Runs an undo step when a composition effect leaves, using classId to choose how to detach the
 * second constructor value from the first. Some branches remove lifecycle observers, back
 * handlers, transition animations, inset listeners, link annotators or list entries. Others cancel
 * a pending press, clear a selection or record a saved key. Each branch casts both values to the
 * types it expects, so the id and the pair must come from the same registration. (Case 12, the
 * navigation-event handler's, and case 14, the video player's, stand in AppLibraryBranches.kt, out
 * of the build: the state field and the full-screen helper they use are not reachable yet.)
 */
// Several of the detached objects keep their registries internal to their libraries.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ru.pelvovia.kmp.client

import android.view.View
import androidx.activity.compose.ComposeBackHandler
import androidx.activity.compose.internal.BackHandlerDispatcherCompat
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.TransitionInstance
import androidx.compose.foundation.interaction.MutableInteractionSourceImpl
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.WindowInsetsHolder
import androidx.compose.foundation.lazy.layout.LazySaveableStateHolder
import androidx.compose.foundation.text.TextLinkScope
import androidx.compose.foundation.text.selection.SelectionManager
import androidx.compose.foundation.text.selection.SelectionState
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import common.ui.components.toast.ToasterState

/**
 * lifecycleOwner and observer hold whatever pair the branch needs, and their names match their
 * types only in the lifecycle branches.
 */
class AppOnDispose2(
    private val classId: Int,
    private val lifecycleOwner: Any?,
    private val observer: Any?
) : DisposableEffectResult {

    override fun dispose() {
        when (classId) {
            0 -> (lifecycleOwner as LifecycleOwner).lifecycle.removeObserver(observer as LifecycleObserver)
            1 -> {
                val dispatcherCompat = lifecycleOwner as BackHandlerDispatcherCompat
                val preparedBackHandler = observer as ComposeBackHandler
                when {
                    // The navigation-event dispatcher is checked first, so its handler is the one
                    // removed when both dispatchers exist. When neither exists, dispose throws.
                    dispatcherCompat.navigationEventDispatcher != null ->
                        preparedBackHandler.navigationEventHandler.remove()

                    dispatcherCompat.onBackPressedDispatcher != null ->
                        preparedBackHandler.onBackPressedCallback.remove()

                    else ->
                        error("Unreachable")
                }
            }

            2 -> (lifecycleOwner as InfiniteTransition)._animations
                .remove(observer as InfiniteTransition.TransitionAnimationState<*, *>)
            3 -> (lifecycleOwner as Transition<*>)._transitions.remove(observer as TransitionInstance<*>)
            4 -> {
                val transition = lifecycleOwner as Transition<*>
                val data = (observer as Transition<*>.DeferredAnimation<*, *>).data
                // When no data was attached to the deferred animation, nothing is removed.
                if (data != null) {
                    transition._animations.remove(data.animation)
                }
            }

            5 -> (lifecycleOwner as Transition<*>)._animations
                .remove(observer as Transition<*>.TransitionAnimationState<*, *>)
            6 -> {
                val windowInsetsHolder = lifecycleOwner as WindowInsetsHolder
                val insetsListener = observer as View
                // accessCount is shared by every user of the holder, and the listeners are cleared
                // only when the last user leaves, so a drop from 2 to 1 keeps them.
                if (--windowInsetsHolder.accessCount == 0) {
                    ViewCompat.setOnApplyWindowInsetsListener(insetsListener, null)
                    WindowInsetsAnimationCompat.setCallback(insetsListener, null)
                    insetsListener.removeOnAttachStateChangeListener(windowInsetsHolder.insetsListener)
                }
            }

            // The disposed key is added here, not removed, so that it is recorded as previously
            // composed.
            7 -> (lifecycleOwner as LazySaveableStateHolder).previouslyComposedKeys.plusAssign(observer!!)
            8 -> {
                val state = lifecycleOwner as MutableState<PressInteraction.Press?>
                val press = state.value
                // A press still in progress is ended with a Cancel so collectors are not left
                // holding an open press, and then the state is reset.
                if (press != null) {
                    val cancel = PressInteraction.Cancel(press)
                    val interactionSource = observer as MutableInteractionSourceImpl?
                    interactionSource?.tryEmit(cancel)
                    state.value = null
                }
            }

            9 -> (lifecycleOwner as TextLinkScope).annotators.remove(observer as Function1<*, *>)
            10 -> {
                val previousState = lifecycleOwner as SelectionState
                // Clears only if this manager still owns the state, so a newer manager's selection
                // is kept.
                if (previousState.manager == observer as SelectionManager) {
                    previousState.manager = null
                    previousState.selection = null
                }
            }

            11 -> (lifecycleOwner as LifecycleOwner).lifecycle.removeObserver(observer as LifecycleObserver)
            13 -> (lifecycleOwner as Lifecycle).removeObserver(observer as LifecycleEventObserver)
            // A toaster layer leaving the toaster's list of attached layers.
            else -> (lifecycleOwner as ToasterState).layers.remove(observer)
        }
    }

}
