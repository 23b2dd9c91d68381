/*
 * Holds the shapes the theme hands to components. Every field has a default, so an instance can be
 * built with no arguments, and copy() can override single entries.
 */
package common.ui.theme

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/**
 * RoundedCornerShape corners default to 0.dp, so topAppBar has four square corners. bottomAppBar
 * rounds only its two top corners, by 15.dp, and leaves the bottom ones square.
 */
data class PelvoviaShapes(
    val small: Shape = RoundedCornerShape(3.dp),
    val default: Shape = RoundedCornerShape(5.dp),
    val card: Shape = RoundedCornerShape(15.dp),
    val topAppBar: Shape = RoundedCornerShape(bottomStart = 0.dp, bottomEnd = 0.dp),
    val bottomAppBar: Shape = RoundedCornerShape(topStart = 15.dp, topEnd = 15.dp),
    val primaryButton: Shape = RoundedCornerShape(5.dp),
    val secondaryButton: Shape = RoundedCornerShape(30.dp),
    val checkbox: Shape = RoundedCornerShape(4.dp),
    val cardInProfile: Shape = RoundedCornerShape(7.dp),
    val galleryPagerIndicator: Shape = RoundedCornerShape(6.dp),
    val circle: Shape = CircleShape
)
