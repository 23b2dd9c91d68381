/*
 * Shows a live camera preview. CameraPreviewView keeps one CameraX PreviewView across
 * recompositions and hands it to an Android controller once. It then sizes the view to the
 * controller's aspect ratio, flipped for the current screen orientation, and draws optional
 * overlay content on top. This is the camera library's own code (served as com.kashif.cameraK);
 * the app's chat header bar, which R8 had merged here, moved to
 * common/ui/components/items/ChatGroupTopBar.kt.
 */
package com.weltatra.cameraK.compose

import android.content.res.Configuration
import androidx.camera.view.PreviewView
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.weltatra.cameraK.controller.CameraController
import com.weltatra.cameraK.enums.AspectRatio
import com.weltatra.cameraK.enums.DeviceOrientation
import com.pellalix.kmpnotifier.di.LibDependencyInitializer
import common.support.mime.filetype.matchers.IsoBmff
import common.ui.components.bars.backIcon
import common.ui.components.custom.white
import common.ui.components.other.AsyncCircleImageNoBorder
import common.ui.components.sheet.PelvoviaModalBottomSheet
import common.ui.navigation.firstNonTabNavigator
import common.ui.theme.pelvoviaTypography
import common.ui.utilities.extensions.defaultStartPadding
import common.ui.utilities.extensions.littleTopPadding
import common.ui.utilities.extensions.noRippleClickable
import common.ui.utilities.extensions.smallStartPadding
import io.github.melmerex.vortex.navigator.LocalNavigator
import io.github.melmerex.vortex.util.currentOrThrow
import io.ktor.client.request.forms.search2
import io.ktor.http.stubAvatarGray
import ru.pelvovia.kmp.client.AppSettings
import ru.pelvovia.kmp.client.di.di
import ru.pelvovia.kmp.client.stores.chatGroupStore
import ru.pelvovia.kmp.client.stores.chatNamespaceStore
import ru.pelvovia.kmp.client.stores.chatProfileStore
import ru.pelvovia.kmp.client.stores.chatSupportGroupStore
import ru.pelvovia.kmp.client.stores.storageFileStore
import services.chat.enums.ChatGroupType

@Composable
actual fun CameraPreviewView(
    controller: CameraController,
    modifier: Modifier,
    deviceOrientation: DeviceOrientation,
    content: (@Composable CameraPreviewScope.() -> Unit)?
) {
    val context = LocalContext.current
    // remember keeps a single PreviewView for the life of this composition, so the controller
    // stays bound to the same view; FIT_CENTER shows the whole frame, letterboxed, instead of
    // cropping it.
    val previewView = remember {
        PreviewView(context).apply {
            scaleType = PreviewView.ScaleType.FIT_CENTER
        }
    }

    // Keyed on controller and previewView, so initialize runs again only when one of them changes;
    // a controller that is not an AndroidCameraController is skipped by the safe cast.
    DisposableEffect(controller, previewView) {
        (controller as? AndroidCameraController)?.initialize(previewView)
        onDispose {
        }
    }
    val configuration = LocalConfiguration.current
    // Any configuration that is not landscape counts as PORTRAIT, and landscape is always reported
    // as LANDSCAPE_LEFT.
    val deviceOrientation =
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            DeviceOrientation.LANDSCAPE_LEFT
        } else {
            DeviceOrientation.PORTRAIT
        }
    // Width-to-height ratio of the capture; any other AspectRatio value falls back to 16:9.
    val ratio = when (controller.aspectRatio) {
        AspectRatio.RATIO_4_3 -> 4f / 3f
        AspectRatio.RATIO_1_1 -> 1f
        else -> 16f / 9f
    }
    // In portrait the sensor ratio is shown rotated, so it is inverted
    val previewRatio = when (deviceOrientation) {
        DeviceOrientation.PORTRAIT,
        DeviceOrientation.PORTRAIT_UPSIDE_DOWN -> 1f / ratio

        DeviceOrientation.LANDSCAPE_RIGHT,
        DeviceOrientation.LANDSCAPE_LEFT -> ratio
    }
    // The outer box takes the caller's modifier and centers the preview. The inner box fits width
    // first (matchHeightConstraintsFirst = false) to the computed ratio.
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        Box(
            modifier = Modifier.aspectRatio(previewRatio, false),
            contentAlignment = Alignment.TopStart
        ) {
            AndroidView(
                factory = { previewView },
                modifier = Modifier.matchParentSize()
            )
            // Drawn after the AndroidView, so the overlay sits on top of the preview, anchored
            // top-start and within the same bounds.
            content?.invoke(CameraPreviewScopeImpl())
        }
    }
}
