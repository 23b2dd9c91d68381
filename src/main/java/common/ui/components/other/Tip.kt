/*
 * A help tip for a field's trailing icon (declared nowhere in the tree; written from its call in
 * AutopaymentSettings): an info icon that shows message in a plain tooltip when tapped, and hides
 * it on a tap outside.
 */
package common.ui.components.other

import androidx.compose.foundation.Image
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.PlainTooltip
import androidx.compose.material3.Text
import androidx.compose.material3.TooltipBox
import androidx.compose.material3.TooltipDefaults
import androidx.compose.material3.rememberTooltipState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import common.ui.theme.LocalPelvoviaColors
import common.ui.utilities.extensions.noRippleClickable
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun Tip(message: String, modifier: Modifier = Modifier) {
    // Persistent, so the tip stays until the user taps elsewhere.
    val state = rememberTooltipState(isPersistent = true)
    val scope = rememberCoroutineScope()
    TooltipBox(
        positionProvider = TooltipDefaults.rememberTooltipPositionProvider(),
        tooltip = { PlainTooltip { Text(message) } },
        state = state,
        modifier = modifier,
    ) {
        Image(
            Icons.Outlined.Info,
            contentDescription = null,
            modifier = Modifier.noRippleClickable { scope.launch { state.show() } },
            colorFilter = ColorFilter.tint(LocalPelvoviaColors.current.action),
        )
    }
}
