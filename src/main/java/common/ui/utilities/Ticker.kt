/*
 * A counter that goes up by one every period while the composable stays in composition. Keying an
 * effect on its value reruns that effect on every tick.
 */
package common.ui.utilities

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.produceState
import kotlinx.coroutines.delay
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

/** Starts at 0 and counts the periods passed; a new period restarts the count. */
@Composable
fun rememberTicker(period: Duration = 1.seconds): State<Long> = produceState(0L, period) {
    while (true) {
        delay(period)
        value++
    }
}
