/*
 * Runs one open class in many roles, chosen by an integer index and an untyped handlers object.
 * Each method casts handlers to the type it needs, so calling a method that does not match how the
 * instance was built throws ClassCastException. The main path is execute: it binds a request
 * delegate to a lifecycle and target, builds a RequestContext, runs the interceptor chain, and
 * sends the outcome to the companion's doSuccess, doError or doCancel, which notify listeners and
 * log. The other methods adapt handlers to barcode accessors, list-style lookup, task callbacks,
 * reflective class resolution, zoom state and WebView settings.
 */
package io.ktor.events

import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.os.Parcel
import androidx.camera.core.UseCaseGroup
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver
import androidx.media3.exoplayer.text.SubtitleDecoderFactory
import com.caverock.androidsvg.`SVG$Unit$EnumUnboxingLocalUtility`
import com.caverock.androidsvg.SVGAndroidRenderer
import com.github.panpf.sketch.Sketch
import com.github.panpf.sketch.isNotEmpty
import com.github.panpf.sketch.merged
import com.github.panpf.sketch.request.DepthException
import com.github.panpf.sketch.request.ImageData
import com.github.panpf.sketch.request.ImageRequest
import com.github.panpf.sketch.request.ImageResult
import com.github.panpf.sketch.request.RequestContext
import com.github.panpf.sketch.request.UriInvalidException
import com.github.panpf.sketch.request.internal.ComposeRequestDelegate
import com.github.panpf.sketch.util.AndroidLogPipeline
import com.github.panpf.sketch.util.Logger
import com.github.panpf.sketch.util.SketchException
import com.github.panpf.zoomimage.compose.subsampling.SubsamplingState
import com.github.panpf.zoomimage.util.IntSizeCompat
import com.google.android.datatransport.runtime.scheduling.persistence.SchemaManager
import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.common.internal.TelemetryData
import com.google.android.gms.common.internal.service.zai
import com.google.android.gms.common.internal.service.zap
import com.google.android.gms.dynamite.zzo
import com.google.android.gms.internal.base.zac
import com.google.android.gms.internal.mlkit_vision_barcode.zzra
import com.google.android.gms.internal.mlkit_vision_barcode.zzrb
import com.google.android.gms.internal.mlkit_vision_barcode.zzru
import com.google.android.gms.internal.mlkit_vision_barcode.zzu
import com.google.android.gms.internal.mlkit_vision_barcode.zzwo
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.zza
import com.google.android.gms.tasks.zzw
import com.google.common.base.Splitter
import com.google.common.base.`Splitter$1$1`
import com.google.crypto.tink.`Registry$1`
import com.google.crypto.tink.subtle.EngineFactory
import com.google.crypto.tink.subtle.EngineWrapper
import com.google.mlkit.vision.barcode.common.internal.BarcodeSource
import com.google.mlkit.vision.barcode.internal.zzb
import com.mohamedrejeb.richeditor.paragraph.type.OrderedListStyleType
import io.ktor.util.collections.CopyOnWriteHashMap
import io.ktor.utils.io.jvm.javaio.ByteChannelInputStream
import java.util.LinkedHashSet
import javax.inject.Provider
import kotlin.coroutines.coroutineContext
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.`DescriptorVisibilities$1`
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.Modality
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.descriptors.impl.ModuleAwareClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.impl.ReceiverParameterDescriptorImpl
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaClass
import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaPackageFragmentProvider
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaPackageFragment
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.error.ErrorFunctionDescriptor
import kotlin.text.buildSuccessResult
import kotlin.uuid.newCacheKey
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.job
import kotlinx.datetime.awaitStarted
import kotlinx.datetime.internal.format.parser.Parser
import kotlinx.serialization.encoding.AbstractDecoder
import kotlinx.serialization.json.internal.CharsetReader
import okhttp3.internal.http.StatusLine
import okio.`ByteString$Companion`
import okio.`Path$Companion`
import org.chromium.support_lib_boundary.WebSettingsBoundaryInterface

/**
 * index is fixed at construction and picks branches in get, toString and create. handlers is
 * mutable and has no declared type, so every use depends on it holding the type that method casts
 * to.
 */
