/*
 * Implements one FlowCollector whose emit behaviour is picked by an integer tag, so many small
 * collectors share a single class. Each instance gets two opaque slots: one holds mutable
 * per-collector state, such as a counter, a list, a flag or an animatable, and the other holds the
 * downstream target, such as a collector, a scope, a node or a view. emit casts both slots to the
 * types its branch expects, so the tag and the two slots must always be constructed together. Some
 * branches forward values downstream, some update UI state, and the Int and Interaction overloads
 * hold the logic for two of the tags.
 */
package kotlinx.coroutines.flow

import androidx.collection.MutableObjectList
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSourceImpl
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.lazy.LazyListMeasureResult
import androidx.compose.foundation.text.LinkStateInteractionSourceObserver
import androidx.compose.material3.ThumbNode
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.node.HitTestResultKt

import com.multiplatform.webview.jsbridge.WebViewJsBridge
import com.multiplatform.webview.util.KLogger
import com.multiplatform.webview.web.AndroidWebView
import com.multiplatform.webview.web.LoadingState
import com.multiplatform.webview.web.WebViewState

import kotlin.jvm.internal.Ref.BooleanRef
import kotlin.jvm.internal.Ref.IntRef

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import org.hildan.krossbow.stomp.StompSocket
import org.hildan.krossbow.stomp.frame.StompFrame
import org.hildan.krossbow.stomp.headers.MapBasedStompSubscribeHeaders
import org.hildan.krossbow.websocket.WebSocketFrame

import ru.pelvovia.kmp.client.ui.screens.main.home.chat.group.ChatGroupDetailsKt
import ru.pelvovia.kmp.client.ui.screens.main.home.chat.group.ChatGroupDetailsModel
import ru.pelvovia.kmp.client.ui.screens.main.home.chat.group.DeclaredItem

import services.chat.enums.ChatType

// Shared collector; classId selects which of the merged collector bodies runs in emit.
class LimitDropCollector : FlowCollector<Any?> {
    /**
     * Picks the emit branch: 0 to 9 are explicit, and any other value falls through to the chat
     * scroll branch.
     */
    val classId: Int
    /**
     * Per-branch state that persists across emissions and is mutated in place, for example an
     * IntRef, a list, a BooleanRef or an Animatable; its runtime type must match what the branch
     * casts it to, or emit throws ClassCastException.
     */
    val skipped: Any?
    val thisFlow: Any?

    constructor(collector: FlowCollector<*>, skipped: Any?, classId: Int) {
        this.classId = classId
        this.thisFlow = collector
        this.skipped = skipped
    }

    /**
     * Same three fields as the other constructor with the arguments in a different order; this one
     * accepts a non-collector target such as a node, view or scope.
     */
    constructor(classId: Int, skipped: Any?, thisFlow: Any?) {
        this.classId = classId
        this.skipped = skipped
        this.thisFlow = thisFlow
    }

