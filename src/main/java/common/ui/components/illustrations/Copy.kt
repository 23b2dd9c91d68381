/*
 * The Copy icon: a three-path vector cached until AppColors.scheme changes identity. (Moved out of
 * androidx/camera/core/AspectRatio.kt, where R8 had merged it into a CameraX class.)
 */
package common.ui.components.illustrations

import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp
import ru.pelvovia.kmp.client.utilities.theme.AppColors
import ru.pelvovia.kmp.client.utilities.theme.colors.ClientColorScheme

private var _Copy: ImageVector? = null

/**
 * Scheme the cached icon was built with, compared by reference rather than equality.
 */
private var _CopyScheme: ClientColorScheme? = null

internal val Copy: ImageVector
    get() {
        // A new scheme instance triggers a rebuild even when its colours match.
        if (_Copy != null && _CopyScheme === AppColors.scheme) return _Copy!!

        // Recorded before building so the next read compares against this scheme.
        _CopyScheme = AppColors.scheme
        _Copy = ImageVector.Builder(
            name = "Copy",
            defaultWidth = 30.dp,
            defaultHeight = 30.dp,
            viewportWidth = 30f,
            viewportHeight = 30f
        )
            .addPath(
                pathData = PathBuilder().apply {
                    // Обрамление эмблемы
                    moveTo(15f, 15f)
                    // From the centre (15,15) to the left edge (0,15), two radius-15 arcs sweep 30
                    // units right and back, tracing a full circle over the 30 by 30 viewport.
                    moveToRelative(-15f, 0f)
                    arcToRelative(15f, 15f, 0f, true, true, 30f, 0f)
                    arcToRelative(15f, 15f, 0f, true, true, -30f, 0f)
                }.nodes,
                fill = SolidColor(AppColors.scheme.background)
            )
            .addPath(
                pathData = PathBuilder().apply {
                    // Задний план
                    moveTo(14f, 9f)
                    // Rounded rectangle spanning x 13 to 20 and y 9 to 18, each corner a radius-1
                    // arc.
                    lineTo(19f, 9f)
                    arcTo(1f, 1f, 0f, false, true, 20f, 10f)
                    lineTo(20f, 17f)
                    arcTo(1f, 1f, 0f, false, true, 19f, 18f)
                    lineTo(14f, 18f)
                    arcTo(1f, 1f, 0f, false, true, 13f, 17f)
                    lineTo(13f, 10f)
                    arcTo(1f, 1f, 0f, false, true, 14f, 9f)
                    close()
                }.nodes,
                fill = SolidColor(AppColors.scheme.textMuted)
            )
            .addPath(
                pathData = PathBuilder().apply {
                    // Передний план
                    moveTo(12f, 12f)
                    // L-shaped outline spanning x 10 to 17 and y 12 to 21; its cut-out edges at x
                    // 12 and y 19 leave a one-unit gap around the back rectangle's corner at
                    // (13,18).
                    horizontalLineTo(11f)
                    curveTo(10.448f, 12f, 10f, 12.448f, 10f, 13f)
                    verticalLineTo(20f)
                    curveTo(10f, 20.552f, 10.448f, 21f, 11f, 21f)
                    horizontalLineTo(16f)
                    curveTo(16.552f, 21f, 17f, 20.552f, 17f, 20f)
                    verticalLineTo(19f)
                    horizontalLineTo(14f)
                    curveTo(12.895f, 19f, 12f, 18.105f, 12f, 17f)
                    verticalLineTo(12f)
                    close()
                }.nodes,
                pathFillType = PathFillType.EvenOdd,
                fill = SolidColor(AppColors.scheme.textMuted)
            )
            .build()

        // Non-null because it was assigned just above.
        return _Copy!!
    }
