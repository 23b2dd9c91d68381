/*
 * Renders one of several small composable bodies, chosen by builtIn, and wires each to the same
 * onResult callback. The bodies are a camera view, a QR scanner view, a tappable image, or a
 * brand-coloured clipped box holding the QR scan icon. Compose calls invoke with the current
 * Composer and an Int of change flags. Every body is a composable lambda, so it either emits its
 * content or, when the composer allows it, skips. The click factories and child views all
 * receive onResult, so whatever they produce goes straight back to the picker that built this
 * object.
 */
package common.ui.components.form

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp

import common.ui.components.media.QrScannerView
import common.ui.components.over.CameraView
import common.ui.icons.Icons
import common.ui.theme.pelvoviaShape
import common.ui.theme.icons.QrCodeScan

import ru.pelvovia.kmp.client.ui.views.common.form.CrmAvatarPickerNoRippleClickable
import ru.pelvovia.kmp.client.utilities.theme.AppColors

/**
 * Acts as a two-argument function taking a composer and flags; the builtIn value fixed at
 * construction picks the body for every later call.
 */
class SingleImagePickerLambda12(
    arity: Int,
    private val onResult: (Any?) -> Unit
) : (Any?, Any?) -> Any {

    // Selects which of the merged composable bodies runs.
    private val builtIn: Int

    init {
        builtIn = arity
    }

    /**
     * Always returns Unit. p1 must be a Composer and p2 an Int, or the casts throw
     * ClassCastException. Values 0 to 5 have their own body; any other value, for example 6,
     * falls to the QrScannerView body. Each body is a composable lambda called in its compiled
     * form, so the composer decides itself whether to skip it.
     */
    override fun invoke(p1: Any?, p2: Any?): Any {
        val body = when (builtIn) {
            0 -> cameraOneShot
            1 -> camera
            // Bodies 5, 3 and 4 are identical apart from the integer passed to
            // CrmAvatarPickerNoRippleClickable (2, 3 and 4).
            5 -> questionMark2
            3 -> questionMark3
            4 -> questionMark4
            2 -> qrScanButton
            else -> qrScanner
        }
        composable1(body).invoke(onResult, p1 as Composer, p2 as Int)
        return Unit
    }
}

/*
 * A composable can't be called with an explicit composer from Kotlin: each body is a composable
 * lambda, cast to its compiled form (onResult, then the composer and its change flags).
 */
@Suppress("UNCHECKED_CAST")
private fun composable1(lambda: Any) = lambda as Function3<(Any?) -> Unit, Composer, Int, Unit>

// Camera view reporting through onResult, limited to one shot and without autosave.
private val cameraOneShot: @Composable ((Any?) -> Unit) -> Unit = { onResult ->
    CameraView(false, 1, onResult)
}

// The same view with its default autosave and shot limit.
private val camera: @Composable ((Any?) -> Unit) -> Unit = { onResult ->
    CameraView(onResult = onResult)
}

private val questionMark2: @Composable ((Any?) -> Unit) -> Unit = { onResult ->
    Image(Icons.QuestionMark, null, Modifier.composed(factory = CrmAvatarPickerNoRippleClickable(2, onResult)))
}

private val questionMark3: @Composable ((Any?) -> Unit) -> Unit = { onResult ->
    Image(Icons.QuestionMark, null, Modifier.composed(factory = CrmAvatarPickerNoRippleClickable(3, onResult)))
}

private val questionMark4: @Composable ((Any?) -> Unit) -> Unit = { onResult ->
    Image(Icons.QuestionMark, null, Modifier.composed(factory = CrmAvatarPickerNoRippleClickable(4, onResult)))
}

private val qrScanButton: @Composable ((Any?) -> Unit) -> Unit = { onResult ->
    // Modifier order matters. Clipping first keeps the brand background inside the theme shape.
    // The click sits outside the padding, so the whole coloured area, including the 5 dp inset,
    // reacts to taps.
    Box(
        Modifier.clip(pelvoviaShape.default)
            .background(AppColors.scheme.brand, RectangleShape)
            .composed(factory = CrmAvatarPickerNoRippleClickable(1, onResult))
            .padding(5.dp),
        contentAlignment = Alignment.Center,
    ) {
        // The single 24 dp child is centred by the Box.
        Image(QrCodeScan, null, Modifier.size(24.dp))
    }
}

private val qrScanner: @Composable ((Any?) -> Unit) -> Unit = { onResult ->
    QrScannerView(onResult = onResult)
}