    override suspend fun emit(value: Any?) {
        when (classId) {
            0 -> {
                // Drops exactly the first value and forwards every later one: with inputs a, b and
                // c, the count goes from 0 to 1 on a, and b and c are emitted.
                val ref = skipped as IntRef
                val skippedCount = ref.element
                if (skippedCount >= 1) {
                    (thisFlow as FlowCollector<Any?>).emit(value)
                } else {
                    ref.element = skippedCount + 1
                }
            }

            1 -> {
                // Keeps the list of currently active hover, focus and press interactions, then
                // rebuilds a bitmask from it on every event.
                val interaction = value as Interaction
                val observer = thisFlow as LinkStateInteractionSourceObserver
                val list = skipped as MutableObjectList<Interaction>
                if (interaction is HoverInteraction.Enter || interaction is FocusInteraction.Focus || interaction is PressInteraction.Press) {
                    list.add(interaction)
                } else if (interaction is HoverInteraction.Exit) {
                    // Removes the start interaction that this end event refers to, so the list
                    // only holds interactions that have not ended yet.
                    list.remove(interaction.enter)
                } else if (interaction is FocusInteraction.Unfocus) {
                    list.remove(interaction.focus)
                } else if (interaction is PressInteraction.Release) {
                    list.remove(interaction.press)
                } else if (interaction is PressInteraction.Cancel) {
                    list.remove(interaction.press)
                }

                // Bit values are focus 1, hover 2 and press 4; a hovered and pressed link gives 2
                // or 4, which is 6.
                var interactionType = 0
                val content: Array<Any?> = list.content
                // Iterates only up to size because the backing content array can be longer than
                // the number of live elements.
                for (i in 0 until list.size) {
                    val current = content[i] as Interaction
                    if (current is HoverInteraction.Enter) {
                        interactionType = interactionType or 2
                    } else if (current is FocusInteraction.Focus) {
                        interactionType = interactionType or 1
                    } else if (current is PressInteraction.Press) {
                        interactionType = interactionType or 4
                    }
                }
                // Written on every event, even when the mask is unchanged.
                observer.interactionState.intValue = interactionType
            }

            2 -> {
                val offset = value as Offset
                val packedValue = offset.packedValue
                val animatable = skipped as Animatable<Offset, *>
                // Animate only when both offsets are specified and their y differs; otherwise jump.
                if ((animatable.value.packedValue and 9223372034707292159L) != 9205357640488583168L && (packedValue and 9223372034707292159L) != 9205357640488583168L && Float.fromBits((animatable.value.packedValue and 4294967295L).toInt()) != Float.fromBits((4294967295L and packedValue).toInt())) {
                    (thisFlow as CoroutineScope).launch {
                        animatable.animateTo(offset)
                    }
                } else {
                    // snapTo jumps straight to the new offset with no animation.
                    animatable.snapTo(offset)
                }
            }

            3 -> {
                val interaction = value as Interaction
                // Counts outstanding presses: Press adds one, while Release and Cancel each
                // subtract one, so two presses followed by one release still leave the thumb
                // pressed.
                val pressCount = skipped as IntRef
                if (interaction is PressInteraction.Press) {
                    pressCount.element++
                } else if (interaction is PressInteraction.Release) {
                    pressCount.element--
                } else if (interaction is PressInteraction.Cancel) {
                    pressCount.element--
                }
                val pressed = pressCount.element > 0
                val node = thisFlow as ThumbNode
                // Updates the node and invalidates measurement only when the pressed state
                // actually flips, which avoids relayout on every repeated event.
                if (node.isPressed != pressed) {
                    node.isPressed = pressed
                    HitTestResultKt.invalidateMeasurement(node)
                }
            }

            4 -> {
                val state = skipped as WebViewState
                // The bridge is injected only once a page has finished loading, and only when the
                // view has a bridge attached.
                if (state.loadingState is LoadingState.Finished) {
                    val view = thisFlow as AndroidWebView
                    val webViewJsBridge: WebViewJsBridge? = view.webViewJsBridge
                    if (webViewJsBridge != null) {
                        val jsBridgeName = webViewJsBridge.jsBridgeName
                        KLogger.d { "IWebView injectJsBridge" }
                        // Defines the page-side bridge object: callNative numbers each call that
                        // has a callback, stores that callback under its id, and posts the message
                        // as JSON; onCallback runs the stored callback once and then deletes it.
                        val trimIndent = """
            window.$jsBridgeName = {
                callbacks: {},
                callbackId: 0,
                callNative: function (methodName, params, callback) {
                    var message = {
                        methodName: methodName,
                        params: params,
                        callbackId: callback ? window.$jsBridgeName.callbackId++ : -1
                    };
                    if (callback) {
                        window.$jsBridgeName.callbacks[message.callbackId] = callback;
                        console.log('add callback: ' + message.callbackId + ', ' + callback);
                    }
                    window.$jsBridgeName.postMessage(JSON.stringify(message));
                },
                onCallback: function (callbackId, data) {
                    var callback = window.$jsBridgeName.callbacks[callbackId];
                    console.log('onCallback: ' + callbackId + ', ' + data + ', ' + callback);
                    if (callback) {
                        callback(data);
                        delete window.$jsBridgeName.callbacks[callbackId];
                    }
                }
            };
            """.trimIndent()
                        // This script must run before the next one, because the next one assigns
                        // postMessage on the object this script creates.
                        view.evaluateJavaScript(trimIndent, null)
                        val trimIndent2 = """
            window.${webViewJsBridge.jsBridgeName}.postMessage = function (message) {
                    window.androidJsBridge.call(message)
                };
            """.trimIndent()
                        // Routes the page's postMessage into window.androidJsBridge.call,
                        // completing the path from page to native.
                        view.evaluateJavaScript(trimIndent2, null)
                    }
                }
            }

            5 -> {
                // Calls the Interaction overload, which releases pending presses.
                emit(value as Interaction)
            }

            6 -> {
                // Calls the Int overload, which sends a one-time START.
                emit((value as Number).toInt())
            }

            7 -> {
                val message = value as StompFrame.Message
                val collector = thisFlow as FlowCollector<Any?>
                // Forwards only messages whose subscription header equals this subscription's id;
                // frames for other subscriptions are dropped.
                if (message.headers.subscription == (skipped as MapBasedStompSubscribeHeaders).id) {
                    collector.emit(value)
                }
            }

            8 -> {
                val collector = thisFlow as FlowCollector<Any?>
                val frame = value as WebSocketFrame
                val socket = skipped as StompSocket
                // Converts each raw websocket frame into a STOMP frame through the socket before
                // passing it on.
                collector.emit(socket.decodeStomp(frame))
            }

            9 -> {
                thisFlow as FlowCollector<Any?>
                // Emits the map's entry for the key held in skipped; a missing key emits null.
                thisFlow.emit((value as Map<*, *>)[skipped])
            }

            else -> {
                // Triggers paging while the list is idle: nothing happens while the model is
                // loading.
                val result = value as LazyListMeasureResult
                val type = thisFlow as ChatType
                val model = skipped as ChatGroupDetailsModel
                if (!model.isLoading.value) {
                    val endIndex = model.scroll.layoutInfo.visibleItemsInfo.lastOrNull()?.index
                    val index = model.scroll.layoutInfo.visibleItemsInfo.firstOrNull()?.index
                    // A first visible index that is a nonzero multiple of 30 triggers a load
                    // around that item; for example, index 60 qualifies, while 0 and 45 fall
                    // through to the end-of-list check.
                    if (index != null && index != 0 && index % 30 == 0) {
                        // Uses the item at the index itself, or else the one before it, or else
                        // the one after it, taking the first that is a message; if none is, a null
                        // message is passed.
                        val msg = (model.messages.getOrNull(index) as? DeclaredItem.Msg)
                            ?: (model.messages.getOrNull(index - 1) as? DeclaredItem.Msg)
                            ?: (model.messages.getOrNull(index + 1) as? DeclaredItem.Msg)
                        ChatGroupDetailsKt.`LoadNewElementsIfScrolledToBorder$findMessagesAround`(
                            model,
                            type,
                            msg?.message
                        )
                    } else {
                        // Loads around the last visible item only when there is one and the list
                        // cannot scroll further forward.
                        if (endIndex == null || model.scroll.canScrollForward) {
                            return
                        }
                        val msg = (model.messages.getOrNull(endIndex) as? DeclaredItem.Msg)
                            ?: (model.messages.getOrNull(endIndex - 1) as? DeclaredItem.Msg)
                            ?: (model.messages.getOrNull(endIndex + 1) as? DeclaredItem.Msg)
                        ChatGroupDetailsKt.`LoadNewElementsIfScrolledToBorder$findMessagesAround`(
                            model,
                            type,
                            msg?.message
                        )
                    }
                }
            }
        }
    }

