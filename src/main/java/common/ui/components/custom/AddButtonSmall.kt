/*
 * Lazily caches a small plus-in-a-circle icon whose colors follow the current color scheme:
 * AddButtonSmall keeps one ImageVector and its scheme in two file-level variables and rebuilds the
 * icon when AppColors.scheme no longer matches. (Moved out of ScreenScaffoldKt.kt unchanged; both
 * files form the ScreenScaffoldKt facade.)
 */
@file:JvmMultifileClass
@file:JvmName("ScreenScaffoldKt")

package common.ui.components.custom

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import ru.pelvovia.kmp.client.utilities.theme.AppColors
import ru.pelvovia.kmp.client.utilities.theme.colors.ClientColorScheme

/**
 * Null until the first read of AddButtonSmall.
 */
private var _AddButtonSmall: ImageVector? = null

// Color scheme the cached icon was built with; the icon is rebuilt when it changes
private var _AddButtonSmallScheme: ClientColorScheme? = null

/**
 * Each read compares the cached scheme with AppColors.scheme by equality, so a theme switch yields
 * a freshly built vector on the next read.
 */
val AddButtonSmall: ImageVector
    get() {
        if (_AddButtonSmall != null) {
            val colorScheme = _AddButtonSmallScheme
            if (colorScheme == AppColors.scheme) return _AddButtonSmall!!
        }

        val colorScheme = AppColors.scheme
        // Recorded before building so the returned icon and the stored scheme always describe the
        // same colors.
        _AddButtonSmallScheme = colorScheme
        return ImageVector.Builder(
            name = "AddButtonSmall",
            defaultWidth = 20.dp,
            defaultHeight = 20.dp,
            viewportWidth = 20f,
            viewportHeight = 20f
        ).apply {
            // Background disc: brandContainer in dark schemes, brandText otherwise.
            path(
                fill = SolidColor(if (colorScheme.isDark) colorScheme.brandContainer else colorScheme.brandText),
                strokeLineMiter = 4f
            ) {
                // The path starts at the centre, then steps 10 left to (0,10). It then draws two
                // half-circle arcs of radius 10, out to (20,10) and back, giving a full circle
                // that fills the 20×20 viewport.
                moveTo(10f, 10f)
                moveToRelative(-10f, 0f)
                arcToRelative(
                    a = 10f,
                    b = 10f,
                    theta = 0f,
                    isMoreThanHalf = true,
                    isPositiveArc = true,
                    dx1 = 20f,
                    dy1 = 0f
                )
                arcToRelative(
                    a = 10f,
                    b = 10f,
                    theta = 0f,
                    isMoreThanHalf = true,
                    isPositiveArc = true,
                    dx1 = -20f,
                    dy1 = 0f
                )
            }
            // Vertical bar of the plus, drawn in brandText when dark and in black otherwise, so it
            // contrasts with the disc.
            path(
                fill = SolidColor(if (colorScheme.isDark) colorScheme.brandText else Color.Black),
                strokeLineMiter = 4f
            ) {
                // The outline runs from (10,5) clockwise. Each radius-1 arc is a quarter turn, so
                // the bar spans x 9..11 and y 5..15 with semicircular ends.
                moveTo(10f, 5f)
                lineTo(10f, 5f)
                arcTo(
                    horizontalEllipseRadius = 1f,
                    verticalEllipseRadius = 1f,
                    theta = 0f,
                    isMoreThanHalf = false,
                    isPositiveArc = true,
                    x1 = 11f,
                    y1 = 6f
                )
                lineTo(11f, 14f)
                arcTo(
                    horizontalEllipseRadius = 1f,
                    verticalEllipseRadius = 1f,
                    theta = 0f,
                    isMoreThanHalf = false,
                    isPositiveArc = true,
                    x1 = 10f,
                    y1 = 15f
                )
                lineTo(10f, 15f)
                arcTo(
                    horizontalEllipseRadius = 1f,
                    verticalEllipseRadius = 1f,
                    theta = 0f,
                    isMoreThanHalf = false,
                    isPositiveArc = true,
                    x1 = 9f,
                    y1 = 14f
                )
                lineTo(9f, 6f)
                arcTo(
                    horizontalEllipseRadius = 1f,
                    verticalEllipseRadius = 1f,
                    theta = 0f,
                    isMoreThanHalf = false,
                    isPositiveArc = true,
                    x1 = 10f,
                    y1 = 5f
                )
                close()
            }
            // Horizontal bar, the same shape rotated, covering x 5..15 and y 9..11. It overlaps
            // the vertical bar in the central 2×2 square.
            path(
                fill = SolidColor(if (colorScheme.isDark) colorScheme.brandText else Color.Black),
                strokeLineMiter = 4f
            ) {
                // The outline starts at the right tip (15,10) and goes around through (14,11),
                // (6,11), (5,10) and (14,9) before closing.
                moveTo(15f, 10f)
                lineTo(15f, 10f)
                arcTo(
                    horizontalEllipseRadius = 1f,
                    verticalEllipseRadius = 1f,
                    theta = 0f,
                    isMoreThanHalf = false,
                    isPositiveArc = true,
                    x1 = 14f,
                    y1 = 11f
                )
                lineTo(6f, 11f)
                arcTo(
                    horizontalEllipseRadius = 1f,
                    verticalEllipseRadius = 1f,
                    theta = 0f,
                    isMoreThanHalf = false,
                    isPositiveArc = true,
                    x1 = 5f,
                    y1 = 10f
                )
                lineTo(5f, 10f)
                arcTo(
                    horizontalEllipseRadius = 1f,
                    verticalEllipseRadius = 1f,
                    theta = 0f,
                    isMoreThanHalf = false,
                    isPositiveArc = true,
                    x1 = 6f,
                    y1 = 9f
                )
                lineTo(14f, 9f)
                arcTo(
                    horizontalEllipseRadius = 1f,
                    verticalEllipseRadius = 1f,
                    theta = 0f,
                    isMoreThanHalf = false,
                    isPositiveArc = true,
                    x1 = 15f,
                    y1 = 10f
                )
                close()
            }
        }.build().also { _AddButtonSmall = it }
    }
