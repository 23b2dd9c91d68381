/*
 * Bundles many unrelated two-argument function bodies into one class, and invoke picks the body by
 * classId. The primary constructor takes the id directly. The two-int constructor drops its first
 * argument, and the ReceiveError constructor always selects case 5. Arguments arrive as Any? and
 * each branch casts them to the types it needs, so passing the wrong types for an id throws
 * ClassCastException. The branches cover Compose restart and content lambdas, coroutine-context
 * fold steps, Ktor retry hooks, serializer lookup and DI model factories.
 */
package ru.pelvovia.kmp.client

import android.os.Trace
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Stack
import androidx.compose.runtime.TracingContext
import androidx.compose.runtime.saveable.SaveableHolder
import com.google.crypto.tink.shaded.protobuf.Utf8
import common.ui.components.sheet.PelvoviaModalBottomSheetKt
import common.ui.effects.HideSystemBarsKt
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
import org.kodein.di.internal.BindingDIImpl
import ru.pelvovia.kmp.client.ui.screens.main.home.chat.group.ChatGroupDetailsModel
import ru.pelvovia.kmp.client.ui.screens.main.home.chat.group.ChatGroupMembersModel
import ru.pelvovia.kmp.client.ui.screens.main.home.chat.group.ChatGroupMessagesSearchModel
import ru.pelvovia.kmp.client.ui.screens.main.tickets.TicketDetailsModel
import ru.pelvovia.kmp.client.ui.views.common.TopAppBarKt

class AppLambda0(
    val classId: Int,
) : (Any?, Any?) -> Any? {
    constructor(ignored: Int, classId: Int) : this(classId)

    /**
     * The error argument is not stored; every instance built this way runs the retry-delay branch.
     */
    constructor(error: ReceiveError) : this(5)

    override fun invoke(
        p1: Any?,
        p2: Any?
    ): Any? = when (classId) {
        // Restart body: p2 is only cast, and updateChangedFlags(1) sets bit 0 of the changed mask
        // so the composable runs again instead of skipping; cases 2, 20, 21, 26 and 27 follow the
        // same shape.
        0 -> {
            val `$composer` = p1 as androidx.compose.runtime.GapComposer
            p2 as Int
            RenderApp(androidx.compose.runtime.Stack.updateChangedFlags(1), `$composer`)
        }
        1 -> {
            val `$composer` = p1 as androidx.compose.runtime.GapComposer
            val `$changed` = p2 as Int
            // With $changed = 2 the second argument is false and bit 0 is clear, so the composer
            // may skip; any other value in the low two bits runs the body, and skipToGroupEnd
            // keeps the slot table aligned when it does not.
            if (`$composer`.shouldExecute(`$changed` and 1, `$changed` and 3 != 2)) {
                PelvoviaModalBottomSheetKt.DefaultDragHandle_Iv8Zu3U(0L, `$composer`, 0)
            } else {
                `$composer`.skipToGroupEnd()
            }
        }
        2 -> {
            val `$composer` = p1 as androidx.compose.runtime.GapComposer
            p2 as Int
            HideSystemBarsKt.HideSystemBarsDisposable(androidx.compose.runtime.Stack.updateChangedFlags(1), `$composer`)
        }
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
                // If an interceptor is present, it is pulled out and rebuilt as a separate part of
                // the new CombinedContext. For example, folded = {Dispatcher, Job} with a new
                // element E gives CombinedContext(Dispatcher, CombinedContext(E, Job)).
                val interceptor = removed[ContinuationInterceptor] as CoroutineDispatcher?
                if (interceptor ==
                    null
                ) {
                    CombinedContext(element, removed)
                } else {
                    val left = removed.minusKey(ContinuationInterceptor)
                    if (left == kotlin.coroutines.EmptyCoroutineContext) {
                        CombinedContext(interceptor, element)
                    } else {
                        CombinedContext(interceptor, CombinedContext(element, left))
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
            // The accumulator is not read, so after a fold the result depends only on the last
            // element visited.
            if (element is TracingContext) element else null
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
        20,
        21,
        -> {
            val `$composer` = p1 as androidx.compose.runtime.GapComposer
            p2 as Int
            CrashReportDialog(Stack.updateChangedFlags(1), `$composer`)
        }
        22 -> {
            val `$this$multiton` = p1 as BindingDIImpl
            val ticketId = p2 as Long
            // The DI receiver is not read; each call constructs a new model from the ticket id.
            TicketDetailsModel(ticketId)
        }
        23 -> {
            // Cases 23 to 25 follow the same pattern for chat-group models, built from the group
            // id string.
            val `$this$multiton` = p1 as BindingDIImpl
            val groupId = p2 as String
            ChatGroupMessagesSearchModel(groupId)
        }
        24 -> {
            val `$this$multiton` = p1 as BindingDIImpl
            val groupId = p2 as String
            ChatGroupMembersModel(groupId)
        }
        25 -> {
            val `$this$multiton` = p1 as BindingDIImpl
            val groupId = p2 as String
            ChatGroupDetailsModel(groupId)
        }
        26 -> {
            val `$composer` = p1 as androidx.compose.runtime.GapComposer
            p2 as Int
            // Calls the HideSystemBarsListener from the client's ui.effects package, not the
            // common.ui.effects function used in case 2.
            ru.pelvovia.kmp.client.ui.effects.HideSystemBarsKt.HideSystemBarsListener(
                androidx.compose.runtime.Stack.updateChangedFlags(1),
                `$composer`,
            )
        }
        27 -> {
            val `$composer` = p1 as androidx.compose.runtime.GapComposer
            p2 as Int
            Utf8.SafeProcessor.RequestMainChatInfoEffect(Stack.updateChangedFlags(1), `$composer`)
        }
        28 -> {
            val it = p1 as androidx.compose.runtime.GapComposer
            val `$changed` = p2 as Int
            if (it.shouldExecute(`$changed` and 1, `$changed` and 3 != 2)) {
                // Draws a top bar with a fixed title; every other parameter is null or false.
                TopAppBarKt.TopAppBar_cE_mTA8("\u0412\u0445\u043e\u0434", null, null, null, false, null, null, null, it, 6, 254)
            } else {
                it.skipToGroupEnd()
            }
        }
        else -> {
            // Default branch for any id not listed above, whether larger or negative; it draws a
            // top bar with a different fixed title.
            val it = p1 as androidx.compose.runtime.GapComposer
            val `$changed` = p2 as Int
            if (it.shouldExecute(`$changed` and 1, `$changed` and 3 != 2)) {
                TopAppBarKt.TopAppBar_cE_mTA8(
                    "\u0412\u043e\u0441\u0441\u0442\u0430\u043d\u043e\u0432\u043b\u0435\u043d\u0438\u0435 \u043f\u0430\u0440\u043e\u043b\u044f",
                    null, null, null, false, null, null, null, it, 6, 254,
                )
            } else {
                it.skipToGroupEnd()
            }
        }
    }
}