    suspend fun emit(value: Int) {
        // Sends START at most once: after the first positive value sets the flag, later values are
        // ignored, and zero or negative values never set it; for inputs 0, 2 and 3, only the 2
        // produces START.
        if (value <= 0 || (skipped as BooleanRef).element) {
            return
        }
        skipped.element = true
        (thisFlow as FlowCollector<Any?>).emit(SharingCommand.START)
    }

    suspend fun emit(value: Interaction) {
        val list = skipped as ArrayList<Any?>
        // Presses are stored and nothing is emitted until an end event arrives.
        if (value is PressInteraction.Press) {
            list.add(value)
            return
        }
        val isRelease = value is PressInteraction.Release
        if (isRelease || value is PressInteraction.Cancel) {
            val press = if (isRelease) (value as PressInteraction.Release).press else (value as PressInteraction.Cancel).press
            // Removes the press that ended, then emits a Release for every press still pending and
            // empties the list; for example, with presses p1 and p2, releasing p1 emits
            // Release(p2).
            list.remove(press)
            // Takes a copy before clearing, so the loop below does not iterate the list that was
            // just emptied.
            val pending = list.toList()
            list.clear()
            val impl = thisFlow as MutableInteractionSourceImpl
            for (pendingPress in pending) {
                impl.emit(PressInteraction.Release(pendingPress as PressInteraction.Press))
            }
        }
    }
}
