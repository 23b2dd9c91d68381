/*
 * Wraps a one-argument function and adapts its input or output for many unrelated call sites,
 * chosen by the classId fixed at construction. Each case casts arg to the type its site supplies,
 * so any other type throws ClassCastException. Most cases forward and return Unit, while a few
 * return a converted result. The failing paths of cases 5 and 8 and of the image-options case hand
 * a message to a helper and return null if that helper returns.
 */
package common.ui.components.form

import android.content.Context
import android.webkit.WebView
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.GestureNode
import androidx.compose.foundation.lazy.LazyListPrefetchResultScopeImpl
import androidx.compose.foundation.lazy.grid.LazyGridPrefetchResultScopeImpl
import androidx.compose.material3.`ExposedDropdownMenuKt$$ExternalSyntheticLambda3`
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.runtime.snapshots.SnapshotIdSet
import androidx.compose.runtime.snapshots.lock
import androidx.compose.runtime.snapshots.openNonGlobalSnapshots
import androidx.compose.ui.geometry.maxOf
import androidx.compose.ui.node.TraversableNode
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.lifecycle.ViewModelStore
import com.github.panpf.sketch.ComponentRegistry
import com.github.panpf.sketch.decode.defaultGifDecoderFactory
import com.github.panpf.sketch.request.Extras
import com.github.panpf.sketch.request.ImageOptions
import com.github.panpf.sketch.request.LoadState
import com.kizitonwose.calendar.core.CalendarMonth
import com.kizitonwose.calendar.core.format.ISO_YEAR_MONTH
import com.multiplatform.webview.web.WebViewFactoryParam
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid
import kotlinx.datetime.keyOrNull
import okhttp3.internal.`_UtilJvmKt$$ExternalSyntheticLambda0`
import okio.`Path$$ExternalSyntheticBUOutline0`
import ru.pelvovia.kmp.client.AppFlavor
import services.storage.UploadFile
import services.storage.UploadFileCompanionLambda0

/**
 * Shared single-argument lambda; [classId] selects which body runs around [function].
 */
