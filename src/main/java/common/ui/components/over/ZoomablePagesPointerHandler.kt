/*
 * Turns pointer input into zoom state shared with the caller. One mode reads pinch and pan
 * gestures, and the other toggles zoom on a double tap. Both modes write the same scale and page
 * offset states, which the caller reads to draw the pages.
 */
package common.ui.components.over

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Жесты скейла: pinch-to-zoom при [gestureKind] == 0, иначе двойной тап
 * (zoom в 2x / возврат в 1x).
 * Масштаб хранится в [scale]; смещение страниц [pageOffsetPx] ограничиваем разницей
 * ширины содержимого [contentWidthPx] и вьюпорта [viewportWidthPx].
 */
class ZoomablePagesPointerHandler(
    private val scale: MutableFloatState,
    private val pageOffsetPx: MutableState<Float>,
    private val viewportWidthPx: MutableState<Float>,
    private val contentWidthPx: MutableState<Float>,
    private val gestureKind: Int,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        if (gestureKind == 0) {
            detectTransformGestures { _, pan, zoom, _ ->
                val newScale = (scale.floatValue * zoom).coerceIn(1f, 4f)
                scale.floatValue = newScale
                // Горизонтальный сдвиг допустим только при увеличении (зум > 1x).
                if (newScale > 1f) {
                    // The offset may shift the page by half the overflow in each direction.
                    // Content 2000 px wide in a 1000 px viewport allows -500 to 500, and content
                    // narrower than the viewport gives a bound of 0.
                    val maxShift =
                        ((contentWidthPx.value - viewportWidthPx.value) / 2f)
                            .coerceAtLeast(0f)
                    pageOffsetPx.value =
                        (pageOffsetPx.value + pan.x).coerceIn(-maxShift, maxShift)
                } else {
                    // Once the scale falls back to 1x, any remaining horizontal shift is cleared.
                    pageOffsetPx.value = 0f
                }
            }
        } else {
            detectTapGestures(
                onDoubleTap = {
                    if (scale.floatValue > 1.01f) {
                        scale.floatValue = 1f
                        pageOffsetPx.value = 0f
                    } else {
                        scale.floatValue = 2f
                    }
                },
            )
        }
    }
}
