/*
 * Builds the slot lambdas that SubcomposeAsyncImage calls once loading ends. Each factory captures
 * a Modifier and returns a composable that draws the painter from its scope, so a caller can
 * choose per file how the image fits. Cropped content fills the box, fitted content keeps the
 * whole picture inside rounded corners, and the error slot draws a fixed icon in the same box.
 */
package common.ui.components.form

import androidx.compose.foundation.Image
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImagePainter
import coil3.compose.SubcomposeAsyncImageScope
import ru.pelvovia.kmp.client.utilities.theme.AppColors

/** Загруженное изображение, обрезанное по размеру [modifier] */
internal fun croppedImageContent(modifier: Modifier): @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Success) -> Unit =
    {
        Image(
            painter = painter,
            contentDescription = null,
            modifier = modifier,
            contentScale = ContentScale.Crop
        )
    }

/** Загруженное изображение целиком, со скруглёнными углами и притемнением в тёмной теме */
internal fun fittedImageContent(modifier: Modifier): @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Success) -> Unit =
    {
        val colorFilter = if (AppColors.scheme.isDark) {
            // SrcAtop with a 25%-alpha black tints only the image's own pixels and leaves
            // transparent areas clear. In the light theme no filter is applied.
            BlendModeColorFilter(Color.Black.copy(alpha = 0.25f), BlendMode.SrcAtop)
        } else null

        Image(
            painter = painter,
            contentDescription = null,
            modifier = modifier.clip(RoundedCornerShape(10.dp)),
            contentScale = ContentScale.Fit,
            colorFilter = colorFilter
        )
    }

/** Заглушка, если изображение не удалось загрузить */
internal fun errorImageContent(modifier: Modifier): @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Error) -> Unit =
    {
        Image(
            imageVector = Icons.Filled.Email,
            contentDescription = null,
            modifier = modifier
        )
    }
