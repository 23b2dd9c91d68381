/*
 * Polling loop run after each finished load: it asks the page script for its height at set ticks
 * and gives up on measuring when nothing has arrived.
 */
package common.ui.components.web

import androidx.compose.runtime.MutableState
import com.multiplatform.webview.web.WebViewNavigator
import kotlinx.coroutines.delay

/** 40 тактов по 250 мс: на тактах из [SCRIPT_MEASURE_TICKS] высота запрашивается у скрипта,
 *  а если к 12-му такту её нет, выставляется [noHeight] */
internal suspend fun measureContentHeight(
    navigator: WebViewNavigator,
    nativeHeight: MutableState<Float?>,
    scriptHeight: MutableState<Float?>,
    noHeight: MutableState<Boolean>,
) {
    // 40 ticks of 250 ms make about 10 seconds. Queries at ticks 0, 2 and 8 fall at 0, 0.5 and 2
    // seconds.
    for (tick in 0 until 40) {
        if (tick in SCRIPT_MEASURE_TICKS) {
            // A result of zero or less, or one that is not a number, is ignored.
            navigator.evaluateJavaScript("window.pelvoviaContentHeight ? window.pelvoviaContentHeight() : 0") { result ->
                result.toFloatOrNull()?.takeIf { it > 0f }?.let { scriptHeight.value = it }
            }
        }
        // Tick 12 comes about 3 seconds in; a height that arrives later still wins over noHeight.
        if (tick == 12 && nativeHeight.value == null && scriptHeight.value == null) {
            noHeight.value = true
        }
        delay(250L)
    }
}
