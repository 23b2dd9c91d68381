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
import android.os.Trace
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.TracingContext
import androidx.compose.runtime.saveable.SaveableHolder
import io.ktor.client.plugins.HttpRetryDelayContext
import io.ktor.client.plugins.HttpRetryModifyRequestContext
import io.ktor.client.plugins.ReceiveError
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.HttpMethod
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.random.Random
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.internal.ThreadState
import kotlinx.serialization.SerializersKt__SerializersKt
import kotlinx.serialization.builtins.BuiltinSerializersKt
import kotlinx.serialization.modules.SerializersModuleKt
import okhttp3.`Handshake$Companion$$ExternalSyntheticLambda0`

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

    /**
     * AppLambda0, ids 3 to 19: coroutine-context fold steps, Ktor's retry hooks and kotlinx
     * serializer lookups (their types are internal to those libraries).
     */
    fun appLambda0(classId: Int, p1: Any?, p2: Any?): Any? = when (classId) {
        3 -> {
            val it = p1 as androidx.compose.runtime.saveable.SaveableHolder
            // The holder is unused; the state's current value must be an Iterable and is copied
            // into a List, while a non-Iterable value throws ClassCastException.
            val value = p2 as androidx.compose.runtime.MutableState<*>
            (value.value as Iterable<*>).toList()
        }
        4 -> {
            val modifyRequest = p1 as io.ktor.client.plugins.HttpRetryModifyRequestContext
            val request = p2 as HttpRequestBuilder
            // Leaves the request as it is and returns Unit.
            Unit
        }
        5 -> {
            val modifyRequest = p1 as io.ktor.client.plugins.HttpRetryDelayContext
            val retry = p2 as Int
            // exponential delay in milliseconds, capped at one minute
            val delay = Math.min((Math.pow(2.0, (retry - 1).toDouble()) * 1000.0).toLong(), 60000L)
            // For retry 1 the delay is 2^0 * 1000 = 1000 ms, for retry 3 it is 4000 ms, and retry
            // 7 would give 64000 ms, which is held at 60000; a long from the default random
            // generator is then added to that value.
            Random.defaultRandom.`nextLong$1`() + delay
        }
        6 -> {
            val `$this$get` = p1 as CharSequence
            val index = p2 as Int
            // An index outside 0 until length throws.
            `$this$get`[index]
        }
        7 -> {
            val `$this$get` = p1 as HttpMethod
            val index = p2 as Int
            // Indexes the method's name string, so index 0 of GET gives 'G'.
            `$this$get`.value[index]
        }
        8 -> {
            val now = p1 as String
            val eachElement = p2 as CoroutineContext.Element
            // Fold step that joins elements into text: "" with element A gives "A", then "A" with
            // B gives "A, B".
            if (now.isEmpty()) {
                eachElement.toString()
            } else {
                buildString {
                    append(now)
                    append(", ")
                    append(eachElement)
                }
            }
        }
        9 -> {
            val folded = p1 as CoroutineContext
            val element = p2 as CoroutineContext.Element
            // Any element with the same key is dropped first, so the new element replaces it; if
            // nothing else remains, the element alone is the result.
            val removed = folded.minusKey(element.key)
            if (removed ==
                kotlin.coroutines.EmptyCoroutineContext
            ) {
                element
            } else {
                // If an interceptor is present, it is pulled out and kept as the last part of
                // the new CombinedContext. For example, folded = {Job, Dispatcher} with a new
                // element E gives CombinedContext(CombinedContext(Job, E), Dispatcher).
                val interceptor = removed[ContinuationInterceptor]
                if (interceptor ==
                    null
                ) {
                    CombinedContext(removed, element)
                } else {
                    val left = removed.minusKey(ContinuationInterceptor)
                    if (left == kotlin.coroutines.EmptyCoroutineContext) {
                        CombinedContext(element, interceptor)
                    } else {
                        CombinedContext(CombinedContext(left, element), interceptor)
                    }
                }
            }
        }
        10, 11,
        -> {
            val context = p1 as CoroutineContext
            val element = p2 as CoroutineContext.Element
            // Fold accumulator: each element is added with plus, so a later element with the same
            // key replaces the earlier one.
            context.plus(element)
        }
        12 -> {
            val initial = p1 as Boolean
            val element = p2 as CoroutineContext.Element
            // Returns the accumulator as it is; the element is not examined.
            initial
        }
        13 -> {
            val left = p1
            val right = p2
            // Uses equals, and two nulls compare equal.
            left == right
        }
        14 -> {
            val count = p1 as Int
            val element = p2 as CoroutineContext.Element
            // Counting fold: starting from 0 over a three-element context yields 3.
            count + 1
        }
        15 -> {
            val count = p1
            val element = p2 as CoroutineContext.Element
            // Only TracingContext elements change the accumulator. Starting from 0, the first one
            // returns the element itself. A second one finds a non-Int accumulator, treats it as 1
            // and returns 2.
            if (element !is TracingContext) {
                count
            } else {
                val intCount = count as? Int ?: 1
                if (intCount == 0) element else intCount + 1
            }
        }
        16 -> {
            val context = p1 as TracingContext?
            val element = p2 as CoroutineContext.Element
            // A TracingContext already found is kept, so after a fold the result is the first
            // one visited.
            context ?: if (element is TracingContext) element else null
        }
        17 -> {
            val threadState = p1 as ThreadState
            val element = p2 as CoroutineContext.Element
            // Each TracingContext is written at the current cursor i, and then i advances. values
            // and elements must have room for every such element, or the write throws.
            if (element is TracingContext) {
                Trace.beginSection(null)
                val index = threadState.i
                threadState.values[index] = Unit
                threadState.i = index + 1
                threadState.elements[index] = element
            }
            threadState
        }
        18 -> {
            val kClass = p1 as KClass<*>
            val typeArgs = p2 as List<*>
            // Resolves serializers for the type arguments against the empty module with the flag
            // set to true, then looks up a parametrized serializer for kClass; null means no
            // serializer was found.
            val argSers =
                SerializersKt__SerializersKt.serializersForParameters(
                    SerializersModuleKt.EmptySerializersModule,
                    typeArgs,
                    true,
                )

            SerializersKt__SerializersKt.parametrizedSerializerOrNull(
                kClass,
                argSers,
                `Handshake$Companion$$ExternalSyntheticLambda0`(2, typeArgs),
            )
        }
        19 -> {
            val kClass = p1 as KClass<*>
            val typeArgs = p2 as List<*>
            val argSers =
                SerializersKt__SerializersKt.serializersForParameters(
                    SerializersModuleKt.EmptySerializersModule,
                    typeArgs,
                    true,
                )
            // Same lookup as case 18, but a found serializer is wrapped so it also accepts null.
            SerializersKt__SerializersKt.parametrizedSerializerOrNull(
                kClass,
                argSers,
                `Handshake$Companion$$ExternalSyntheticLambda0`(3, typeArgs),
            )?.let { BuiltinSerializersKt.getNullable(it) }
        }
        else -> Unit
    }
}
