/*
 * Draws a close icon inside a tappable circle. (Moved out of org/koin/core/instance/NoClass.kt, where
 * R8 had merged it into koin's NoClass.)
 */
package common.ui.components.other

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import common.ui.utilities.extensions.drawCircleAround

/**
 * Иконка закрытия, обведённая кругом цвета [color]; по нажатию вызывает [onClick].
 *
 */
@Composable
fun CloseIcon(
    modifier: Modifier,
    size: Dp = 36.dp,
    containerSize: Dp = 42.dp,
    color: Color,
    onClick: () -> Unit
) {
    Box(modifier = modifier.size(size)) {
        // The padding given to drawCircleAround is containerSize minus size; with the defaults
        // 42.dp and 36.dp that is 6.dp.
        Icon(
            imageVector = Icons.Rounded.Close,
            contentDescription = null,
            modifier = Modifier.size(size).drawCircleAround(
                color,
                PaddingValues(containerSize - size + 0.dp),
                onClick
            ),
            tint = Color.White
        )
    }
}