open class Events(@JvmField val index: Int, @JvmField var handlers: Any?) :
    SubtitleDecoderFactory,
    Provider<Any>,
    RemoteCall<zap, Void>,
    Splitter.Strategy,
    EngineFactory.Policy<Any>,
    zzwo,
    BarcodeSource,
    OrderedListStyleType,
    SourceElement,
    FunctionDescriptor.CopyBuilder<FunctionDescriptor>,
    OnSuccessListener<Any?> {

    /**
     * Fixes index at 26 and wraps the stream in a CharsetReader that decodes UTF-8.
     */
    constructor(stream: ByteChannelInputStream) : this(26, CharsetReader(stream, Charsets.UTF_8))

    /**
     * Lets create pick handlers from the index. For example, 14 gives a zzw, 22 gives null, and an
     * unmatched value such as 5 gives an empty CopyOnWriteHashMap.
     */
    constructor(index: Int) : this(index, create(index))

    /**
     * Needs two levels of nesting: handlers must be an Events whose own handlers is a zzw. That is
     * the shape create builds for index 13, where Events(14) holds a new zzw.
     */
    public fun cancel() {
        ((handlers as Events).handlers as zzw).zze(null)
    }

    /**
     * Returns either an ImageResult.Success or the ImageResult.Error from doError, and rethrows
     * cancellation. delegate.finish runs on every path: in the finally block on failure, and after
     * the try block on success.
     */
    suspend fun execute(request: ImageRequest, waitUntilStarted: Boolean): Any {
        val sketch = handlers as Sketch
        kotlinx.coroutines.channels.requiredMainThread()
        // The delegate keeps this coroutine's job so that a later request on the same target can
        // cancel this one (see the handling of the previous delegate below).
        val job = coroutineContext.job
        // Falls back to a ComposeRequestDelegate when there is no target or the target returns no
        // delegate.
        val delegate = request.target?.newRequestDelegate(sketch, request, job)
            ?: ComposeRequestDelegate(sketch, request, null, job, 1)
        // Stays null if the failure comes before the context is built. doCancel and doError then
        // use the original request and a key from newCacheKey instead.
        var requestContext: RequestContext? = null
        val successResult = try {
            val lifecycle = request.lifecycleResolver.lifecycle
            delegate.lifecycle = lifecycle
            lifecycle.addObserver(delegate)
            val target = delegate.target
            if (target != null) {
                val requestManager = target.getRequestManager()
                if (requestManager != null) {
                    // Cancel and detach the delegate previously bound to this target
                    val previous = requestManager.body as ComposeRequestDelegate?
                    if (previous != null) {
                        // Cancelling the old job makes that coroutine take its own
                        // CancellationException branch, so its listener gets onCancel.
                        previous.job.cancel(null)
                        val previousTarget = previous.target
                        if (previousTarget is LifecycleEventObserver) {
                            previous.lifecycle?.removeObserver(previousTarget as LifecycleObserver)
                        }
                        previous.lifecycle?.removeObserver(previous)
                    }
                    // Storing this delegate means the next execute on the same target will find it
                    // here and cancel it.
                    requestManager.body = delegate
                    // Seeds the delegate's attached state from the manager's tags before any
                    // loading starts.
                    delegate.onAttachedChanged((requestManager.tags as zzo).isRemembered())
                }
                if (target is LifecycleEventObserver) {
                    val observer = target as LifecycleObserver
                    // Removing before adding keeps the target registered only once and places it
                    // after the delegate, which was added above.
                    lifecycle.removeObserver(observer)
                    lifecycle.addObserver(observer)
                }
            }
            // When asked, nothing below runs, not even onStart, until awaitStarted returns.
            if (waitUntilStarted) {
                lifecycle.awaitStarted()
            }
            val context = kotlin.text.RequestContext(sketch, request)
            requestContext = context
            // onStart fires before the uri is checked, so a request with a bad uri still reports a
            // start and then an error.
            onStart(context)
            val data = request.uri.data
            // A uri of only whitespace, for example three spaces, fails here too. The
            // UriInvalidException goes to the catch block and becomes an error result.
            if (data.isEmpty() || data.isBlank()) {
                throw UriInvalidException("Request uri is empty or blank", null)
            }
            val components = sketch.components
            val contextRequest = context._request
            var registry = components.registry
            var componentRegistry = contextRequest.componentRegistry
            // A per-request registry is used only if it is not empty. It is merged with the Sketch
            // registry, and the Sketch registry stays in use when merging returns null.
            if (componentRegistry != null) {
                if (!componentRegistry.isNotEmpty()) {
                    componentRegistry = null
                }
                if (componentRegistry != null) {
                    val mergedRegistry = componentRegistry.merged(registry)
                    if (mergedRegistry != null) {
                        registry = mergedRegistry
                    }
                }
            }
            val interceptors = registry.interceptors
            // The chain starts at position 0 of the interceptor list, and proceed returns a
            // Result, not a thrown error.
            val chain = StatusLine(context, interceptors, 0)
            val result = chain.proceed(context._request)
            // A failed Result has its exception rethrown here, so failures inside interceptors
            // take the same doError path as any other throwable.
            val imageData = result.getOrNull() ?: throw result.exceptionOrNull()!!
            doSuccess(context, imageData)
        } catch (e: Throwable) {
            try {
                // Cancellation notifies the listener and is then rethrown, so the coroutine still
                // ends cancelled and no error result is built.
                if (e is CancellationException) {
                    doCancel(sketch, request, requestContext)
                    throw e
                }
                // Returning from inside the catch block skips the finish call after the try, which
                // is why finish sits in the finally block.
                return doError(sketch, request, requestContext, e)
            } finally {
                delegate.finish()
            }
        }
        delegate.finish()
        return successResult
    }

    /**
     * Writes the interface token and then the telemetry data into one parcel and sends it with
     * transaction code 1 and no reply parcel. The parcel is recycled even if transact throws, but
     * in that case source is never completed here.
     */
    override fun accept(client: zap, source: TaskCompletionSource<Void>) {
        val service = client.service as zai
        val telemetryData = handlers as TelemetryData
        val parcel = Parcel.obtain()
        parcel.writeInterfaceToken(service.zab)
        zac.zac(parcel, telemetryData)
        try {
            service.zaa.transact(1, parcel, null, 1)
        } finally {
            parcel.recycle()
        }
        source.setResult(null)
    }

    /**
     * The setters below record nothing and return this, so build returns whatever handlers holds.
     */
    override fun build(): FunctionDescriptor = handlers as ErrorFunctionDescriptor

    /**
     * level counts from 1, and level - 1 is clamped to the array's indices. With three styles,
     * level 5 uses index 2 and level 0 uses index 0. An empty array makes coerceIn throw
     * IllegalArgumentException.
     */
    override fun format(number: Int, level: Int): String {
        val styles = handlers as Array<OrderedListStyleType>
        return styles[(level - 1).coerceIn(styles.indices)].format(number, level)
    }

    /**
     * Every call builds a new object. Index 9 takes a Context from the zza field of handlers. Any
     * other index treats handlers as a Provider and asks it for the Context each time.
     */
    override fun get(): Any =
        when (index) {
            9 -> {
                val context = (handlers as zza).zza as Context
                UseCaseGroup(24, context, `Registry$1`(14), `Path$Companion`(14), false)
            }
            else -> {
                val context = (handlers as Provider<*>).get() as Context
                SchemaManager(SchemaManager.SCHEMA_VERSION, context, "com.google.android.datatransport.events")
            }
        }

    /**
     * Returns null when there are no corner points. Otherwise it takes the minimum and maximum
     * over all points: (2,5), (8,1) and (4,9) give Rect(2, 1, 8, 9).
     */
    override fun getBoundingBox(): Rect? {
        val barcode = handlers as zzu
        val points = barcode.zze ?: return null
        var left = Int.MAX_VALUE
        var top = Int.MAX_VALUE
        var right = Int.MIN_VALUE
        var bottom = Int.MIN_VALUE
        for (point in points) {
            left = Math.min(left, point.x)
            right = Math.max(right, point.x)
            top = Math.min(top, point.y)
            bottom = Math.max(bottom, point.y)
        }
        return Rect(left, top, right, bottom)
    }

    override fun getCornerPoints(): Array<Point>? = (handlers as zzu).zze

    override fun getDisplayValue(): String? = (handlers as zzu).zzc

    override fun getFormat(): Int = (handlers as zzu).zza

    /**
     * Always passes null as the second argument, so the choice is left to the EngineWrapper.
     */
    override fun getInstance(algorithm: String): Any = (handlers as EngineWrapper).getInstance(algorithm, null)

    override fun getRawValue(): String? = (handlers as zzu).zzb

    /**
     * Uses the same clamping of level - 1 as format.
     */
    override fun getSuffix(level: Int): String {
        val styles = handlers as Array<OrderedListStyleType>
        return styles[(level - 1).coerceIn(styles.indices)].getSuffix(level)
    }

    override fun getValueType(): Int = (handlers as zzu).zzd

    /**
     * Builds a new iterator on every call and passes this along with the splitter and input.
     */
    override fun iterator(splitter: Splitter, toSplit: CharSequence): Iterator<String> =
        `Splitter$1$1`(this, splitter, toSplit, 0)

    /**
     * handlers must be a one-argument function. The result is passed straight through and its
     * return value is dropped.
     */
    override fun onSuccess(result: Any?) {
        (handlers as (Any?) -> Any?).invoke(result)
    }

    /**
     * This and every other CopyBuilder setter ignore their arguments and return this, so chained
     * calls change nothing before build.
     */
    override fun putUserData(): FunctionDescriptor.CopyBuilder<FunctionDescriptor> = this

    /**
     * Passes the map's value for this definition to m, and that value is null when the definition
     * was never stored.
     */
    public fun raise(definition: EventDefinition) {
        `SVG$Unit$EnumUnboxingLocalUtility`.m((handlers as CopyOnWriteHashMap<Any, Any>).get(definition))
    }

    /**
     * Resolves a nested class by first resolving its declaring class recursively and then looking
     * up its own name in that descriptor's inner-classes scope. Outer.Inner resolves Outer first
     * and then Inner. A top-level class goes through its package fragment instead, and any lookup
     * that finds nothing, or finds a classifier that is not a ModuleAwareClassDescriptor, returns
     * null.
     */
    fun resolveClass(reflectClass: ReflectJavaClass): ModuleAwareClassDescriptor? {
        val fqName = reflectClass.fqName
        val declaringClass = reflectClass.klass.declaringClass
        val outerClass = if (declaringClass != null) ReflectJavaClass(declaringClass) else null
        if (outerClass != null) {
            val outerDescriptor = resolveClass(outerClass)
            val innerClassesScope = outerDescriptor?.unsubstitutedInnerClassesScope
            val classifier = innerClassesScope?.getContributedClassifier(
                reflectClass.name,
                NoLookupLocation.FROM_JAVA_LOADER
            )
            if (classifier is ModuleAwareClassDescriptor) {
                return classifier
            }
        } else if (fqName != null) {
            // Only reached when there is no declaring class. The package is the parent of fqName,
            // and wrapping it in a list and taking the first element just yields that fragment or
            // null.
            val fragment = listOf(
                (handlers as LazyJavaPackageFragmentProvider).getPackageFragment(fqName.parent())
            ).firstOrNull() as LazyJavaPackageFragment?
            if (fragment != null) {
                val javaScope = fragment.scope.javaScope
                return javaScope.findClassifier(reflectClass.name, reflectClass)
            }
        }
        return null
    }

    override fun setAdditionalAnnotations(annotations: Annotations): FunctionDescriptor.CopyBuilder<FunctionDescriptor> = this

    /**
     * The platform state is written on every call, but the core is updated, logged and reset only
     * when the converted size differs from its current one. Setting the same size twice therefore
     * resets once.
     */
    fun setContentOriginSize(contentOriginSize: IntSizeCompat) {
        val zoomableState = (handlers as SubsamplingState).zoomableState
        val platformSize = Parser.toPlatform(contentOriginSize)
        zoomableState._contentOriginSizeState.value = platformSize
        val zoomableCore = zoomableState.zoomableCore
        val compatSize = Parser.toCompat(platformSize)
        kotlinx.serialization.descriptors.requiredMainThread()
        if (zoomableCore.contentOriginSize != compatSize) {
            zoomableCore.contentOriginSize = compatSize
            val logger = zoomableCore.logger
            val level = com.github.panpf.zoomimage.util.Logger.Level.Debug
            if (logger.isLoggable(level)) {
                val message = "ZoomableState. contentOriginSize=" + AbstractDecoder.toShortString(compatSize)
                com.github.panpf.zoomimage.util.AndroidLogPipeline.log(level, logger.tag, message)
            }
            // The reset comes after the new size is stored, so it works from the new
            // contentOriginSize.
            zoomableCore.reset("contentOriginSizeChanged")
        }
    }

    override fun setCopyOverrides(): FunctionDescriptor.CopyBuilder<FunctionDescriptor> = this

    override fun setDispatchReceiverParameter(parameter: ReceiverParameterDescriptorImpl): FunctionDescriptor.CopyBuilder<FunctionDescriptor> = this

    /**
     * Passes the value through unchanged.
     */
    fun setForceDark(forceDark: Int) {
        (handlers as WebSettingsBoundaryInterface).setForceDark(forceDark)
    }

    /**
     * Always passes 1 and ignores any other choice.
     */
    fun setForceDarkStrategy() {
        (handlers as WebSettingsBoundaryInterface).setForceDarkBehavior(1)
    }

    override fun setHiddenForResolutionEverywhereBesideSupercalls(): FunctionDescriptor.CopyBuilder<FunctionDescriptor> = this

    override fun setHiddenToOvercomeSignatureClash(): FunctionDescriptor.CopyBuilder<FunctionDescriptor> = this

    override fun setKind(kind: Int): FunctionDescriptor.CopyBuilder<FunctionDescriptor> = this

    override fun setModality(modality: Modality): FunctionDescriptor.CopyBuilder<FunctionDescriptor> = this

    override fun setName(name: Name): FunctionDescriptor.CopyBuilder<FunctionDescriptor> = this

    override fun setOwner(owner: DeclarationDescriptor): FunctionDescriptor.CopyBuilder<FunctionDescriptor> = this

    override fun setPreserveSourceElement(): FunctionDescriptor.CopyBuilder<FunctionDescriptor> = this

    override fun setReturnType(type: KotlinType): FunctionDescriptor.CopyBuilder<FunctionDescriptor> = this

    override fun setSignatureChange(): FunctionDescriptor.CopyBuilder<FunctionDescriptor> = this

    override fun setTypeParameters(): FunctionDescriptor.CopyBuilder<FunctionDescriptor> = this

    override fun setValueParameters(parameters: List<*>): FunctionDescriptor.CopyBuilder<FunctionDescriptor> = this

    override fun setVisibility(visibility: `DescriptorVisibilities$1`): FunctionDescriptor.CopyBuilder<FunctionDescriptor> = this

    /**
     * Only index 23 prints the fragment and its binaryClasses keys. Every other index uses the
     * default Object text.
     */
    override fun toString(): String =
        when (index) {
            23 -> {
                val fragment = handlers as LazyJavaPackageFragment
                "$fragment: ${fragment.binaryClasses.keys}"
            }
            else -> super.toString()
        }

    /**
     * The renderer's state is set from zzb.zzf, choosing TYPE_THICK or TYPE_THIN. The options come
     * from handlers and are wrapped in a holder and then a zzru. The result is a StatusLine around
     * that renderer with 0.
     */
    override fun zza(): StatusLine {
        val renderer = SVGAndroidRenderer()
        val type = if (zzb.zzf()) zzra.TYPE_THICK else zzra.TYPE_THIN
        val options = handlers as zzrb
        renderer.state = type
        val holder = com.google.android.gms.tasks.zza(17, false)
        holder.zza = options
        renderer.parentStack = zzru(holder)
        return StatusLine(renderer, 0)
    }

    public companion object {
        /**
         * Picks the initial value of [handlers] for the given [index].
         */
        private fun create(index: Int): Any? =
            when (index) {
                4 -> `ByteString$Companion`(12)
                // A nested Events is the shape that cancel unwraps: its handlers comes from
                // create(14), which is a zzw.
                13 -> Events(14)
                14 -> zzw()
                22 -> null
                27 -> LinkedHashSet<Any?>()
                else -> CopyOnWriteHashMap<Any, Any>()
            }

        /**
         * Trigger [onCancel] event
         */
        @JvmStatic
        public fun doCancel(
            sketch: Sketch,
            request: ImageRequest,
            requestContext: RequestContext?
        ) {
            // Prefers the context's request once a context exists, and otherwise falls back to the
            // request that was passed in.
            val realRequest = requestContext?._request ?: request
            val logger = sketch.logger
            val level = Logger.Level.Debug
            if (logger.isLoggable(level)) {
                val logKey = requestContext?.getLogKey() ?: newCacheKey(request, null)
                AndroidLogPipeline.log(level, "Request canceled. '$logKey'", null)
            }

            // Without a listener, a cancel is only logged.
            val listener = realRequest.listener
                ?: return

            listener.onCancel(realRequest)
        }

        /**
         * Trigger [onError] event
         */
        @JvmStatic
        public fun doError(
            sketch: Sketch,
            request: ImageRequest,
            requestContext: RequestContext?,
            throwable: Throwable
        ): ImageResult.Error {
            val logger = sketch.logger
            val realRequest = requestContext?._request ?: request
            // The listener is notified before logging, and the same Error object is both passed to
            // it and returned.
            val errorImageResult = ImageResult.Error(
                request = realRequest,
                throwable = throwable
            )
            realRequest.listener?.onError(realRequest, errorImageResult)

            // The text includes throwable.message even when that is null. The log key comes from
            // the context when there is one, and otherwise from newCacheKey.
            val newMessage = "Request failed. '${throwable.message}'. " +
                    "'${requestContext?.getLogKey() ?: newCacheKey(request, null)}'"
            // DepthException is checked first, so it is logged at Debug even if it also matches a
            // later case. Other SketchExceptions log at Error without a stack trace, and any other
            // throwable logs at Error with the throwable attached.
            when (throwable) {
                is DepthException -> {
                    val level = Logger.Level.Debug
                    if (logger.isLoggable(level)) {
                        AndroidLogPipeline.log(level, newMessage, null)
                    }
                }
                is SketchException -> {
                    val level = Logger.Level.Error
                    if (logger.isLoggable(level)) {
                        AndroidLogPipeline.log(level, newMessage, null)
                    }
                }
                else -> {
                    val level = Logger.Level.Error
                    if (logger.isLoggable(level)) {
                        AndroidLogPipeline.log(level, newMessage, throwable)
                    }
                }
            }
            return errorImageResult
        }

        /**
         * Trigger [onSuccess] event
         */
        @JvmStatic
        public fun doSuccess(requestContext: RequestContext, imageData: ImageData): ImageResult.Success {
            // Uses the context's request, not the original one. The target's onSuccess runs before
            // the listener's, and both receive the same result.
            val request = requestContext._request
            val image = imageData.image
            val successImageResult =
                buildSuccessResult(requestContext, request, imageData, image)
            request.target?.onSuccess(
                sketch = requestContext.sketch,
                request = request,
                result = successImageResult,
                image = successImageResult.image,
            )
            request.listener?.onSuccess(request, successImageResult)

            // The message is built inside a lambda, presumably so the text is only made when the
            // level is enabled.
            requestContext.sketch.logger.d { "Request success. '${requestContext.getLogKey()}'" }
            return successImageResult
        }

        /**
         * Trigger [onStart] event
         */
        @JvmStatic
        public fun onStart(requestContext: RequestContext) {
            // The listener is notified before the start is logged, and only requests with a
            // listener get a callback.
            val request = requestContext._request
            request.listener?.onStart(request)
            val logger = requestContext.sketch.logger
            val level = Logger.Level.Debug
            if (logger.isLoggable(level)) {
                AndroidLogPipeline.log(level, "Request started. '${requestContext.getLogKey()}'", null)
            }
        }
    }
}
