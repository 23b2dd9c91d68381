/*
 * Builds the camera overlay buttons in Compose. The close button dims itself and drops taps when
 * disabled. The done button builds its label from the thumbnail count and hands drawing and clicks
 * to the shared pill button. (R8 had also merged kotlin-reflect's own ReflectKCallableKt helpers
 * into this class - getBoundReceiver, isAnnotationConstructor, isBound, isConstructor,
 * substituteType, unbindAllReceivers; they stand in the kotlin-reflect jar and are no longer
 * copied here.)
 */
package common.ui.components.over

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import common.ui.components.other.CloseIcon
import ru.pelvovia.kmp.client.utilities.theme.colors.ClientColorScheme

@JvmField
var _HomeTabChat: ImageVector? = null

@JvmField
var _HomeTabChatScheme: ClientColorScheme? = null

@Composable
fun CameraCloseButton(
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    // When disabled, the alpha halves the opacity and the wrapper lambda drops the tap, so
    // CloseIcon is not relied on to block clicks.
    CloseIcon(
        Modifier.alpha(if (enabled) 1f else 0.5f),
        color = CameraColors.buttonBackground,
        onClick = { if (enabled) onClick() },
    )
}

@Composable
fun CameraDoneButton(
    thumbnailCount: Int = 0,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    // The count is appended only above one: a count of 3 gives "Готово · 3", while 0 or 1 gives
    // plain "Готово".
    val s = if (thumbnailCount > 1) {
        "Готово · $thumbnailCount"
    } else {
        "Готово"
    }
    CameraPillButton(
        text = s,
        enabled = enabled,
        background = Color(0xFFFFD60A),
        contentColor = Color.Black,
        onClick = onClick,
    )
}

@Composable
fun CameraPillButton(
    text: String,
    background: Color,
    contentColor: Color,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    // Modifier order matters: clip before background gives a rounded fill, and clickable before
    // padding keeps the padded edges tappable.
    Box(
        modifier = Modifier
            .height(36.dp)
            .alpha(if (enabled) 1f else 0.5f)
            .clip(CircleShape)
            .background(background)
            .clickable(enabled = enabled, onClick = onClick)
            .padding(horizontal = 16.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = text,
            color = contentColor,
            fontSize = 15.sp,
            fontWeight = FontWeight.SemiBold,
            maxLines = 1,
        )
    }
}
