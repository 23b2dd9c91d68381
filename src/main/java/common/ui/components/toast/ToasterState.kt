/*
 * Queue state of the toaster (the compiled code names it through an unrelated okio class,
 * okio.internal.DefaultSocket, whose source, sink and closeBits stood for style, layers and
 * toasts). show appends a toast and dismisses it once its duration has passed; dismiss first
 * marks the toast as dismissing, so its exit animation plays, and removes it from the queue after
 * that animation. Every attached ToasterLayer registers a token in layers; only the last one draws.
 */
package common.ui.components.toast

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import java.util.concurrent.atomic.AtomicLong
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * One queued toast. isDismissing is null or false while it shows and true once its exit animation
 * runs.
 */
data class Toast(
    val id: Long,
    val message: String,
    val type: ToastType,
    val duration: Duration,
    val isDismissing: Boolean? = null,
)

class ToasterState {
    /** The style the last Toaster published. */
    val style = mutableStateOf(ToasterStyle())

    /** Tokens of the attached layers, oldest first. */
    val layers = mutableStateListOf<Any>()

    private val _toasts = MutableStateFlow<List<Toast>>(emptyList())

    /** Queued toasts, oldest first. */
    val toasts: StateFlow<List<Toast>> = _toasts

    private val lastId = AtomicLong(0)
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /** Queues a toast and returns its id; an infinite duration keeps it until dismissed. */
    fun show(
        message: String,
        type: ToastType = ToastType.Normal,
        duration: Duration = ToastDurations.Default,
    ): Long {
        val id = lastId.incrementAndGet()
        _toasts.update { it + Toast(id, message, type, duration) }
        if (duration.isFinite()) {
            scope.launch {
                delay(duration)
                dismiss(id)
            }
        }
        return id
    }

    /** Starts the exit of the toast with this id; an unknown or already dismissing id is ignored. */
    fun dismiss(id: Long) {
        if (_toasts.value.none { it.id == id && it.isDismissing != true }) return
        _toasts.update { list -> list.map { if (it.id == id) it.copy(isDismissing = true) else it } }
        scope.launch {
            // ToastItem's exit animation lasts 250 ms.
            delay(ExitDuration)
            _toasts.update { list -> list.filterNot { it.id == id } }
        }
    }

    private companion object {
        val ExitDuration = 300.milliseconds
    }
}
