/*
 * A rectangular outline that covers half of the given size: it keeps the full height and half the
 * width, and places it on the left or the right according to the layout direction and clipStart.
 * (Kotlin form of the decompiled HalfSizeShape.java, which worked on the packed size and offset.)
 */
package common.ui.components.form.calendar

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

class HalfSizeShape(val clipStart: Boolean) : Shape {
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        val halfWidth = size.width / 2f
        // In LTR, clipStart drops the left half, so the rectangle starts at halfWidth. In RTL the
        // start is on the right, so only clipStart false shifts it. Example: a 200 by 40 size in
        // LTR with clipStart gives a 100 by 40 rectangle at (100, 0).
        val shifted = if (layoutDirection == LayoutDirection.Ltr) clipStart else !clipStart
        val topLeft = if (shifted) Offset(halfWidth, 0f) else Offset.Zero
        return Outline.Rectangle(Rect(topLeft, Size(halfWidth, size.height)))
    }
}
