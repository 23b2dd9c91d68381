/*
 * Branches that R8 merged from library lambdas into the app's lambda classes, moved here unchanged
 * from those classes. Nothing in the app builds those classes with these ids, and the members they
 * use are private to their libraries (activity-compose's ComposeBackHandler, Compose foundation's
 * text input adapter), so this file stays out of the build (see the exclude list).
 */
package ru.pelvovia.kmp.client

import androidx.activity.compose.`BackHandlerKt$BackHandler$lambda$3$0$$inlined$onStopOrDispose$1`
import androidx.activity.compose.ComposeBackHandler
import androidx.compose.foundation.text.input.internal.AndroidLegacyPlatformTextInputServiceAdapter
import androidx.lifecycle.compose.LifecycleStartStopEffectScope
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import androidx.navigationevent.compose.ComposeNavigationEventHandler
import androidx.navigationevent.compose.NavigationEventState
import kotlin.reflect.jvm.internal.exitFullScreen
import com.composables.core.BottomSheetScope

internal object AppLibraryBranches {
    /** AppLambda3, case 1: the start handler of activity-compose's BackHandler. */
    fun appLambda3(navigator: Any?, showCrashReport: Boolean, p1: Any?): Any? = when (1) {
        1 -> {
            val handler = navigator as ComposeBackHandler
            val `$this$onDispose` = p1 as LifecycleStartStopEffectScope
            // Here the flag enables or disables both back-handling paths together.
            handler
                .onBackPressedCallback
                .isEnabled = showCrashReport
            handler.navigationEventHandler
                .setBackEnabled(showCrashReport)
            `BackHandlerKt$BackHandler$lambda$3$0$$inlined$onStopOrDispose$1`(`$this$onDispose`, handler)
        }
        else -> Unit
    }

    /** AppLambda5, case 1: Compose foundation's stylus handwriting trigger. */
    fun appLambda5(target: Any?, flag: Boolean): Any? = when (1) {
        1 -> {
            val service = target as AndroidLegacyPlatformTextInputServiceAdapter
            if (flag) service.stylusHandwritingTrigger?.tryEmit(Unit)
            Unit
        }

        else -> Unit
    }

    /** AppOnDispose2, cases 12 (navigation-event handler) and 14 (video player). */
    fun appOnDispose2(classId: Int, lifecycleOwner: Any?, observer: Any?) {
        when (classId) {
            // Removes the handler and unlinks it from its state, so the state no longer points at
            // a detached handler.
            12 -> {
                (lifecycleOwner as ComposeNavigationEventHandler).remove()
                (observer as NavigationEventState).sourceHandler = null
            }
            // Leaves full screen on the view before the player is released.
            14 -> {
                exitFullScreen(lifecycleOwner as PlayerView)
                (observer as ExoPlayer).release()
            }
            else -> Unit
        }
    }

    /** AppLambda5, the else branch (id 3): a com.composables bottom sheet's enabled state. */
    fun appLambda5Sheet(target: Any?, flag: Boolean): Any? = when (3) {
        3 -> {
            val sheetScope = target as BottomSheetScope
            sheetScope.enabled = flag
            Unit
        }
        else -> Unit
    }
}
