/*
 * Provides reusable progress indicators: a themed linear bar, a full-size spinner overlay, and a
 * wrapper that shows a spinner over its content or in place of it. (The splash screen, the other
 * part of the CustomProgressKt facade, is in SplashScreen.kt.)
 */
@file:JvmMultifileClass
@file:JvmName("CustomProgressKt")

package common.ui.components.custom

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import common.ui.theme.LocalPelvoviaColors

@Composable
fun CustomLinearProgress(
    progress: () -> Float,
    modifier: Modifier = Modifier,
    color: Color = LocalPelvoviaColors.current.accent,
    trackColor: Color = LocalPelvoviaColors.current.track,
    strokeCap: StrokeCap = StrokeCap.Round,
    drawStop: DrawScope.() -> Unit = {},
) {
    // Appending fillMaxWidth to the caller's modifier makes the bar always full width. The zero
    // gapSize makes the indicator meet the track with no gap, and the empty default drawStop draws
    // no stop mark.
    LinearProgressIndicator(
        progress = progress,
        modifier = modifier.fillMaxWidth(),
        color = color,
        trackColor = trackColor,
        strokeCap = strokeCap,
        gapSize = 0.dp,
        drawStopIndicator = drawStop,
    )
}

@Composable
fun CustomProgress() {
    // The zIndex of 10000 draws this box above siblings in the same parent, and fillMaxSize
    // centers the spinner over the whole parent area.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .zIndex(10000F),
        contentAlignment = Alignment.Center,
    ) {
        CircularProgressIndicator()
    }
}

@Composable
fun CustomProgressWrapper(
    loading: Boolean,
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.Center,
    type: CustomProgressWrapperType = CustomProgressWrapperType.showContentImmediately,
    content: @Composable BoxScope.() -> Unit,
) {
    Box(modifier = modifier, contentAlignment = alignment) {
        when (type) {
            CustomProgressWrapperType.showContentImmediately -> {
                if (loading) {
                    // The zIndex of 1000 keeps the spinner drawn above the content, even though
                    // the content is composed after it in the same Box.
                    CircularProgressIndicator(modifier = Modifier.zIndex(1000F))
                }
                content()
            }

            // In this mode the content is removed while loading is true, so any state it does not
            // hoist is lost each time loading turns true.
            CustomProgressWrapperType.showContentAfterLoad -> {
                if (loading) {
                    CircularProgressIndicator(modifier = Modifier.zIndex(1000F))
                } else {
                    content()
                }
            }
        }
    }
}