class FieldsKtLambda12(
    val classId: Int,
    val function: Function1<Any?, Any?>,
) : Function1<Any?, Any?> {

    @OptIn(ExperimentalUuidApi::class)
    override fun invoke(arg: Any?): Any? {
        var result: Any? = null
        when (classId) {
            0 -> {
                // Newlines are removed, not replaced by spaces, so "a\nb" is forwarded as "ab".
                function((arg as String).replace("\n", ""))
                return Unit
            }
            1 -> {
                // Only the width is mapped. An IntSize of 300 by 40 gives IntOffset(r, 0), where r
                // is whatever function returns for 300, narrowed to Int.
                return IntOffset((function((arg as IntSize).width) as Number).toInt(), 0)
            }
            2 -> {
                return IntOffset((function((arg as IntSize).width) as Number).toInt(), 0)
            }
            3 -> {
                // Works like the width cases, but along y and driven by the height.
                return IntOffset(0, (function((arg as IntSize).height) as Number).toInt())
            }
            4 -> {
                return function(arg as Long)
            }
            5 -> {
                val node = arg as TraversableNode
                if (node is GestureNode) {
                    // function's result must be a Boolean, or the cast fails.
                    result = function(node.gestureConnection) as Boolean
                } else {
                    `Path$$ExternalSyntheticBUOutline0`.m("Node is not a GestureNode instance")
                }
                return result
            }
            6 -> {
                function((arg as LazyListPrefetchResultScopeImpl).mainAxisSize)
                return Unit
            }
            7 -> {
                val scope = arg as LazyGridPrefetchResultScopeImpl
                // With an empty mainAxisSizes the loop never runs, maxSize stays Int.MIN_VALUE and
                // function is not called.
                val size = scope.mainAxisSizes.size
                var maxSize = Int.MIN_VALUE
                for (i in 0 until size) {
                    maxSize = kotlin.comparisons.maxOf(maxSize, (scope.mainAxisSizes[i] as Number).toInt())
                }
                if (maxSize != Int.MIN_VALUE) {
                    function(maxSize)
                }
                return Unit
            }
            8 -> {
                // Flat list of alternating keys and values
                val list = arg as List<*>
                // Keys must be Strings. The LinkedHashMap keeps pairs in list order, and a
                // repeated key keeps its first position but takes the later value. For example,
                // ["a", 1, "b", 2] becomes {a=1, b=2}, while an odd length such as three items is
                // refused before any pair is read.
                val map = LinkedHashMap<String, Any?>()
                if (list.size % 2 == 0) {
                    var index = 0
                    while (index < list.size) {
                        map.put(list[index] as String, list[index + 1])
                        index += 2
                    }
                    result = function(map)
                } else {
                    `Path$$ExternalSyntheticBUOutline0`.m("non-zero remainder")
                }
                return result
            }
            9 -> {
                val snapshot = function(arg as SnapshotIdSet) as Snapshot
                // The shared open-snapshot set is replaced by a new set that includes this id. The
                // lock stops concurrent openings from overwriting each other's update.
                synchronized(lock) {
                    openNonGlobalSnapshots = openNonGlobalSnapshots.set(snapshot.snapshotId)
                }
                return snapshot
            }
            10 -> {
                function((arg as Animatable<*, *>).value)
                return Unit
            }
            11 -> {
                // arg is used as a month index for function, and the returned month's yearMonth is
                // formatted as ISO year-month text.
                val yearMonth = (function(arg as Int) as CalendarMonth).yearMonth
                return ISO_YEAR_MONTH.format(yearMonth)
            }
            12 -> {
                function(arg as WebView)
                return Unit
            }
            13 -> {
                // The Context is wrapped in WebViewFactoryParam, and function must return a
                // WebView.
                return function(WebViewFactoryParam(arg as Context)) as WebView
            }
            14 -> {
                function((arg as String).replace("\n", ""))
                return Unit
            }
            15 -> {
                val files = (arg as List<*>).map {
                    val bytes = it as ByteArray
                    // Each byte array becomes an UploadFile with a fresh random UUID as its id and
                    // its byte count as its size. Two arrays of 10 and 20 bytes give two files
                    // sized 10 and 20 with different ids.
                    UploadFile(Uuid.random().toString(), bytes.size, UploadFileCompanionLambda0(bytes, 0))
                }
                function(files)
                return Unit
            }
            16 -> {
                // Only the first array is kept, and an empty list forwards an empty list.
                val files = (arg as List<*>).take(1).map {
                    val bytes = it as ByteArray
                    UploadFile(Uuid.random().toString(), bytes.size, UploadFileCompanionLambda0(bytes, 0))
                }
                function(files)
                return Unit
            }
            17 -> {
                // arg is ignored, and function always receives false.
                function(false)
                return Unit
            }
            18 -> {
                function(arg as String)
                // Always answers true after forwarding the string.
                return true
            }
            19 -> {
                // function receives true only while the load state is Started, and false for every
                // other state.
                function((arg as LoadState) is LoadState.Started)
                return Unit
            }
            20 -> {
                function(arg as Boolean)
                return Unit
            }
            else -> {
                // Configures a Sketch image request for GIFs. Animated images are allowed, the
                // repeat count comes from the flavor, the GIF decoder is registered and function
                // is attached to the animation end callback.
                val builder = arg as ImageOptions.Builder
                val disallowAnimated = false
                val key = keyOrNull(disallowAnimated)
                val key1 = keyOrNull(disallowAnimated)
                // Each extras entry reuses the builder's extras builder or creates one, then
                // stores it back, so earlier entries survive later ones.
                var extrasBuilder = builder.extrasBuilder
                if (extrasBuilder == null) {
                    extrasBuilder = ViewModelStore(2)
                }
                extrasBuilder.map.put("sketch#disallow_animated_image", Extras.Entry(disallowAnimated, key, key1))
                builder.extrasBuilder = extrasBuilder
                // Repeat count derived from the flavor's GIF play times
                val repeatCount = AppFlavor.flavorGifPlayTimes.toInt() - 1
                // Play times of 3 give a repeatCount of 2, and play times of 0 give -1, which
                // still passes. Anything below -1 goes to the error helper and skips the rest of
                // the setup.
                if (repeatCount >= -1) {
                    val repeatKey = keyOrNull(repeatCount)
                    val repeatKey1 = keyOrNull(repeatCount)
                    var extrasBuilder1 = builder.extrasBuilder
                    if (extrasBuilder1 == null) {
                        extrasBuilder1 = ViewModelStore(2)
                    }
                    extrasBuilder1.map.put(
                        "sketch#animation_repeat_count",
                        Extras.Entry(repeatCount, repeatKey, repeatKey1),
                    )
                    builder.extrasBuilder = extrasBuilder1
                    val componentBuilder = ComponentRegistry.Builder()
                    componentBuilder.add(defaultGifDecoderFactory())
                    // Replaces any registry already on the builder with one that holds only the
                    // default GIF decoder factory.
                    builder.componentRegistry = componentBuilder.build()
                    // function is handed to the callback object that is stored as the animation
                    // end callback.
                    val endCallback = `ExposedDropdownMenuKt$$ExternalSyntheticLambda3`(24, function)
                    var extrasBuilder2 = builder.extrasBuilder
                    if (extrasBuilder2 == null) {
                        extrasBuilder2 = ViewModelStore(2)
                    }
                    extrasBuilder2.map.put("sketch#animation_end_callback", Extras.Entry(endCallback, null, null))
                    builder.extrasBuilder = extrasBuilder2
                    result = Unit
                } else {
                    `_UtilJvmKt$$ExternalSyntheticLambda0`.`m$4`(repeatCount, "Invalid repeatCount: ")
                }
                return result
            }
        }
    }
}
